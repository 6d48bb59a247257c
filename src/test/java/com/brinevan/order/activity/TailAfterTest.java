/*
 * Robolectric tests of the order screens reached from tab 我的运钢: TailAfterActivity's waybill and
 * inquiry lists, WaybillDetailsActivity with its fees and photos, PaymentDialog and
 * EvaluateActivity. Each test signs in and builds TailAfterActivity either through MainActivity's
 * tab rows (openFromMine) or directly with a status extra (tail). It waits for list rows served by
 * the stub store, then follows the started intents into the next activity with start, which first
 * checks the target class. Results come back through receiveResult or broadcasts, and the
 * assertions read both the views and the store's waybills, inquiries, ledgers and assessments.
 */
package com.brinevan.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinevan.AppCase;
import com.brinevan.agent.activity.R;
import com.brinevan.order.util.Constants;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** O1-O6: my waybills and inquiries, waybill details and photos, tail payment, evaluation. */
public class TailAfterTest extends AppCase {

	/** Signs in, opens tab 我的运钢 and taps one of its order rows: the TailAfterActivity it starts. */
	private TailAfterActivity openFromMine(int rowId, String status) {
		signIn("13800000001");
		// MainActivity is built without the splash; since the user is already signed in, tapping
		// tab 1 shows its page instead of starting LoginActivity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		// Waits until tab 1's page, holding the row, is in the view tree.
		waitFor("my page", () -> main.findViewById(rowId) != null);
		main.findViewById(rowId).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(TailAfterActivity.class.getName(), intent.getComponent().getClassName());
		// Each row passes its own status code, for example "10" for with_vehicle and "00" for
		// all_indent_btn.
		assertEquals(status, intent.getStringExtra("status"));
		return Robolectric.buildActivity(TailAfterActivity.class, intent).setup().get();
	}

	/**
	 * Polls the adapter count until it equals rows exactly; more or fewer rows keep it waiting.
	 */
	private static ListView waitForRows(Activity a, int listId, int rows) {
		ListView list = (ListView) a.findViewById(listId);
		waitFor(rows + " rows", () -> list.getAdapter().getCount() == rows);
		return list;
	}

	/**
	 * Builds a fresh view from the adapter with no recycled view, so rows that are off screen can
	 * be checked too.
	 */
	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Header views are looked up from the decor view by id in text and color.
	 */
	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int color(View v, int id) {
		return ((TextView) v.findViewById(id)).getCurrentTextColor();
	}

	/** TailAfterActivity as RrYgFragment starts it, signed in. */
	private TailAfterActivity tail(String status) {
		signIn("13800000001");
		return Robolectric.buildActivity(TailAfterActivity.class, new Intent().putExtra("status", status)).setup().get();
	}

	/**
	 * Matches rows by the shown "No." plus the id, and throws AssertionError naming the id when no
	 * row matches.
	 */
	private static View find(ListView list, String waybillId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View r = row(list, i);
			if (text(r, R.id.odd_numbers).equals("No." + waybillId)) return r;
		}
		throw new AssertionError(waybillId + " not listed");
	}

	/** Taps a link of a waybill's row: the intent it started, for result. */
	private static ShadowActivity.IntentForResult tap(TailAfterActivity tail, ListView list, String waybillId, int linkId) {
		find(list, waybillId).findViewById(linkId).performClick();
		// The link started its activity for result, so the returned IntentForResult keeps the
		// request code that receiveResult needs later.
		return shadowOf(tail).getNextStartedActivityForResult();
	}

	/** A view of the pager lies where the page beside the current one (side -1, 0, 1), which a swipe brings in, is shown. */
	private static boolean pageShown(android.view.ViewGroup pager, int side) {
		// A child counts when it is laid out with width and its left edge equals the scroll offset
		// plus side pager widths; for example, with width 480 and scrollX 480 on page 1, side -1
		// needs a child at 0 and side 1 one at 960.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX() + side * pager.getWidth()) return true;
		return false;
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Checks that the intent targets cls before building it, so a wrong screen fails here.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void eachRowOfMineOpensItsTabWithTheServersWaybillsAndCounts() {
		TailAfterActivity tail = openFromMine(R.id.with_vehicle, "10");
		// Status "10" lists two waybills, YD202412010006 first.
		ListView list = waitForRows(tail, R.id.listView, 2);
		View r = row(list, 0);
		assertEquals("No.YD202412010006", text(r, R.id.odd_numbers));
		assertEquals("待提车", text(r, R.id.status));
		assertEquals("运钢搭车", text(r, R.id.tv_dp));
		assertEquals("中板 4吨 1件", text(r, R.id.lx));
		assertEquals("成交价  90元/吨 (含税)", text(r, R.id.jiage));
		// Neither the evaluate link nor the pay link is clickable for this waybill.
		assertFalse(r.findViewById(R.id.evaluate).isClickable());
		assertFalse(r.findViewById(R.id.tail_after).isClickable());
		// The selected tab's text uses font_stab_select and its underline view is visible.
		int select = tail.getResources().getColor(R.color.font_stab_select);
		assertEquals(select, color(root(tail), R.id.with_vehicle_text));
		assertEquals(View.VISIBLE, tail.findViewById(R.id.with_vehicle_bot).getVisibility());
		// The counts load separately from the list, so the test waits for reach_num to read "1"
		// before reading with_vehicle_num.
		waitFor("badges", () -> "1".equals(text(root(tail), R.id.reach_num)));
		assertEquals("2", text(root(tail), R.id.with_vehicle_num));

		// Switching to reach reloads the list with its one waybill and makes with_vehicle's
		// underline INVISIBLE, so it keeps its space.
		tail.findViewById(R.id.reach).performClick();
		list = waitForRows(tail, R.id.listView, 1);
		assertEquals("No.YD202412010003", text(row(list, 0), R.id.odd_numbers));
		assertEquals(select, color(root(tail), R.id.reach_text));
		assertEquals(View.INVISIBLE, tail.findViewById(R.id.with_vehicle_bot).getVisibility());

		// all_indent_btn opens status "00", which lists all six waybills.
		assertEquals(6, waitForRows(openFromMine(R.id.all_indent_btn, "00"), R.id.listView, 6).getCount());
	}

	@Test
	public void scrollingToTheEndOfAListLoadsItsNextPage() {
		// Copies YD202412010002 ten times through a JSON round trip, giving separate objects with
		// ids YD202412010010 to YD202412010019.
		com.google.gson.Gson gson = new com.google.gson.Gson();
		for (int i = 10; i < 20; i++) {
			Store.Waybill c = gson.fromJson(gson.toJson(store.waybill("YD202412010002")), Store.Waybill.class);
			c.waybillId = "YD2024120100" + i;
			store.waybills.add(c);
		}
		// Status "20" now has 11 waybills; the first page holds 10, with YD202412010019 first.
		TailAfterActivity tail = tail("20");
		ListView list = waitForRows(tail, R.id.listView, 10);
		assertEquals("No.YD202412010019", text(row(list, 0), R.id.odd_numbers));
		// Selecting row 9, the last loaded, reaches the end and fetches the next page, adding
		// YD202412010002 as row 10.
		list.setSelection(9);
		waitForRows(tail, R.id.listView, 11);
		assertEquals("No.YD202412010002", text(row(list, 10), R.id.odd_numbers));
	}

	@Test
	public void inquiriesShowTheServersRepliesAndAReplyTurnsIntoAnOrder() {
		TailAfterActivity tail = tail("10");
		// water_way_text switches to the inquiry list (R.id.list) and swaps the selected and
		// unselected colors of the two tab texts.
		tail.findViewById(R.id.water_way_text).performClick();
		assertEquals(tail.getResources().getColor(R.color.font_stab_select), color(root(tail), R.id.water_way_text));
		assertEquals(tail.getResources().getColor(R.color.font_stab_unselect), color(root(tail), R.id.indent_track_text));
		ListView list = waitForRows(tail, R.id.list, 3);
		assertEquals("1", text(root(tail), R.id.enquiry_num));
		assertEquals("1", text(root(tail), R.id.replied_num));
		// A closed inquiry hides zz_time; closed rows and rows still awaiting a reply have no
		// price, so yf shows 暂无询价 and number is hidden.
		View closed = row(list, 0);
		assertEquals("已关闭", text(closed, R.id.status));
		assertEquals(View.GONE, closed.findViewById(R.id.zz_time).getVisibility());
		assertEquals("询价中", text(row(list, 2), R.id.status));
		for (View unpriced : new View[] {closed, row(list, 2)}) {
			assertEquals("暂无询价", text(unpriced, R.id.yf));
			assertEquals(View.GONE, unpriced.findViewById(R.id.number).getVisibility());
		}

		// replied filters to the one answered inquiry, which shows its price of 62 元/吨 and the
		// order button.
		tail.findViewById(R.id.replied).performClick();
		list = waitForRows(tail, R.id.list, 1);
		View r = row(list, 0);
		assertEquals("含税运价", text(r, R.id.yd));
		assertEquals("62", text(r, R.id.number));
		assertEquals("元/吨", text(r, R.id.yf));
		assertEquals("2030-12-31 18:00", text(r, R.id.enquiry_time));
		assertEquals("自助下单", text(r, R.id.zz_button));
		// The button starts NewWeybillActivity filled from the inquiry: its id, type, start city,
		// end district and tonnage, with priceygwTure "0".
		r.findViewById(R.id.zz_button).performClick();
		Intent order = shadowOf(tail).getNextStartedActivity();
		assertEquals(NewWeybillActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("XJ202412010002", order.getStringExtra("waybillId20"));
		assertEquals("TX31", order.getStringExtra("moldlxid"));
		assertEquals("310100", order.getStringExtra("cityIdStart"));
		assertEquals("320115", order.getStringExtra("districtIdEnd"));
		assertEquals("30", order.getStringExtra("tunnagedun"));
		assertEquals("0", order.getStringExtra("priceygwTure"));
	}

	@Test
	public void aPlacedOrderRefreshesTheWaybillList() {
		TailAfterActivity tail = tail("10");
		waitForRows(tail, R.id.listView, 2);
		// Changing orderTypeId to "10" on the server moves waybill 2 into this list; the refresh
		// broadcast reloads it, giving three rows.
		store.waybill("YD202412010002").orderTypeId = "10";
		tail.sendBroadcast(new Intent(Constants.BROADCAST_REFRESH_TROCKORDER));
		waitForRows(tail, R.id.listView, 3);
	}

	@Test
	public void anExpiredReplyCannotTurnIntoAnOrder() {
		// A validTime in the past makes the reply's button show 报价已过期 and stop being clickable.
		store.inquiry("XJ202412010002").validTime = "2020-01-01 00:00";
		TailAfterActivity tail = tail("10");
		tail.findViewById(R.id.water_way_text).performClick();
		waitForRows(tail, R.id.list, 3);
		tail.findViewById(R.id.replied).performClick();
		View button = row(waitForRows(tail, R.id.list, 1), 0).findViewById(R.id.zz_button);
		assertEquals("报价已过期", ((TextView) button).getText().toString());
		assertFalse(button.isClickable());
	}

	@Test
	public void detailsShowTheFeesAndConfirmingThemReachesTheServerAndTheList() {
		TailAfterActivity tail = tail("00");
		ListView list = waitForRows(tail, R.id.listView, 6);
		assertEquals("费用待确认", text(find(list, "YD202412010004"), R.id.confrimFeeFlag));
		// details is started for result; f is kept so the result can be handed back to the list
		// later.
		ShadowActivity.IntentForResult f = tap(tail, list, "YD202412010004", R.id.details);
		WaybillDetailsActivity d = start(WaybillDetailsActivity.class, f.intent);
		waitFor("details", () -> text(root(d), R.id.waybillId).equals("No.YD202412010004"));
		ListView fees = (ListView) d.findViewById(R.id.fee_listview), confirm = (ListView) d.findViewById(R.id.comfirFee_listview);
		assertEquals("运费", text(row(fees, 0), R.id.fee));
		assertEquals("\uffe5840", text(row(fees, 0), R.id.fee_number));
		// Two fees await confirmation; the second is +200.00 with no invoice type shown, and the
		// total shown is +500.00.
		assertEquals(2, confirm.getAdapter().getCount());
		assertEquals("+200.00", text(row(confirm, 1), R.id.settleAmount));
		assertEquals(View.GONE, row(confirm, 1).findViewById(R.id.invoiceTypeName).getVisibility());
		assertEquals("+500.00", text(root(d), R.id.feeAmount));
		View button = d.findViewById(R.id.tv_fee);
		assertEquals(View.VISIBLE, button.getVisibility());

		// Confirming sets the server flag to "30", hides the button and sets RESULT_OK; passing
		// that result to TailAfterActivity reloads its list, so the row reads 费用已确认.
		button.performClick();
		waitForToast("费用确认成功");
		assertEquals("30", store.waybill("YD202412010004").confrimFeeFlag);
		waitFor("button hidden", () -> button.getVisibility() == View.GONE);
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		shadowOf(tail).receiveResult(f.intent, Activity.RESULT_OK, null);
		waitFor("list reloaded", () -> text(find(list, "YD202412010004"), R.id.confrimFeeFlag).equals("费用已确认"));
	}

	@Test
	public void aWaybillsPhotosOpenOneByOneOrAsReturnedReceipts() {
		signIn("13800000001");
		WaybillDetailsActivity d = start(WaybillDetailsActivity.class,
				new Intent(app, WaybillDetailsActivity.class).putExtra("waybillId", "YD202412010005"));
		// Waits for the details reply before asking for photos.
		waitFor("details", () -> text(root(d), R.id.waybillId).length() > 0);
		d.findViewById(R.id.check_picture).performClick();
		// A ProgressDialog shows while the photo list loads; the wait ends once the latest alert
		// is no longer one, meaning the item list is up.
		waitFor("photo list", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[到达提货点, 提货完成, 运输在途, 到达卸货点, 已返单]", java.util.Arrays.toString(shadowOf(list).getItems()));

		shadowOf(list).clickOnItem(0);
		Intent first = shadowOf(d).getNextStartedActivity();
		// Item 0 passes imgstatus "10" and the two returned-receipt statuses as fandanimgstatus.
		assertEquals("10", first.getStringExtra("imgstatus"));
		assertEquals(2, first.getStringArrayExtra("fandanimgstatus").length);
		PhotoActivity p = start(PhotoActivity.class, first);
		assertEquals("到达提货点", text(root(p), R.id.title_name));
		View img = p.findViewById(R.id.img_view);
		waitFor("photo served", () -> ((android.widget.ImageView) img).getDrawable() != null);

		// The last item, 已返单, opens PhotoActivity in pager mode with two indicator dots.
		shadowOf(list).clickOnItem(4);
		PhotoActivity receipts = start(PhotoActivity.class, shadowOf(d).getNextStartedActivity());
		assertEquals("已返单", text(root(receipts), R.id.title_name));
		assertEquals(View.VISIBLE, receipts.findViewById(R.id.viewPager).getVisibility());
		assertEquals(2, ((android.view.ViewGroup) receipts.findViewById(R.id.viewGroup)).getChildCount());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) receipts.findViewById(R.id.viewPager);
		// Moves the pager by each step without animation and idles the looper, then requires a
		// laid-out view at the current page and on both sides of it.
		for (int step : new int[] {0, 1, -1, -1}) {
			pager.setCurrentItem(pager.getCurrentItem() + step, false);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			for (int side = -1; side <= 1; side++)
				assertTrue("a picture on page " + (pager.getCurrentItem() + side), pageShown(pager, side));
		}

		// Waybill YD202412010001 has no photos, so the same button only toasts 暂无图片.
		WaybillDetailsActivity none = start(WaybillDetailsActivity.class,
				new Intent(app, WaybillDetailsActivity.class).putExtra("waybillId", "YD202412010001"));
		waitFor("details", () -> text(root(none), R.id.waybillId).length() > 0);
		none.findViewById(R.id.check_picture).performClick();
		waitForToast("暂无图片");
	}

	/** Opens the payment dialog of waybill 3 (in transit), made unpaid at the given price. */
	private PaymentDialog payDialog(String price) {
		// Making waybill 3 unpaid at the given price lets its tail_after link in status "30" open
		// PaymentDialog with that price as cjPrice.
		Store.Waybill b = store.waybill("YD202412010003");
		b.paymentStatus = "0";
		b.price = price;
		TailAfterActivity tail = tail("30");
		ShadowActivity.IntentForResult f = tap(tail, waitForRows(tail, R.id.listView, 1), "YD202412010003", R.id.tail_after);
		assertEquals(price, f.intent.getStringExtra("cjPrice"));
		PaymentDialog pay = start(PaymentDialog.class, f.intent);
		// The bank account arrives asynchronously; once it is shown, the dialog's data has loaded.
		waitFor("transfer details", () -> text(root(pay), R.id.tv_bank_account_desc).equals("1001234567890000123"));
		assertEquals(price, text(root(pay), R.id.money));
		return pay;
	}

	@Test
	public void aTailIsPaidFromTheDeposit() {
		Store.Ledger deposit = store.account("13800000001").deposit;
		// The valid balance before paying; afterwards it must be exactly 73 lower, compared with
		// compareTo so the BigDecimals' scales don't matter.
		BigDecimal before = deposit.valid();
		PaymentDialog pay = payDialog("73");
		pay.findViewById(R.id.affirm1).performClick();
		waitForToast("支付成功");
		// Result code 100 is what the dialog returns after a successful payment.
		assertEquals(100, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
		assertEquals("1", store.waybill("YD202412010003").paymentStatus);
		assertEquals(0, before.subtract(new BigDecimal("73")).compareTo(deposit.valid()));
	}

	@Test
	public void payingMoreThanTheDepositIsRefusedAndOtherWaysStayUnpaid() {
		// The available deposit formatted by Store.money, because the refusal toast quotes it;
		// 99999 is more than this balance.
		String valid = Store.money(store.account("13800000001").deposit.valid());
		PaymentDialog pay = payDialog("99999");
		pay.findViewById(R.id.affirm1).performClick();
		waitForToast("保证金余额不足,可用保证金" + valid + "元,请先充值3003");
		assertFalse(pay.isFinishing());
		assertEquals("0", store.waybill("YD202412010003").paymentStatus);

		// WeChat only toasts that it isn't open yet; the offline choice then moves view_pager3 to
		// its transfer page.
		pay.findViewById(R.id.tv_wechat).performClick();
		pay.findViewById(R.id.affirm1).performClick();
		waitForToast("暂未开通，请选择其它支付方式。");
		pay.findViewById(R.id.tv_xianxia).performClick();
		pay.findViewById(R.id.affirm1).performClick();
		waitFor("transfer page", () -> ((android.support.v4.view.ViewPager) pay.findViewById(R.id.view_pager3)).getCurrentItem() == 1);
		((android.widget.CheckBox) pay.findViewById(R.id.cbox)).setChecked(true);
		// Ticking cbox and tapping know closes with RESULT_CANCELED, stores pay "1" and leaves the
		// waybill unpaid.
		pay.findViewById(R.id.know).performClick();
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
		assertEquals("1", prefs().getValueFromKey("com.brinevan.logistics.pay"));
		assertEquals("0", store.waybill("YD202412010003").paymentStatus);
	}

	@Test
	public void aDeliveredWaybillIsEvaluatedAndTheEvaluationReadBack() {
		TailAfterActivity tail = tail("00");
		ShadowActivity.IntentForResult f = tap(tail, waitForRows(tail, R.id.listView, 6), "YD202412010004", R.id.evaluate);
		EvaluateActivity e = start(EvaluateActivity.class, f.intent);
		// The activity first queries any existing assessment behind a dialog; the form is filled
		// only once that dialog is hidden.
		waitFor("assessment queried", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		((RatingBar) e.findViewById(com.brinevan.agent.R.id.rb_timeliness)).setRating(4);
		((RatingBar) e.findViewById(com.brinevan.agent.R.id.rb_quality)).setRating(3);
		((EditText) e.findViewById(com.brinevan.agent.R.id.et_message)).setText("准时 送达&好");
		e.findViewById(R.id.bt_submit).performClick();
		waitForToast("评价成功");
		assertTrue(e.isFinishing());
		Store.Assess a = store.assessments.get("YD202412010004");
		// Satisfaction is left untouched and is submitted as 5.
		assertEquals("4 3 5 准时 送达&好", a.timeliness + " " + a.quality + " " + a.satisfaction + " " + a.message);

		// Reopening with the same intent reads the assessment back: the ratings and message are
		// filled in, submit is gone and the message can't be edited.
		EvaluateActivity again = start(EvaluateActivity.class, f.intent);
		RatingBar quality = (RatingBar) again.findViewById(com.brinevan.agent.R.id.rb_quality);
		waitFor("assessment read back", () -> quality.getRating() == 3);
		assertEquals("准时 送达&好", ((EditText) again.findViewById(com.brinevan.agent.R.id.et_message)).getText().toString());
		assertEquals(View.GONE, again.findViewById(R.id.bt_submit).getVisibility());
		assertFalse(again.findViewById(com.brinevan.agent.R.id.et_message).isEnabled());
	}
}
