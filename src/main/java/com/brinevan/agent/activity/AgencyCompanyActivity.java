/*
 * Lists the agent's customers and lets the user act on them. onCreate requests the list with type
 * "30" through loadData; handler replaces agencyCompanyData with the parsed reply and refreshes
 * the adapter. Tapping a row marks it selected and sends a type "20" operation for that customer
 * through submitData, whose reply goes to submitHandler. Adding a customer opens
 * AddAgencyCompanyActivity, and a result code of 100 from it reloads the list. typeString holds
 * the last operation type and decides what submitHandler does on success.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.agent.adapter.AgencyCompanyAdapter;
import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.AgencyCompanyData;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 我的货主
 */
public class AgencyCompanyActivity extends BaseActivity implements View.OnClickListener{
	private ListView lv_agency;
	private RelativeLayout rl_addAgen;
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	/**
	 * mThread and handler load the list and show the dialog. mSubmitThread and submitHandler send
	 * an operation on one customer and show no dialog.
	 */
	private GetDataThread mSubmitThread;
	private LinearLayout fanhui;
	private TextView title;
	public String url;
	/**
	 * This is also the object given to each list thread to fill. handler swaps in the returned
	 * object, and the item click reads the field at click time, so it indexes the latest list.
	 */
	private AgencyCompanyData agencyCompanyData=new AgencyCompanyData();
	public String typeString;
	private AgencyCompanyAdapter agencyCompanyAdapter;
	/**
	 * 提交数据
	 * @param url 加载网络数据时使用的URL
	 */
	public void submitData(String url){
		if(Tools.isNetworkConnected(this)){
			if(mSubmitThread != null && mSubmitThread.isRunning()){
				mSubmitThread.interrupt();//关闭线程
			}
			// No dialog is shown for this request, although submitHandler still dismisses one.
			mSubmitThread = new GetDataThread(this,submitHandler,url,new BaseData());//提交的地址和数据
			mSubmitThread.start();
		}else{//关闭对话框并提示
			submitHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	private Handler submitHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs even though submitData shows no dialog. dismissProgressDialog creates one when
			// needed, so the call also works before any load.
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED://无法连接因特网
				Tools.showToast(AgencyCompanyActivity.this, "连接服务器失败,请检查网络!");
				break;
			case Constants.HAND_GET_DATA_SUCCESS:
				// Only type "30" gets a toast and a reload of the list. The item click sets "20",
				// so its success shows nothing, and the list keeps the selection already drawn.
				if (typeString.equals("30")) {
					Tools.showToast(AgencyCompanyActivity.this, "删除成功!");
					
					url=Config.getInstance_2().getAgQueryCustomerList("30");
					loadData(url);
				}
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(AgencyCompanyActivity.this, msg.obj.toString());
				}
				break;
			}
		};
	};
	/**
	 * 加载网络数据
	 * @param url 加载网络数据时使用的URL
	 */
	protected void loadData(String url){
		if(Tools.isNetworkConnected(this)){
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();//关闭线程
			}
			mThread = new GetDataThread(this,handler,url,agencyCompanyData);//提交的地址和数据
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
				Tools.showToast(AgencyCompanyActivity.this, "连接服务器失败,请检查网络!");
				break;
			case Constants.HAND_GET_DATA_SUCCESS://获取成功
				// The reply object replaces the field, so later clicks index into the new list.
				agencyCompanyData=(AgencyCompanyData) msg.obj;
				agencyCompanyAdapter.refresh(agencyCompanyData);
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(AgencyCompanyActivity.this, msg.obj.toString());
				}
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agencycompany);
		initView();
		url=Config.getInstance_2().getAgQueryCustomerList("30");
		loadData(url);
	}
	public void initView(){
		fanhui=(LinearLayout) findViewById(R.id.fanhui);
		title=(TextView) findViewById(R.id.title_name);
		title.setText("我的货主");
		fanhui.setVisibility(View.VISIBLE);
		
		lv_agency=(ListView) findViewById(R.id.lv_agency);
		rl_addAgen=(RelativeLayout) findViewById(R.id.rl_addAgency);
		agencyCompanyAdapter=new AgencyCompanyAdapter(this, agencyCompanyData);
		lv_agency.setAdapter(agencyCompanyAdapter);
		lv_agency.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is used directly as the index into getAgentCustomerList(). The row is
				// marked and redrawn before the request starts, so the selection shows even if the
				// request fails.
				agencyCompanyData.Select(position);
				agencyCompanyAdapter.refresh(agencyCompanyData);
				typeString="20";
				url=Config.getInstance_2().getAgDoCustomer(typeString, agencyCompanyData.getAgentCustomerList().get(position).getAgCustomerName(), agencyCompanyData.getAgentCustomerList().get(position).getAgUserName(), agencyCompanyData.getAgentCustomerList().get(position).getAgMobile(),agencyCompanyData.getAgentCustomerList().get(position).getId());
				submitData(url);
			}
		});
		lv_agency.setDividerHeight(0);
		
		rl_addAgen.setOnClickListener(this);
		fanhui.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_addAgency:
			Intent intent=new Intent(AgencyCompanyActivity.this,AddAgencyCompanyActivity.class);
			// The request code is not checked on return, because onActivityResult acts on the
			// result code.
			startActivityForResult(intent, 100);
			break;
		case R.id.fanhui:
			finish();
			break;
		default:
			break;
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
		// Switches on resultCode, not requestCode. AddAgencyCompanyActivity sets 100 after a
		// successful add; backing out returns RESULT_CANCELED and skips the reload.
		switch (resultCode) {
		case 100:
			url=Config.getInstance_2().getAgQueryCustomerList("30");
			loadData(url);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
