/*
 * Lets the user change the password. verify checks the three fields locally; on success, onClick
 * builds the request address from the stored customer id and both passwords, shows a dialog and
 * starts a GetDataThread. The handler always closes the dialog and stops the thread, then checks
 * the reply flag: on success it saves the new password to preferences and closes the screen. While
 * the new password is typed, a text watcher colours three strength bars. When started with
 * "hiddenButton" set to "1", the return control is hidden and the back key does not close the
 * screen.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.data.GetChangePasswordData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

public class ChangePsdActivity extends BaseActivity implements View.OnClickListener {
    private TextView titlename;
    private Button UpdateAcknowledge;
    private LinearLayout titleReturn;
    private EditText et_oldpaw, et_newpaw, et_newpaw2;
    private TextView pwdForceWeak;
    private TextView pwdForceWell;
    private TextView pwdForceStrong;
    /**
     * hiddenButton comes from the starting intent; "1" hides the return control and disables back.
     */
    private String url, hiddenButton;
    private ProgressDialog mDialog;
    private GetDataThread mThread;
    private GetChangePasswordData changePsdData = new GetChangePasswordData();
    /**
     * 修改密码的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before every case, so the dialog is closed and the thread reference dropped
            // whatever the outcome.
            CommonMethod();
            switch (msg.what) {
            case Constants.HAND_GET_DATA_SUCCESS:
                changePsdData = (GetChangePasswordData) msg.obj;
                // Flag "1" means success: the new password replaces the stored one and the screen
                // closes. Any other flag shows the server's error text.
                if ("1".equals(changePsdData.getFlag())) {
                    Tools.showToast(ChangePsdActivity.this, "密码修改成功.");
                    PrefsUtils.getInstance().setValue("com.brinevan.logistics.password", et_newpaw.getText().toString());
                    finish();
                } else {
                    Tools.showToast(ChangePsdActivity.this, "密码修改失败,"
                            + changePsdData.getErrorstr());
                }

                break;
            case Constants.HAND_GET_DATA_FAIL:// 回传有错误报文
                if (msg.obj != null) {
                    Tools.showToast(ChangePsdActivity.this, msg.obj.toString());
                }
                break;
            case Constants.MSG_NET_NOT_CONNECTED:
                Tools.showToast(ChangePsdActivity.this, getResources()
                        .getString(R.string.net_not_connected));
                break;
            default:
                if (msg.obj != null) {
                    Tools.showToast(ChangePsdActivity.this, msg.obj.toString());
                }
                break;

            }
        }

    };

    /**
     * Closes the dialog, then interrupts and discards the current thread so a later request starts
     * fresh.
     */
    private void CommonMethod() {
        dismissProgressDialog();// 关闭dialog
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * 加载修改密码数据
     * 
     * @param url
     */
    protected void loadgetchangePasswordData(String url) {
        if (Tools.isNetworkConnected(this)) {
            if (mThread != null && mThread.isRunning()) {// 停掉已经运行的线程
                mThread.interrupt();
            }

            mThread = new GetDataThread(this, mHandler, url, changePsdData);
            mThread.start();
        } else {
            // Posting here also lets the handler close the progress dialog that onClick has just
            // shown.
            mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        // Maps the strength level to the three bars. Empty input greys all three; level 0 or 1
        // colours only the weak bar; level 2 colours weak and medium in the medium colour; levels
        // 3 and 4 colour all three in the strong colour.
        @Override
        public void onTextChanged(CharSequence pwd, int start, int before,
                int count) {

            int Hcolor;
            int Mcolor;
            int Lcolor;

            int O_color = R.color.font_tips2;
            int L_color = R.color.bg_pwd_force_weak;
            int M_color = R.color.bg_pwd_force_well;
            int H_color = R.color.bg_pwd_force_strong;

            if (pwd.toString() == null || "".equals(pwd.toString())) {
                Hcolor = O_color;
                Mcolor = O_color;
                Lcolor = O_color;

            } else {
                int S_level = checkStrong(pwd.toString());
                switch (S_level) {
                case 0:
                case 1:
                    Lcolor = L_color;
                    Mcolor = Hcolor = O_color;
                    break;
                case 2:
                    Mcolor = M_color;
                    Lcolor = Mcolor;
                    Hcolor = O_color;
                    break;
                default:
                    Hcolor = H_color;
                    Mcolor = Lcolor = Hcolor;
                    break;
                }
            }

            pwdForceWeak.setBackgroundResource(Lcolor);
            pwdForceWell.setBackgroundResource(Mcolor);
            pwdForceStrong.setBackgroundResource(Hcolor);

        }

        // Any password of four characters or fewer scores 0. Otherwise the score is the number of
        // character classes used, from 1 to 4. For example, "abc12" combines 4|1 = 5, which counts
        // to 2, and "Ab1!x" gives 2|4|1|8 = 15, which counts to 4.
        private int checkStrong(String sPW) {

            if (sPW.length() <= 4)
                return 0; // 密码太短
            int Modes = 0;
            for (int i = 0; i < sPW.length(); i++) {
                // 测试每一个字符的类别并统计一共有多少种模式.
                Modes |= CharMode(sPW.charAt(i));
            }
            return bitTotal(Modes);

        }

        // Classifies by character code: '0'-'9' gives 1, 'A'-'Z' gives 2, 'a'-'z' gives 4, and
        // anything else, including non-ASCII characters, gives 8.
        private int CharMode(int iN) {
            if (iN >= 48 && iN <= 57) // 数字
                return 1;
            if (iN >= 65 && iN <= 90) // 大写字母
                return 2;
            if (iN >= 97 && iN <= 122) // 小写
                return 4;
            else
                return 8; // 特殊字符

        }

        // Counts the set bits among the four low bits; e.g. 5 (binary 0101) gives 2.
        private int bitTotal(int num) {
            int modes = 0;
            for (int i = 0; i < 4; i++) {
                if ((num & 1) == 1)
                    modes++;
                num >>>= 1;
            }
            return modes;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_psd);
        inData();
        initViewPager();
        setonClice();
    }

    private void inData() {
        hiddenButton = getIntent().getStringExtra("hiddenButton");
    }

    private void initViewPager() {

        titlename = (TextView) findViewById(R.id.title_name);
        titlename.setText("修改密码");
        titleReturn = (LinearLayout) findViewById(R.id.fanhui);
        titleReturn.setVisibility(View.VISIBLE);
        UpdateAcknowledge = (Button) findViewById(R.id.Update_Acknowledge);
        et_oldpaw = (EditText) findViewById(R.id.old_psd);
        et_newpaw = (EditText) findViewById(R.id.new_psd);
        et_newpaw2 = (EditText) findViewById(R.id.indent_conform);
        pwdForceWeak = (TextView) findViewById(R.id.pwd_force_weak);
        pwdForceWell = (TextView) findViewById(R.id.pwd_force_well);
        pwdForceStrong = (TextView) findViewById(R.id.pwd_force_strong);
        // With hiddenButton "1", the user cannot leave through the return control.
        if ("1".equals(hiddenButton)) {
            titleReturn.setVisibility(View.GONE);
        }
        // The dialog is created once and dismissed right away so it starts hidden;
        // showProgressDialog reuses it later.
        mDialog = Tools.createProgressDialog(this);
        dismissProgressDialog();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skips super.onKeyDown, so the back key does not close the screen in this mode.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && "1".equals(hiddenButton)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setonClice() {
        titleReturn.setOnClickListener(this);
        UpdateAcknowledge.setOnClickListener(this);

        et_newpaw.addTextChangedListener(textWatcher);

    }

    /**
     * Returns the message for the first failed rule and focuses the relevant field, or null when
     * every rule passes. The rules are checked in order: old password present, new password
     * present, both new entries equal, at least six characters, then contains a digit and a
     * letter.
     */
    private String verify(String oldpaw, String newpaw, String newpaw2) {
        String warn = null;

        if ("".equals(oldpaw)) {

            et_oldpaw.requestFocus();
            warn = "请输入原密码.";
        } else if ("".equals(newpaw)) {

            et_newpaw.requestFocus();
            warn = "请输入新密码.";
        } else if (!newpaw.equals(newpaw2)) {
            et_newpaw.requestFocus();
            warn = "两次输入的新密码不同,请修改.";

        } else if (newpaw.length() < 6) {
            et_newpaw.requestFocus();
            warn = "新密码长度至少为6位.";
        } else if (!newpaw.matches("^(?![^0-9]+$)(?![^a-zA-Z]+$).+$")) {
            et_newpaw.requestFocus();
            warn = "请输入6位以上密码(由数字、字母组成)";
        }
        return warn;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fanhui) {
            finish();
        } else if (id == R.id.Update_Acknowledge) {
            String warn = verify(et_oldpaw.getText().toString(), et_newpaw
                    .getText().toString(), et_newpaw2.getText().toString());
            if (warn != null) {
                Tools.showToast(this, warn);
            } else {
                // The old and new passwords go into the request address as plain text, together
                // with the stored customer id.
                url = BaseConfig.getInstance().getURL_changePassword(
                        PrefsUtils.getInstance().getValueFromKey(
                                "com.brinevan.logistics.customerid"), et_oldpaw.getText()
                                .toString(), et_newpaw.getText().toString());
                showProgressDialog();// 显示进度对话框
                loadgetchangePasswordData(url);
            }
        }

    }

    /**
     * 显示进度对话框
     */
    public void showProgressDialog() {

        if (mDialog != null) {

            mDialog.show();

        }

    }

    /**
     * 关闭对话框
     */
    public void dismissProgressDialog() {

        if (mDialog != null) {

            mDialog.dismiss();

        }

    }

    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog in case a request is still pending when the screen goes away.
        dismissProgressDialog();// 关闭dialog
    }

}
