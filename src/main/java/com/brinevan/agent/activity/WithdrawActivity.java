/*
 * Lets the user withdraw from one of two balances, chosen by the "type" extra ("BZJ" or "YJ"), up
 * to the remaining amount passed in the "price" extra. initView fills in the title, the balance
 * line and the bank card label from the intent, then wires up the clicks. onClick checks the
 * entered amount and builds the apply URL for loadData. loadData shows the progress dialog and
 * starts a GetDataThread that is given the handler; handleMessage closes the dialog, then either
 * finishes the page on success or shows a toast.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 
 * @ClassName:  WithdrawActivity
 * @Description:保证金/佣金进入这里提现
 *
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener{
	/**--------加载接口中的一些数据所用到的变量------**/
	private GetDataThread mThread; // 在线程中从服务器获取数据
    /**
     * Holds the last apply URL built in onClick and passed to loadData.
     */
    private String url;
    /**---------UI模块----------**/
    private ProgressDialog mDialog;
    
    private LinearLayout fanhui; // 返回键
    private TextView title; // 标题
    private TextView tv_bankcard,tv_allwithdraw,tv_shengyu;
    private EditText et_price;
    private Button bt_submit;
    
    /**
     * typeString selects the title, the balance label and the money type code; price is the
     * remaining balance text, used both for display and as the upper limit on the amount.
     */
    private String typeString,price;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		initView();	
	}
	public void initView(){
		fanhui = (LinearLayout)findViewById(R.id.fanhui);
		title = (TextView)findViewById(R.id.title_name);
		
		typeString = getIntent().getStringExtra("type");
		price = getIntent().getStringExtra("price");
		// A type other than "BZJ" or "YJ" leaves the title and balance label at their layout
		// defaults, and later gives an empty money type.
		if (typeString.equals("BZJ")) {
			title.setText("保证金提现");
		} else if (typeString.equals("YJ")) {
			title.setText("佣金提现");
		}
		
		
		fanhui.setVisibility(View.VISIBLE);
		
		tv_bankcard = (TextView)findViewById(R.id.tv_bankcard);
		tv_allwithdraw = (TextView)findViewById(R.id.tv_allwithdraw);
		tv_shengyu = (TextView)findViewById(R.id.tv_shengyu);
		bt_submit = (Button)findViewById(R.id.bt_submit);
		et_price = (EditText)findViewById(R.id.et_price);
		if (typeString.equals("BZJ")) {
			tv_shengyu.setText("保证金剩余￥"+price+",");
		}else if (typeString.equals("YJ")) {
			tv_shengyu.setText("佣金剩余￥"+price+",");
		}
		
		// Shows the bank name followed by the "bankCardNumberLt4" extra in parentheses; string
		// concatenation turns a missing extra into the text "null".
		tv_bankcard.setText(""+getIntent().getStringExtra("bankName")+"("+getIntent().getStringExtra("bankCardNumberLt4")+")");
		
		// Underlines the withdraw-all text so it reads as a link; setFlags replaces the whole flag
		// set with this one value.
		tv_allwithdraw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线

		fanhui.setOnClickListener(this);
		tv_allwithdraw.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit: //提现
			// Exact "0" and empty input are ignored without a message; other zero forms such as
			// "0.0" parse to 0 and reach the <=0 branch below, which shows the invalid-amount
			// toast.
			if ((!et_price.getText().toString().equals("0"))&&(!et_price.getText().toString().equals(""))) {
				float etprice = 0;
				try{
					etprice = Float.parseFloat(et_price.getText().toString());
				}
				catch(NumberFormatException e)
				{
					Tools.showToast(WithdrawActivity.this, "请输入有效金额!");
					// break leaves the switch, so text that cannot be parsed, such as "1.2.3",
					// sends no request.
					break;
				}
				
				
				// Example: with price "50", an input of "60" shows the too-large toast, while "50"
				// is accepted, since only a strictly larger amount is refused.
				if (etprice>Float.parseFloat(price)) {
					Tools.showToast(WithdrawActivity.this, "您输入的金额大于剩余金额!");
				}else if (etprice<=0) {
					Tools.showToast(WithdrawActivity.this, "请输入有效金额!");
				}else {
					String moneyType = "";
					if (typeString.equals("BZJ")) {
						moneyType="10";
					}else if (typeString.equals("YJ")) {
						moneyType="20";
					}
					// The URL gets the raw input text, not the parsed float, so "12.50" is sent
					// exactly as typed.
					url = Config.getInstance_2().getAgDrawMoneyApply(moneyType, et_price.getText().toString());
		    		loadData(url);					
				}
			}

			break;
		case R.id.tv_allwithdraw: //全部提现
			// Copies the full remaining balance into the field, so the next submit requests all of
			// it.
			et_price.setText(price);
			break;
		case R.id.fanhui: // 返回, 关闭当前页面
			finish();
			break;
		default:
			break;
		}
	}
	/**-------------------------------------加载的数据------------------------------------------**/
    private Handler handler = new Handler() // 接收线程发送来的消息
    { 
    	public void handleMessage(Message msg) 
        { 
    		// Every message dismisses the dialog first, including the not-connected message that
    		// loadData sends when no dialog was shown.
    		dismissProgressDialog();
            switch (msg.what) 
            { 
            case Constants.HAND_GET_DATA_SUCCESS: // 申请成功, 提示后关闭页面
            	Tools.showToast(WithdrawActivity.this, "申请成功!");
            	finish();
            	break;
            case Constants.MSG_NET_NOT_CONNECTED: // 如果是连接服务器失败, 这弹出提示
            	Tools.showToast(WithdrawActivity.this, "连接服务器失败,请检查网络!");
                break;             
            default: 
                // For any other code, shows the message object's text when the thread attached
                // one.
                if (msg.obj != null)
                	Tools.showToast(WithdrawActivity.this, msg.obj.toString());
                break; 
            } 
        };
    };
    
    protected void loadData(String url) {
        if (Tools.isNetworkConnected(this)) {
            // A request that is still running is interrupted before the new thread replaces it in
            // mThread.
            if (mThread != null && mThread.isRunning())
                mThread.interrupt();                // 清除旧的未响应的线程
            // A fresh BaseData is passed because the success path here uses only the message code,
            // not any parsed data.
            mThread = new GetDataThread(this, handler, url, new BaseData());
            showProgressDialog();
            mThread.start();                        // 启动连接服务器线程
        } else {
            // Without a network the same handler path is used, which shows the connection-failed
            // toast.
            handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }       
    }
	public void showProgressDialog() {
        if (mDialog == null)
            mDialog = Tools.createProgressDialog(this);
        mDialog.show();
    }
    
    public void dismissProgressDialog() {
        // Creating the dialog when it is null lets dismiss run even if show was never called, as
        // on the offline path.
        if (mDialog == null)
            mDialog = Tools.createProgressDialog(this);
        mDialog.dismiss();
    }
}
