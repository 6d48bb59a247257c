/*
 * Drives the deposit top-up screen, reached from tab 我的运钢 through 我的保证金, and checks what the
 * server's store records for each payment answer. topUp opens the screen for account 13800000001,
 * pay types an amount and taps the pay button, and recharge waits for the first order the store
 * receives. By default Alipay answers unpaid; only paidAlipayAnswerRaisesTheDeposit swaps in
 * PaidPayTask. Every test starts from a deposit of 2740.00, so a paid 200 ends at 2940.00 and
 * every other path leaves it unchanged.
 */
package com.brinevan.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.brinevan.agent.activity.wxapi.WXPayEntryActivity;
import com.brinevan.agent.fragment.MineCase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Deposit top-up (M9): 我的保证金 → 充值 → submitRecharge → payment stand-in → pushPaymentInfo. */
public class PaymentActivityTest extends MineCase {

	/** Test code only: Alipay answers paid (the stand-in in stubs/sdk always answers unpaid). */
	@Implements(PayTask.class)
	public static class PaidPayTask {
		@Implementation
		protected String pay(String orderInfo, boolean isShowPayLoading) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
	}

	private PaymentActivity topUp() {
		openMine("13800000001");
		MyMarginActivity m = openRow(MyMarginActivity.class, R.id.my_bzj_btn);
		PaymentActivity p = open(PaymentActivity.class, tap(m, R.id.tv_chongzhi));
		assertEquals("保证金充值", text(p, R.id.title_name));
		return p;
	}

	private void pay(PaymentActivity p, String amount) {
		((EditText) p.findViewById(R.id.et_money)).setText(amount);
		p.findViewById(R.id.bt_payment).performClick();
	}

	private Store.Recharge recharge() {
		// The order is posted from another thread, so the list is polled until it fills; only the
		// first order is read, since each test submits at most one.
		waitFor("recharge order", () -> !store.recharges.isEmpty());
		return store.recharges.get(0);
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void unpaidAlipayAnswerIsRecordedAsFailed() {
		PaymentActivity p = topUp();
		// An empty amount is refused with a toast before any request, so the store still holds no
		// order.
		pay(p, "");
		waitForToast("您未输入充值金额!");
		assertTrue(store.recharges.isEmpty());
		pay(p, "200");
		Store.Recharge r = recharge();
		// The unpaid answer is reported as paymentStatus "0"; payTools "1" is the tool used when
		// no other is picked.
		waitFor("status reported", () -> "0".equals(r.paymentStatus));
		assertEquals("1", r.payTools);
		assertEquals("200", r.amount);
		assertEquals("支付失败", alert());
		assertEquals("2740.00", Store.money(store.account("13800000001").deposit.all()));
	}

	@Test
	@Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
	public void paidAlipayAnswerRaisesTheDeposit() {
		PaymentActivity p = topUp();
		pay(p, "200");
		Store.Recharge r = recharge();
		waitFor("status reported", () -> "1".equals(r.paymentStatus));
		assertEquals("支付成功！", alert());
		assertEquals("2940.00", Store.money(store.account("13800000001").deposit.all()));
	}

	@Test
	public void leavingBeforeTheReplyStartsNoPayment() {
		PaymentActivity p = topUp();
		pay(p, "200");
		p.finish();
		Store.Recharge r = recharge();
		waitForQuiet("the submit's reply");
		// The order did reach the server, but the finished screen never started a payment, so its
		// status stays empty.
		assertEquals("", r.paymentStatus);
	}

	@Test
	public void weChatResultScreenShowsTheCancelledPayment() {
		PaymentActivity p = topUp();
		// Picking WeChat makes the order carry payTools "2" instead of "1".
		p.findViewById(R.id.tv_wechat).performClick();
		pay(p, "50");
		assertEquals("2", recharge().payTools);
		waitFor("WeChat result screen", () -> shadowOf(p).peekNextStartedActivity() != null);
		WXPayEntryActivity w = open(WXPayEntryActivity.class, shadowOf(p).getNextStartedActivity());
		assertEquals("支付取消！", text(w, R.id.two_btn_desc));
		w.findViewById(R.id.confirm_btn).performClick();
		assertTrue(w.isFinishing());
		assertEquals("2740.00", Store.money(store.account("13800000001").deposit.all()));
	}

	@Test
	public void requestThatCannotBeSentClosesTheProgressAndSaysSo() {
		PaymentActivity p = topUp();
		// The amount with a trailing space ends in the generic error toast, the progress dialog is
		// closed, and no order reaches the store.
		pay(p, "100 ");
		waitForToast("未知的异常");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(store.recharges.isEmpty());
	}
}
