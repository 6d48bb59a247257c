/*
 * Receives WeChat SDK callbacks for payment and shows the outcome on a result screen. onCreate and
 * onNewIntent pass the launching intent to the IWXAPI, which calls back onReq or onResp on this
 * activity. onResp writes a success, failure or cancel message into the description view, and
 * onReq shows the details of a show-message request in a toast. Tapping the confirm button or the
 * outer layout closes the page.
 */
package com.brinevan.agent.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brinevan.agent.activity.R;
import com.brinevan.order.util.Tools;

/**
 * @ClassName:  WXPayEntryActivity
 * @Description:微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler,View.OnClickListener{
	private Button confirm_btn;
	private LinearLayout pop_layout;
	private IWXAPI api;
	private TextView two_btn_desc;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.pay_result);
	
	confirm_btn = (Button) findViewById(R.id.confirm_btn);
	pop_layout = (LinearLayout) findViewById(R.id.pop_layout);
	two_btn_desc = (TextView) findViewById(R.id.two_btn_desc);
	
	confirm_btn.setOnClickListener(this);
	pop_layout.setOnClickListener(this);
	
	// The API is created here and given the intent together with this activity as event handler,
	// so the SDK can dispatch to onReq or onResp.
	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent when the existing activity is
		// reused instead of recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("aaa", "onReq");
		// Only show-message requests are handled; any other request type is logged and dropped.
		if (req instanceof ShowMessageFromWX.Req)
			goToShowMsg((ShowMessageFromWX.Req) req);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("aaa", "onResp");
		// errCode 0, -1 and -2 map to success, failure and cancel; any other code leaves the
		// layout's default text in place.
		if( resp.errCode == 0){
			two_btn_desc.setText("支付成功！");
		}else if( resp.errCode == -1){
			two_btn_desc.setText("支付失败！");
		}else if( resp.errCode == -2){
			two_btn_desc.setText("支付取消！");
		}
	}
	
	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;		
		// The media object is read as an app-extend object to reach its extInfo and filePath.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		
		StringBuffer msg = new StringBuffer();
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
		
		// The toast shows three labelled lines: description, extInfo and filePath.
		Tools.showToast(this, msg.toString());
		
		
		switch (msg.toString()) {
		case "0": //支付成功
			Tools.commonDialogOneBtn(WXPayEntryActivity.this, "支  付", "支付成功！", "我知道了");
			break;
			
		case "-2": //用户取消
			Tools.commonDialogOneBtn(WXPayEntryActivity.this, "支  付", "支付取消！", "我知道了");
			break;
			
		case "-1": //支付失败
			Tools.commonDialogOneBtn(WXPayEntryActivity.this, "支  付", "支付失败！", "我知道了");
			break;
			
		default:
			break;
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the outer layout and the confirm button close the page.
		case R.id.pop_layout:
			finish();
			break;
		case R.id.confirm_btn:
			finish();
			break;

		default:
			break;
		}
	}
}
