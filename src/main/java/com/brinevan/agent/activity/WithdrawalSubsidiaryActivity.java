/*
 * Shows the withdrawal detail list for the balance type given in the "type" extra. onCreate builds
 * the view, binding the adapter to an initially empty WithdrawalSubsidiaryData. It then picks the
 * caution-info or brokerage-info URL and calls loadData. loadData starts a GetDataThread with that
 * same data object and the handler. On success handleMessage takes the returned data and refreshes
 * the adapter; otherwise it shows a toast, and every message first dismisses the progress dialog
 * that loadData showed.
 */
package com.brinevan.agent.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.agent.adapter.WithdrawalSubsidiaryAdapter;
import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.data.WithdrawalSubsidiaryData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 
 * @ClassName:  WithdrawalSubsidiaryActivity
 * @Description:提现明细
 *
 */
public class WithdrawalSubsidiaryActivity extends BaseActivity implements View.OnClickListener{
	/**--------加载接口中的一些数据所用到的变量------**/
	private GetDataThread mThread; // 在线程中从服务器获取数据
    private String url;
    /**
     * Starts empty so the adapter has something to bind before the first response arrives; it is
     * replaced by the message object on success.
     */
    private WithdrawalSubsidiaryData withdrawalSubsidiaryData = new WithdrawalSubsidiaryData();
    /**
     * Created in initView, so initView must run before any handler message can reach refresh.
     */
    private WithdrawalSubsidiaryAdapter withdrawalSubsidiaryAdapter;
    /**---------UI模块----------**/
    private ProgressDialog mDialog;
    
    private LinearLayout fanhui; // 返回键
    private TextView title; // 标题
    
    private ListView lv_withdrawalSubsidiary;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawalsubsidiary);
		initView();
		
		//传递进来的类型是保证金还是佣金的明细
		if (getIntent().getStringExtra("type").equals("BZJ")) {
			url = Config.getInstance_2().getAgCautionInfo("30");
    		loadData(url);
		}else if (getIntent().getStringExtra("type").equals("YJ")) {
			url = Config.getInstance_2().getAgBrokerageInfo("30");
    		loadData(url);
		}
		
		
	}
	public void initView(){
		fanhui = (LinearLayout)findViewById(R.id.fanhui);
		title = (TextView)findViewById(R.id.title_name);
		title.setText("提现明细");
		fanhui.setVisibility(View.VISIBLE);
		
		lv_withdrawalSubsidiary = (ListView)findViewById(R.id.lv_withdrawalSubsidiary);
		
		// The adapter also receives the type string, which gives it the same "BZJ"/"YJ" value used
		// to choose the URL.
		withdrawalSubsidiaryAdapter = new WithdrawalSubsidiaryAdapter(WithdrawalSubsidiaryActivity.this, withdrawalSubsidiaryData, getIntent().getStringExtra("type"));
		lv_withdrawalSubsidiary.setAdapter(withdrawalSubsidiaryAdapter);
		
		lv_withdrawalSubsidiary.setDividerHeight(0); // 消除ListView的分割线
		fanhui.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
    		dismissProgressDialog();
            switch (msg.what) 
            { 
            case Constants.HAND_GET_DATA_SUCCESS: // 获取成功, 刷新明细列表
            	// The success message carries a WithdrawalSubsidiaryData, which replaces the field
            	// and is pushed into the adapter in one step.
            	withdrawalSubsidiaryData = (WithdrawalSubsidiaryData)msg.obj;
            	withdrawalSubsidiaryAdapter.refresh(withdrawalSubsidiaryData);
            	break;
            case Constants.MSG_NET_NOT_CONNECTED: // 如果是连接服务器失败, 这弹出提示
            	Tools.showToast(WithdrawalSubsidiaryActivity.this, "连接服务器失败,请检查网络!");
                break;             
            default: 
                // Other codes show the message object's text only when one is attached.
                if (msg.obj != null)
                	Tools.showToast(WithdrawalSubsidiaryActivity.this, msg.obj.toString());
                break; 
            } 
        };
    };
    
    protected void loadData(String url) {
        if (Tools.isNetworkConnected(this)) {
            // A request that is still running is interrupted before a new one takes its place in
            // mThread.
            if (mThread != null && mThread.isRunning())
                mThread.interrupt();                // 清除旧的未响应的线程
            // The thread receives the current data object as its data holder, together with the
            // handler that will take the result.
            mThread = new GetDataThread(this, handler, url, withdrawalSubsidiaryData);
            showProgressDialog();
            mThread.start();                        // 启动连接服务器线程
        } else {
            // Offline, the same handler path shows the connection-failed toast without a request
            // being made.
            handler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
        }       
    }
	public void showProgressDialog() {
        if (mDialog == null)
            mDialog = Tools.createProgressDialog(this);
        mDialog.show();
    }
    
    public void dismissProgressDialog() {
        // Creating the dialog when it is null lets dismiss run on the offline path, where show was
        // never called.
        if (mDialog == null)
            mDialog = Tools.createProgressDialog(this);
        mDialog.dismiss();
    }
}
