/*
 * Lets the user enter a company name, a contact name and a contact phone, and submit them as a new
 * customer. The activity is the TextWatcher for all three fields and enables the submit button
 * only while they pass validation. Submitting builds a request URL of type "10" from the fields
 * and runs it on a GetDataThread, which reports back to handler on the main thread. On success the
 * activity returns result code 100 with a "result" extra of "ok" and finishes.
 * AgencyCompanyActivity checks that code to reload its list.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 添加新货主
 */
public class AddAgencyCompanyActivity extends BaseActivity implements View.OnClickListener,TextWatcher{
	private EditText et_companyname;
	private EditText et_contactname;
	private EditText et_contactphone;
	private Button bt_submit;
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	private LinearLayout fanhui;
	private TextView title;
	private String url;
	/**
	 * 提交数据
	 * @param url 加载网络数据时使用的URL
	 */
	protected void loadData(String url){
		if(Tools.isNetworkConnected(this)){
			// Signals an earlier, still-running request to stop before the mThread reference is
			// replaced by the new one.
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();//关闭线程
			}
			mThread = new GetDataThread(this,handler,url,new BaseData());//提交的地址和数据
			showProgressDialog();
			mThread.start();
		}else{//关闭对话框并提示
			// Goes through handler instead of toasting directly, so the offline path uses the same
			// dismiss-and-toast code as a real reply.
			handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message dismisses the dialog first, including the offline message, for which
			// no dialog was shown.
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED://无法连接因特网
				Tools.showToast(AddAgencyCompanyActivity.this, "连接服务器失败,请检查网络!");
				break;

			case Constants.HAND_GET_DATA_SUCCESS://添加成功
				Tools.showToast(AddAgencyCompanyActivity.this, "添加成功!");
				Intent intent=new Intent();
				intent.putExtra("result", "ok");
				// AgencyCompanyActivity.onActivityResult switches on result code 100 to reload its
				// customer list. Leaving through fanhui sets no result and triggers no reload.
				setResult(100,intent);
				finish();
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(AddAgencyCompanyActivity.this, msg.obj.toString());
				}
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addagencycompany);
		initView();
	}
	public void initView(){
		fanhui=(LinearLayout) findViewById(R.id.fanhui);
		title=(TextView) findViewById(R.id.title_name);
		title.setText("添加新货主");
		fanhui.setVisibility(View.VISIBLE);
		
		bt_submit=(Button) findViewById(R.id.bt_submit);
		bt_submit.setBackgroundResource(R.drawable.anniu8);
		// Stays disabled until afterTextChanged sees valid input. anniu8 is the disabled
		// background and anniu3 the enabled one.
		bt_submit.setEnabled(false);
		
		et_companyname=(EditText) findViewById(R.id.et_companyname);
		et_contactname=(EditText) findViewById(R.id.et_contactname);
		et_contactphone=(EditText) findViewById(R.id.et_contactphone);
		
		et_companyname.addTextChangedListener(this);
		et_contactname.addTextChangedListener(this);
		et_contactphone.addTextChangedListener(this);
		
		fanhui.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.bt_submit:
			// Type "10" with a null last argument is the add request. AgencyCompanyActivity calls
			// the same builder with "20" and a customer id.
			url=Config.getInstance_2().getAgDoCustomer("10", et_companyname.getText().toString(), et_contactname.getText().toString(), et_contactphone.getText().toString(),null);
			loadData(url);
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
		// Runs for a change in any of the three fields, so it rechecks all three each time. The
		// names only need a length above zero, so spaces alone pass; the phone is trimmed before
		// Tools.checkIsPhoneNumber.
		if (et_companyname.getText().toString().length()>0 && et_contactname.getText().toString().length()>0 && Tools.checkIsPhoneNumber(et_contactphone.getText().toString().trim())) {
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
		// Creates the dialog when needed, so dismissing also works when showProgressDialog never
		// ran, as on the offline path.
		if(mDialog==null){
			mDialog=Tools.createProgressDialog(this);
		}
		mDialog.dismiss();
	}
}
