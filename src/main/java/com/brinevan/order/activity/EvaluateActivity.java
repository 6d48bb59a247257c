/*
 * Rates a waybill on three RatingBars plus a message. On creation it queries the existing
 * assessment. If the reply's flag is "1", the saved ratings are shown read-only and the submit
 * button is hidden. Otherwise the user rates and submits. Both replies arrive on the same Handler.
 * A successful submission returns RESULT_OK and closes the screen.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinevan.agent.R;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.data.SubmitAssessData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

/**
 * 运单评价：时效、质量、满意度 + 留言
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
	/** queryAssess 的回复 */
	public static class AssessData extends BaseData {
		/**
		 * The handler reads these directly. The rating fields go through Float.parseFloat, so they
		 * must hold numbers whenever flag is "1".
		 */
		private String flag, timeliness, quality, satisfaction, message;
	}

	private String waybillId;
	private RatingBar timeliness, quality, satisfaction;
	private EditText message;
	private ProgressDialog mDialog;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed first on every message, including the not-connected one.
			mDialog.dismiss();
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				// Replies are told apart by type. An AssessData is the initial query. Any other
				// success reply is taken as the submission reply, where flag "1" means accepted;
				// otherwise its error text is shown.
				if (msg.obj instanceof AssessData) {
					AssessData assess = (AssessData) msg.obj;
					if ("1".equals(assess.flag)) {
						timeliness.setRating(Float.parseFloat(assess.timeliness));
						quality.setRating(Float.parseFloat(assess.quality));
						satisfaction.setRating(Float.parseFloat(assess.satisfaction));
						message.setText(assess.message);
						timeliness.setIsIndicator(true);
						quality.setIsIndicator(true);
						satisfaction.setIsIndicator(true);
						message.setEnabled(false);
						findViewById(R.id.bt_submit).setVisibility(View.GONE);
					}
				} else if ("1".equals(((SubmitAssessData) msg.obj).getFlag())) {
					Tools.showToast(EvaluateActivity.this, "评价成功");
					setResult(RESULT_OK);
					finish();
				} else {
					Tools.showToast(EvaluateActivity.this, ((SubmitAssessData) msg.obj).getErrorstr());
				}
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(EvaluateActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			default:
				// Other outcomes show the reply object's text when there is one.
				if (msg.obj != null) {
					Tools.showToast(EvaluateActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		waybillId = getIntent().getStringExtra("waybillId");
		((TextView) findViewById(R.id.title_name)).setText("运单评价");
		findViewById(R.id.fanhui).setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
		timeliness = (RatingBar) findViewById(R.id.rb_timeliness);
		quality = (RatingBar) findViewById(R.id.rb_quality);
		satisfaction = (RatingBar) findViewById(R.id.rb_satisfaction);
		message = (EditText) findViewById(R.id.et_message);
		// The dialog must be created before loadData, which shows it directly.
		mDialog = Tools.createProgressDialog(this);
		loadData(Config.getInstance_2().getURL_queryAssess(waybillId), new AssessData());
	}

	private void loadData(String url, BaseData type) {
		if (Tools.isNetworkConnected(this)) {
			mDialog.show();
			new GetDataThread(this, mHandler, url, type).start();
		} else {
			mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.bt_submit:
			// Ratings are truncated to whole numbers, so 3.5 stars is sent as "3".
			loadData(Config.getInstance_2().getURL_submitAssess(waybillId, String.valueOf((int) timeliness.getRating()),
					String.valueOf((int) quality.getRating()), String.valueOf((int) satisfaction.getRating()),
					message.getText().toString()), new SubmitAssessData());
			break;
		}
	}
}
