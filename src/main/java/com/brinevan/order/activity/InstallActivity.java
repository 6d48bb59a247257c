/*
 * Settings screen that binds its rows, shows the agency row and the update badge from the project
 * code and a stored flag, and routes each tap in onClick. The data and password rows open their
 * own screens. Logout goes through a confirm dialog that clears the stored login data and
 * broadcasts a quit action. The update row either starts a background update or reports the
 * current version.
 */
package com.brinevan.order.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.order.ui.TwoButtonDialog;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.EnumApp;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;
import com.brinevan.order.util.UpdateManager;

/**
 * 设置
 */
public class InstallActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout titleReturn;
	private TextView titlename;
	private RelativeLayout paw_btn;
	private RelativeLayout data_btn;
	private RelativeLayout news_btn;
	private Button bt_exitlogin;
	private RelativeLayout rl_mydaili;
	private RelativeLayout update_btn;// 检测新版本

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install);
		initViewPager();
		setonClice();
	}

	/**
	 * 初始化控件
	 */
	private void initViewPager() {
		titlename = (TextView) findViewById(R.id.title_name);
		titlename.setText("设置");
		titleReturn = (LinearLayout) findViewById(R.id.fanhui);
		titleReturn.setVisibility(View.VISIBLE);
		paw_btn = (RelativeLayout) findViewById(R.id.paw_btn);
		rl_mydaili = (RelativeLayout) findViewById(R.id.rl_mydaili);
		data_btn = (RelativeLayout) findViewById(R.id.data_btn);
		news_btn = (RelativeLayout) findViewById(R.id.news_btn);
		bt_exitlogin = (Button) findViewById(R.id.bt_exitlogin);
		// Visibility is set only for RRYG and YGHZB; any other project code keeps the row's layout
		// visibility.
		EnumApp pCode = BaseConfig.getInstance().getProjectCode();
		if(pCode == EnumApp.RRYG){
			rl_mydaili.setVisibility(View.GONE);
		}else if(pCode == EnumApp.YGHZB){
			rl_mydaili.setVisibility(View.VISIBLE);
		}
		update_btn = (RelativeLayout)findViewById(R.id.update_btn);
		update_btn.setOnClickListener(this);
		TextView updated_textview = (TextView)findViewById(R.id.updated_textview);
		PrefsUtils prefsUtils = PrefsUtils.getInstance();
		// The badge shows only while the stored isUpdated flag is true; the same flag decides what
		// the update row does.
		boolean isUpdated = prefsUtils.getBoolVFromKey("com.brinevan.logistics.isUpdated");
		if(isUpdated){
			updated_textview.setVisibility(View.VISIBLE);
		}else{
			updated_textview.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置点击事件
	 * 
	 */
	private void setonClice() {
		titleReturn.setOnClickListener(this);
		paw_btn.setOnClickListener(this);
		rl_mydaili.setOnClickListener(this);
		data_btn.setOnClickListener(this);
		news_btn.setOnClickListener(this);
		bt_exitlogin.setOnClickListener(this);
		update_btn.setOnClickListener(this);
	}

	/**
	 * 自定义dialog提示
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param nButtonName
	 * @param pButtonName
	 */
	public void commonDialogTwoBtn(Context context, String title,
			String content, String nButtonName, String pButtonName) {
		// A null content shows no dialog at all. The title and button labels are passed through as
		// given.
		if (content != null) {
			TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(context);
			alert.setTitle(title);
			alert.setMessage(content);
			alert.setPositiveButton(pButtonName,
					new DialogInterface.OnClickListener() {
						// Logout drops the session id, clears the stored login data and finishes
						// this screen. It then broadcasts "com.brinevan.order.quite" so receivers
						// registered for it can close too. finish() does not stop this handler, so
						// the broadcast and dismiss still run.
						public void onClick(DialogInterface dialog, int which) {
							((BaseApplication) getApplicationContext())
									.setSessionId(null);
							userLogout();
							//send broadcast
				        	Intent intent = new Intent("com.brinevan.order.quite");
				        	sendBroadcast(intent);
							dialog.dismiss();
						}
					});
			alert.setNegativeButton(nButtonName,
					new DialogInterface.OnClickListener() {
						// Cancel only dismisses, so nothing stored changes.
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			alert.create().show();

		}
	}

	/**
	 * Stored login data is cleared before the screen finishes.
	 */
	protected void userLogout(){
		emptySeesion();
		finish();
	}
	/**
     * 清除Seesion数据
     */
    protected void emptySeesion(){
    	// Marks the user logged out and blanks the ids, type, signature, token and password. Keys are used
    	// exactly as spelled; a different spelling would write a separate entry and leave the old
    	// value in place.
    	PrefsUtils prefsUtils = PrefsUtils.getInstance();
    	// isLogin is stored as false rather than blanked, unlike the other keys below.
    	prefsUtils.setValue("com.brinevan.logistics.isLogin",false);
    	prefsUtils.setValue("com.brinevan.logistics.userId","");
    	prefsUtils.setValue("com.brinevan.logistics.customerid","");
		prefsUtils.setValue("com.brinevan.logistics.customername","");
		prefsUtils.setValue("com.brinevan.logistics.type","");
		prefsUtils.setValue("com.brinevan.logistics.submitfrec","");
		prefsUtils.setValue("com.brinevan.orde.userSign","");
		prefsUtils.setValue("com.brinevan.order.token","");
		prefsUtils.setValue("com.brinevan.logistics.password","");
    }
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.data_btn:
			startActivity(new Intent(InstallActivity.this,
					MyDataActivity.class));
			break;
		case R.id.paw_btn:
			startActivity(new Intent(InstallActivity.this,
					ChangePsdActivity.class));
			break;
		case R.id.news_btn:

			break;
		case R.id.bt_exitlogin:
			// An empty title is passed; "确认" is the positive button and runs the logout handler.
			commonDialogTwoBtn(this, "", "确定退出吗？", "取消", "确认");
			break;
		case R.id.update_btn:
			// The flag is read again on each tap, so a change since onCreate is honoured. When it
			// is false, a dialog shows the current version from Tools.
			PrefsUtils prefsUtils = PrefsUtils.getInstance();
			boolean isUpdated = prefsUtils.getBoolVFromKey("com.brinevan.logistics.isUpdated");
			if(isUpdated){
				updateAPK();
			}else{
				String cversion = Tools.getCurrentVersion(getApplicationContext());
				Tools.commonDialogOneBtn(this, "已经是最新版本", "当前版本: v"+cversion, "我知道了");
			}
			
			break;
		case R.id.rl_mydaili:
			Intent intent = new Intent(InstallActivity.this,
					MyAgencyActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 升级
	 */
	private void updateAPK() {
		// The checks run in order: the flag, then a non-empty update URL, then a non-empty stored
		// update version, then a readable current version name. Only the first one reports failure
		// with a dialog; the others return silently.
		PrefsUtils prefsUtils = PrefsUtils.getInstance();
		boolean isUpdated = prefsUtils.getBoolVFromKey("com.brinevan.logistics.isUpdated");
		if (!isUpdated) {// 不需要升级
			Tools.commonDialogOneBtn(this, "", "已经是最新版本", "我知道了");
		} else {
			String urlStr = prefsUtils.getValueFromKey("com.brinevan.logistics.updateVersionUrl");
			if (!TextUtils.isEmpty(urlStr)) {
				String updateVersion = prefsUtils.getValueFromKey("com.brinevan.logistics.updateVersion");
				if (!TextUtils.isEmpty(updateVersion)) {
					String currentVersion = null;
					try {
						currentVersion = this.getPackageManager().getPackageInfo(
								this.getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e) {
						// currentVersion stays null here, so the check below skips the update.
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(currentVersion)) {
							// Runs the update on a new thread instead of the UI thread.
							new Thread(new Update()).start();
					}
				}
			}
		}
	}

	/**
	 * Builds an UpdateManager with this activity as its context and calls update() on whichever
	 * thread runs it.
	 */
	private class Update implements Runnable {
		@Override
		public void run() {
			UpdateManager up = new UpdateManager(InstallActivity.this);
			up.update();
		}
	}

}
