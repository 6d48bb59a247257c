/*
 * Abstract fragment where the user picks one of four payment options and confirms or exits; the
 * chosen option is kept as a code string in payment ("1" to "4"). Tapping a label row (onClick)
 * and changing the radio group (mChangeRadio) both write payment, so the two stay in step. The
 * confirm button turns the code into a number for the subclass's gotoTransInfo. The subclass also
 * supplies the amount text through setCjPriceTransInfo, which runs once while the view is built.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

public abstract class PaymentFragment extends BaseFragment  implements View.OnClickListener{
	private View paymengFra;
	private TextView money;
	private Button affirm1;
	private Button exitend;
	private String cjPrice;
	private RadioGroup radio;
	private RadioButton radio_xx;
	private RadioButton radio_zfb;
	private RadioButton radio_wx;
	private RadioButton radio_bzj;
	/**
	 * The default "4" matches radio_bzj, which initViewPager checks first; change both together.
	 */
	private String payment = "4";

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		paymengFra = inflater.inflate(R.layout.fragment_payment, null);
		initViewPager();
		return paymengFra;
	}

	private void initViewPager() {
		TextView tv_xianxia = (TextView) paymengFra.findViewById(R.id.tv_xianxia);
		TextView tv_zfb = (TextView) paymengFra.findViewById(R.id.tv_zfb);
		TextView tv_wechat = (TextView) paymengFra.findViewById(R.id.tv_wechat);
		TextView tv_bzj = (TextView) paymengFra.findViewById(R.id.tv_bzj);
		tv_xianxia.setOnClickListener(this);
		tv_zfb.setOnClickListener(this);
		tv_wechat.setOnClickListener(this);
		tv_bzj.setOnClickListener(this);
		money = (TextView) paymengFra.findViewById(R.id.money);
		affirm1 = (Button) paymengFra.findViewById(R.id.affirm1);
		exitend = (Button) paymengFra.findViewById(R.id.exitend);
		// The subclass is asked for the amount only once, when the view is built, so a later
		// change in price is not shown.
		cjPrice = setCjPriceTransInfo();
		money.setText(cjPrice);
		radio = (RadioGroup) paymengFra.findViewById(R.id.radio);
		radio_xx = (RadioButton) paymengFra.findViewById(R.id.radio_xx);
		radio_zfb = (RadioButton) paymengFra.findViewById(R.id.radio_zfb);
		radio_wx = (RadioButton) paymengFra.findViewById(R.id.radio_wx);
		radio_bzj = (RadioButton) paymengFra.findViewById(R.id.radio_bzj);
		// The first check happens before the listener is attached, so mChangeRadio is not called
		// for it; payment is already "4".
		radio.check(radio_bzj.getId());
		radio.setOnCheckedChangeListener(mChangeRadio);
		affirm1.setOnClickListener(this);
		exitend.setOnClickListener(this);
	}

	/**
	 * Each label tap both checks its radio and sets the same code that mChangeRadio would set. The
	 * exit button passes 40 with whatever code is chosen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_zfb:
			radio.check(radio_zfb.getId());
			payment = "2";
			break;
		case R.id.tv_wechat:
			radio.check(radio_wx.getId());
			payment = "3";
			break;
		case R.id.tv_bzj:
			radio.check(radio_bzj.getId());
			payment = "4";
			break;
		case R.id.tv_xianxia:
			radio.check(radio_xx.getId());
			payment = "1";
			break;
		case R.id.exitend:
			gotoTransInfo(40,payment);
			break;
		case R.id.affirm1:
			// Code "1" sends 40 when the preference "com.brinevan.logistics.pay" reads "1", and 20
			// otherwise. "4" sends 50. "3" only shows a toast and does not navigate. Any other
			// code, which can only be "2" here, sends 30.
			if("1".equals(payment)){
				if("1".equals(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.pay"))){					
					gotoTransInfo(40,payment);
				}else{
					gotoTransInfo(20,payment);
				}
			}else if("4".equals(payment)){
				gotoTransInfo(50, payment);
			}else if("3".equals(payment)){
				Tools.showToast(getActivity(), "暂未开通，请选择其它支付方式。");
			}else{
				gotoTransInfo(30,payment);
			}
			break;
		}

	}

	/**
	 * 支付方式的 选择
	 */
	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {

		// A checked id that matches none of the four radios leaves payment unchanged.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_xx.getId()) {
				payment = "1";
			} else if (checkedId == radio_wx.getId()) {
				payment = "3";
			} else if (checkedId == radio_zfb.getId()) {
				payment = "2";
			} else if (checkedId == radio_bzj.getId()) {
				payment = "4";
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Turns network messages into toasts; HAND_GET_DATA_FAIL expects a String in msg.obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(getActivity(), 
						 getResources().getString(R.string.net_not_connected));
				break;
			case Constants.HAND_GET_DATA_FAIL:
				String error = (String) msg.obj;
				Tools.showToast(getActivity(),error);
				break;
			}
		}
	};

	/**
	 * The returned string is shown as-is in the money view.
	 */
	public abstract String setCjPriceTransInfo();

	/**
	 * Receives the number chosen in onClick together with the current payment code.
	 */
	public abstract void gotoTransInfo(int num ,String payment);

}
