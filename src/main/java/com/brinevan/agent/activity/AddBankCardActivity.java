/*
 * Shows the agent's bound bank card and lets the user submit new card details. onCreate sets
 * typeString to "1" and requests the current record, which handler unpacks from addBankCardData
 * into the four fields. The submit button sets typeString to "2" and sends the fields with a
 * BaseData target; on success handler shows a toast and finishes. typeString is state shared by
 * loadData and handler, so it decides both how a reply is parsed and how it is handled. The bank
 * name comes from SelectBankActivity, opened with request code 100 from the bank field or its row.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.AddBankCardData;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 绑定银行卡
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener,TextWatcher{
	private EditText et_accountholdername;
	private EditText et_bankcardnumber;
	private EditText et_bank;
	private EditText et_openaccountbank;
	private RelativeLayout rl_bank;
	private Button bt_submit;
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	private LinearLayout fanhui;
	private TextView title;
	private String url;
	private AddBankCardData addBankCardData=new AddBankCardData();
	/**
	 * Holds the request type and is read both in loadData and when the reply arrives. A null value
	 * would fail at equals, so onCreate sets it before the first request.
	 */
	private String typeString;
	/**
	 * 加载网络数据
	 * @param url 加载网络数据时使用的URL
	 */
	protected void loadData(String url){
		if(Tools.isNetworkConnected(this)){
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();//关闭线程
			}
			// A type "2" submit needs no fields from its reply, so it parses into a new BaseData.
			// Any other type parses into addBankCardData for handler to read.
			if (typeString.equals("2")) {
				mThread = new GetDataThread(this,handler,url,new BaseData());//提交的地址和数据
			}else{
				mThread = new GetDataThread(this,handler,url,addBankCardData);//提交的地址和数据
			}
			showProgressDialog();
			mThread.start();
		}else{//更新界面
			handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED://无法连接因特网
				Tools.showToast(AddBankCardActivity.this, "连接服务器失败,请检查网络!");
				break;
			case Constants.HAND_GET_DATA_SUCCESS://获取成功
				// Branches on typeString as it stands when the message is handled, not on a value
				// carried with the message.
				if(typeString.equals("2")){
					Tools.showToast(AddBankCardActivity.this, "操作成功!");
					finish();
				}else{
					// Replaces the field with the object the thread filled. Each setText below
					// fires afterTextChanged, so a complete stored record enables the submit
					// button.
					addBankCardData=(AddBankCardData) msg.obj;
					et_accountholdername.setText(addBankCardData.getBankUserName());
					et_bankcardnumber.setText(addBankCardData.getBankCardNumber());
					et_openaccountbank.setText(addBankCardData.getBankBranchName());
					et_bank.setText(addBankCardData.getBankName());
				}
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(AddBankCardActivity.this, msg.obj.toString());
				}
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addbankcard);
		initView();
		// Set after initView and before loadData, because loadData and handler both call
		// typeString.equals.
		typeString="1";
		url=Config.getInstance_2().getAgBankInfo(typeString);
		loadData(url);
	}
	public void initView(){
		fanhui=(LinearLayout) findViewById(R.id.fanhui);
		title=(TextView) findViewById(R.id.title_name);
		title.setText("绑定银行卡");
		fanhui.setVisibility(View.VISIBLE);
		
		bt_submit=(Button) findViewById(R.id.bt_submit);
		bt_submit.setBackgroundResource(R.drawable.anniu8);
		bt_submit.setEnabled(false);
		
		et_accountholdername=(EditText) findViewById(R.id.et_accountholdername);
		et_bankcardnumber=(EditText) findViewById(R.id.et_bankcardnumber);
		et_bank=(EditText) findViewById(R.id.et_bank);
		et_bank.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_UP) {
					Intent intent=new Intent(AddBankCardActivity.this,SelectBankActivity.class);
					startActivityForResult(intent, 100);
				}
				// Returning true consumes every touch, so the field never takes focus or opens the
				// keyboard, and a bank can only be chosen in SelectBankActivity.
				return true;
			}
		});
		et_openaccountbank=(EditText) findViewById(R.id.et_openaccountbank);
		rl_bank=(RelativeLayout) findViewById(R.id.rl_bank);
		
		et_accountholdername.addTextChangedListener(this);
		et_bankcardnumber.addTextChangedListener(this);
		et_bank.addTextChangedListener(this);
		et_openaccountbank.addTextChangedListener(this);
		
		fanhui.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		rl_bank.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.bt_submit:
			// The type stays "2" afterwards. On success the activity finishes; a retry after a
			// failed submit keeps the submit type.
			typeString="2";
			url=Config.getInstance_2().getAgBankInfo(typeString, et_accountholdername.getText().toString(), et_bankcardnumber.getText().toString(), et_bank.getText().toString(),et_openaccountbank.getText().toString());
			loadData(url);
			break;
		case R.id.rl_bank:
			Intent intent=new Intent(AddBankCardActivity.this,SelectBankActivity.class);
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		// The card number is trimmed and checked by Tools.checkIsBankCard. The other three fields
		// only need to be non-empty.
		if (et_openaccountbank.getText().toString().length()>0 && et_accountholdername.getText().toString().length()>0 && et_bank.getText().toString().length()>0 && Tools.checkIsBankCard(et_bankcardnumber.getText().toString().trim())) {
			bt_submit.setBackgroundResource(R.drawable.anniu3);
			bt_submit.setEnabled(true);
		}else{
			bt_submit.setBackgroundResource(R.drawable.anniu8);
			bt_submit.setEnabled(false);
		}
	}
	public void showProgressDialog(){
		if(mDialog==null){
			mDialog=Tools.createProgressDialog(this);
		}
		mDialog.show();
	}
	public void dismissProgressDialog(){
		if(mDialog==null){
			mDialog=Tools.createProgressDialog(this);
		}
		mDialog.dismiss();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			// Acts on request code 100 whatever the result code. When no intent comes back, the
			// field keeps its value; otherwise setText triggers validation again through
			// afterTextChanged.
			if (data!= null) {
				et_bank.setText(data.getStringExtra("bankName"));
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
