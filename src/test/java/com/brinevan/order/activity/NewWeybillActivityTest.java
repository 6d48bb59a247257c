/*
 * Walks order entry from a quote on MainActivity, or from a replied inquiry, to a waybill in the
 * store, and pins the weight, address and fee rules of the form. Child screens are driven for a
 * result in pairs: open taps a row, keeps the started intent in started and builds the child; back
 * checks the child finished, hands its result code and intent to the bill and runs the main
 * looper. point and weight fill a row of hand_listview, and submitted waits for the store's
 * waybill list to grow. The tall screen qualifier gives that list room to lay out its rows, which
 * getChildAt needs.
 */
package com.brinevan.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinevan.AppCase;
import com.brinevan.agent.activity.AgentCompanySelect;
import com.brinevan.agent.activity.R;
import com.brinevan.order.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** E1-E7: from a quote to a submitted self-service order, and the rules the order form rests on. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class NewWeybillActivityTest extends AppCase {
	/**
	 * Set by each open and read by the next back, so a back always answers the screen opened last.
	 */
	private ShadowActivity.IntentForResult started;

	/** The quote page of a signed-in user, filled through its own rows' results, answers T+0's self-order button. */
	private Intent quote(String hand, String unhand) {
		signIn("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each picker row is answered with RESULT_OK and the extras that row reads: start and end
		// city and district, product type with tonnage 30, and the loading and unloading point
		// counts.
		answer(main, R.id.queryaddress, new Intent().putExtra("cityId", "130200").putExtra("cityName", "唐山")
				.putExtra("districtId", "130203").putExtra("districtName", "路北区"));
		answer(main, R.id.unload, new Intent().putExtra("cityId", "120100").putExtra("cityName", "天津")
				.putExtra("districtId", "120116").putExtra("districtName", "滨海新区"));
		answer(main, R.id.mold_tunnage, new Intent().putExtra("lxid", "TX31").putExtra("lx", "热轧卷").putExtra("ds", "30"));
		answer(main, R.id.zhuang_xie, new Intent().putExtra("ass", hand).putExtra("unass", unhand));
		main.findViewById(R.id.searche_price_button).performClick();
		TextView price = (TextView) main.findViewById(R.id.yuan);
		// The quote arrives asynchronously; a non-empty price text marks it.
		waitFor("quote", () -> price.length() > 0);
		main.findViewById(R.id.zz_button).performClick();
		Intent bill = shadowOf(main).getNextStartedActivity();
		// The self-order intent must carry the shown price as priceygwTure.
		assertEquals(price.getText().toString(), bill.getStringExtra("priceygwTure"));
		return bill;
	}

	private void answer(Activity a, int row, Intent result) {
		a.findViewById(row).performClick();
		// The result must carry the intent the row started, so the next started-for-result entry
		// is taken right after the tap.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
	}

	/** Order entry as the inquiry list starts it for a replied inquiry (no quote price). */
	private NewWeybillActivity fromInquiry(String hand, String unhand) {
		signIn("13800000001");
		Intent i = new Intent(app, NewWeybillActivity.class);
		String[] kv = {"price11", "0", "price0", "0", "price6", "0", "priceAdd1", "0", "priceAdd2", "0", "cityNameStart", "上海",
				"cityIdStart", "310100", "districtNameStart", "", "districtIdStart", "310113", "cityNameEnd", "南京", "cityIdEnd", "320100",
				"districtNameEnd", "", "districtIdEnd", "320115", "moldlx", "热轧卷 Q235", "moldlxid", "TX31", "tunnagedun", "30",
				"zhuangshu", hand, "xieshu", unhand, "priceygwTure", "0", "waybillId20", "XJ202412010002"};
		// kv holds a key then its value, so k steps by two; the prices are all 0 and waybillId20
		// names the inquiry whose reply later sets the price.
		for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
		return loaded(Robolectric.buildActivity(NewWeybillActivity.class, i).setup().get());
	}

	private NewWeybillActivity loaded(NewWeybillActivity bill) {
		TextView start = (TextView) bill.findViewById(R.id.indent_startdate);
		// The start date fills once the order requirements are loaded, so rows must not be touched
		// before this returns.
		waitFor("order requirements", () -> start.length() > 0);
		return bill;
	}

	private <T extends Activity> T open(Activity from, int view, Class<T> cls) {
		from.findViewById(view).performClick();
		started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	private void back(Activity from, Activity child) {
		// The child must have finished, which is when its result code and intent are final.
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		// Idling runs pending main-looper work before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(Activity bill, int row, int id) {
		ListView list = (ListView) bill.findViewById(R.id.hand_listview);
		// Row indices count point rows only: header views are skipped, so row 0 is the first point
		// row.
		return list.getChildAt(list.getHeaderViewsCount() + row).findViewById(id);
	}

	/** Touch on a row's point field, then the address entry it opens. */
	private static void point(Activity bill, int row, int id, String address) {
		// The point field opens its address dialog on a touch, not a click, so an ACTION_UP event
		// at 0,0 is sent straight to it.
		row(bill, row, id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_zx_add)).setText(address);
		d.findViewById(R.id.tv_conform).performClick();
		// Confirming must close the dialog before the looper is idled.
		assertFalse(d.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types a weight and leaves the field. */
	private static void weight(Activity bill, int row, String w) {
		EditText e = (EditText) row(bill, row, R.id.et_weight_1);
		e.setText(w);
		// Calling the focus listener with false is how leaving the field reaches the form; that is
		// when it works out the remaining tonnage.
		e.getOnFocusChangeListener().onFocusChange(e, false);
	}

	private Store.Waybill submitted(int before) {
		waitFor("the new waybill", () -> {
			// The server thread adds waybills, so the list is read under the store's lock.
			synchronized (store) {
				return store.waybills.size() > before;
			}
		});
		synchronized (store) {
			// The new waybill is the last one added.
			return store.waybills.get(store.waybills.size() - 1);
		}
	}

	@Test
	public void quoteToSubmittedOrderWithShipperPointsFeesAndSpecialRequirement() {
		// Two loading and two unloading points, so rows 0 and 1 each have a load and an unload
		// field.
		NewWeybillActivity bill = loaded(Robolectric.buildActivity(NewWeybillActivity.class, quote("2", "2")).setup().get());
		assertEquals("唐山 路北区", ((TextView) bill.findViewById(R.id.start_add)).getText().toString());
		assertEquals("上海宝钢贸易有限公司", ((TextView) bill.findViewById(R.id.tv_compName)).getText().toString());

		AgentCompanySelect sel = open(bill, R.id.w_agent_infor_item, AgentCompanySelect.class);
		ListView coms = (ListView) sel.findViewById(R.id.lv_agent_coms);
		// This account has two shippers; confirming before picking one only toasts.
		waitFor("shippers", () -> coms.getCount() == 2);
		sel.findViewById(R.id.bt_select_com).performClick();
		assertEquals("请先选择一个货主.", ShadowToast.getTextOfLatestToast());
		shadowOf(coms).performItemClick(1);
		sel.findViewById(R.id.bt_select_com).performClick();
		back(bill, sel);
		// Picking a shipper reloads its requirements behind a progress dialog; the dialog closing
		// marks the reload done.
		waitFor("the chosen shipper's requirements", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("天津钢联物资有限公司", ((TextView) bill.findViewById(R.id.tv_compName)).getText().toString());

		point(bill, 0, R.id.et_zhuang_1, "路北区钢厂东门");
		point(bill, 0, R.id.et_xie_1, "滨海新区一号库");
		point(bill, 1, R.id.et_zhuang_1, "路北区钢厂西门");
		point(bill, 1, R.id.et_xie_1, "滨海新区二号库");
		weight(bill, 0, "12");
		// Worked remainder: tonnage 30 minus the 12 typed in row 0 leaves 18.0, written into row
		// 1.
		assertEquals("18.0", ((EditText) row(bill, 1, R.id.et_weight_1)).getText().toString());
		((EditText) row(bill, 0, R.id.et_quantity_1)).setText("3");
		((EditText) row(bill, 1, R.id.et_quantity_1)).setText("4");

		IncludeCostAcitvity fees = open(bill, R.id.include_cost, IncludeCostAcitvity.class);
		// The fee screen receives payment type XF, which decides its default issuer, as the DF
		// case below shows.
		assertEquals("XF", started.intent.getStringExtra("paymentType"));
		fees.findViewById(R.id.cc1).performClick();
		fees.findViewById(R.id.writ111).performClick();
		// cc1 ticks the storage fee and writ111 picks its invoice rate; bt_exitlogin1 confirms and
		// finishes the screen.
		fees.findViewById(R.id.bt_exitlogin1).performClick();
		back(bill, fees);
		assertEquals("仓储费 ", ((TextView) bill.findViewById(R.id.costa)).getText().toString());

		SpecialWebActivity web = open(bill, R.id.special, SpecialWebActivity.class);
		WebView wv = (WebView) web.findViewById(R.id.webview);
		assertEquals(Config.DOMAIN + Config.SPECIAL_CONTRAL, shadowOf(wv).getLastLoadedUrl());
		// The page's script calls are made directly on the interface registered as SpecialObj.
		SpecialWebActivity.SpecialJsInterface js = (SpecialWebActivity.SpecialJsInterface) shadowOf(wv).getJavascriptInterface("SpecialObj");
		Store.Special night = store.specials.get(0), tarp = store.specials.get(1);
		js.setParam(night.key, night.value, night.desc, night.remark, night.type);
		// tarp is sent with value 0, so only night gets a price line below.
		js.setParam(tarp.key, "0", tarp.desc, tarp.remark, tarp.type);
		js.setText(night.desc);
		js.setUrl("&spec_" + night.key + "=" + night.value);
		js.webClose();
		back(bill, web);
		assertEquals(night.desc, ((TextView) bill.findViewById(R.id.special_requirements)).getText().toString());
		LinearLayout lines = (LinearLayout) bill.findViewById(R.id.sepcPriceList);
		assertEquals(1, lines.getChildCount());
		assertEquals("￥" + night.value, ((TextView) lines.getChildAt(0).findViewById(R.id.baojia_ton)).getText().toString());

		int before = store.waybills.size();
		bill.findViewById(R.id.xiadan).performClick();
		Store.Waybill b = submitted(before);
		waitForToast("下单成功");
		assertTrue(bill.isFinishing());
		// 40002 comes from the shipper picked at position 1; the inquiry test below keeps 40001.
		assertEquals("40002", b.agUserId);
		assertEquals("30", b.weight);
		// 7 is the sum of the quantities 3 and 4; weight is the full tonnage 30.
		assertEquals("7", b.number);
		assertEquals("130203", b.startDistrict);
		assertEquals(night.desc, b.remark);
		assertEquals(night.value, b.special.get(night.key));
		// Row 1's points and its 18.0 remainder must appear in the JSON sent as cntDetails; the
		// message prints the whole string on failure.
		assertTrue(b.cntDetails, b.cntDetails.contains("\"startAddr\":\"路北区钢厂西门\",\"destAddr\":\"滨海新区二号库\",\"subNetWeight\":\"18.0\""));
		// The storage fee goes out with invoice type 11, picked by writ111.
		assertTrue(b.feeDetails, b.feeDetails.contains("\"feeType\":\"STORAGE_FEE\"") && b.feeDetails.contains("\"invoiceType\":\"11\""));
	}

	@Test
	public void submitWithAnEmptyPointIsRefusedAndAnInquiryOrderTakesTheRepliedPrice() {
		// One load and one unload point: row 0 takes the load address, row 1 the unload address
		// and the weight.
		NewWeybillActivity bill = fromInquiry("1", "1");
		int before = store.waybills.size();
		bill.findViewById(R.id.xiadan).performClick();
		// Submit checks the load address first, then the unload address, and sends nothing while
		// either is empty.
		assertEquals("请填写装货地址", ShadowToast.getTextOfLatestToast());
		point(bill, 0, R.id.et_load_1, "路北区钢厂东门");
		bill.findViewById(R.id.xiadan).performClick();
		assertEquals("请填写卸货地址", ShadowToast.getTextOfLatestToast());
		point(bill, 1, R.id.et_xie_1, "滨海新区一号库");
		EditText w = (EditText) row(bill, 1, R.id.et_weight_1);
		assertEquals("30.0", w.getText().toString());
		// With one unloading row the whole tonnage of 30 is written there and the field is locked.
		assertFalse(w.isEnabled());
		assertEquals(before, store.waybills.size());
		bill.findViewById(R.id.xiadan).performClick();
		Store.Waybill b = submitted(before);
		// The price extras were all 0; 62 comes from the inquiry's reply.
		assertEquals("62", b.price);
		assertEquals("40001", b.agUserId);
		assertEquals("热轧卷 Q235", b.productTypeName);
	}

	/** One load point: its row has no weight, so hdatas[i] is row i+2; the remainder goes to the row of the point left at 0. */
	@Test
	public void singleLoadPointSharesItsAddressAndTheRemainderFillsTheEmptyUnloadRow() {
		// One load point and three unloading rows, 1 to 3.
		NewWeybillActivity bill = fromInquiry("1", "3");
		point(bill, 0, R.id.et_load_1, "路北区钢厂东门");
		point(bill, 2, R.id.et_xie_1, "滨海新区二号库");
		weight(bill, 2, "10");
		weight(bill, 3, "5");
		// Worked remainder: 30 minus 10 in row 2 and 5 in row 3 leaves 15.0 in row 1, the only
		// weight still at 0; hdatas index 0 is that row.
		assertEquals("15.0", ((EditText) row(bill, 1, R.id.et_weight_1)).getText().toString());
		assertEquals("15.0", bill.hdatas.get(0).getSubNetWeight());
		// The single load address is copied into every unloading entry.
		for (int i = 0; i < 3; i++) assertEquals("路北区钢厂东门", bill.hdatas.get(i).getStartAddr());
		assertEquals("滨海新区二号库", bill.hdatas.get(1).getDestAddr());
		// Row 1 got a weight but no address, so its destination stays empty.
		assertEquals("", bill.hdatas.get(0).getDestAddr());
	}

	/** Every weight filled but short of the tunnage: no weight is left at 0 to take the rest, so none changes. */
	@Test
	public void weightsShortOfTheTunnageWithNoneEmptyStayAsTyped() {
		NewWeybillActivity bill = fromInquiry("2", "2");
		weight(bill, 0, "10");
		// Leaving row 0 at 10 fills row 1 with 30 - 10 = 20.0.
		assertEquals("20.0", ((EditText) row(bill, 1, R.id.et_weight_1)).getText().toString());
		weight(bill, 1, "15");
		// Row 1 changed to 15 makes a total of 25; no weight is at 0, so both keep what was typed.
		assertEquals("15", ((EditText) row(bill, 1, R.id.et_weight_1)).getText().toString());
		assertEquals("10", bill.hdatas.get(0).getSubNetWeight());
		assertEquals("15", bill.hdatas.get(1).getSubNetWeight());
	}

	/** The remainder filled in once is not written again over the user's own weights that reach the tunnage. */
	@Test
	public void aFilledRemainderDoesNotComeBackOverTheUsersWeight() {
		NewWeybillActivity bill = fromInquiry("2", "2");
		weight(bill, 0, "10");
		// Row 1 already holds 20.0 from the first edit, so changing row 0 to 12 rewrites nothing.
		weight(bill, 0, "12");
		weight(bill, 1, "18");
		// 12 + 18 reaches 30, and the typed 18 stays in both the field and hdatas.
		assertEquals("18", ((EditText) row(bill, 1, R.id.et_weight_1)).getText().toString());
		assertEquals("18", bill.hdatas.get(1).getSubNetWeight());
	}

	/** A weight field holding only "." is no weight: leaving it or submitting asks for one. */
	@Test
	public void aLoneDecimalPointIsNoWeight() {
		// One load and two unloading points, all addresses filled, so only the weight can refuse
		// the submit.
		NewWeybillActivity bill = fromInquiry("1", "2");
		point(bill, 0, R.id.et_load_1, "路北区钢厂东门");
		point(bill, 1, R.id.et_xie_1, "滨海新区一号库");
		point(bill, 2, R.id.et_xie_1, "滨海新区二号库");
		EditText w = (EditText) row(bill, 1, R.id.et_weight_1);
		w.setText(".");
		bill.findViewById(R.id.xiadan).performClick();
		assertEquals("请填写货物重量", ShadowToast.getTextOfLatestToast());
		w.getOnFocusChangeListener().onFocusChange(w, false);
		// Leaving the field does not rewrite the lone point.
		assertEquals(".", w.getText().toString());
	}

	private IncludeCostAcitvity fees(Intent extras) {
		// Builds the fee screen directly with the given extras, the way the bill opens it with a
		// previous result.
		return Robolectric.buildActivity(IncludeCostAcitvity.class, new Intent(app, IncludeCostAcitvity.class).putExtras(extras)).setup().get();
	}

	private static boolean checked(Activity a, int id) {
		return ((RadioButton) a.findViewById(id)).isChecked();
	}

	@Test
	public void includedFeesKeepTheChosenIssuerAndRateWhenReopenedAndReticked() {
		IncludeCostAcitvity a = fees(new Intent().putExtra("paymentType", "XF"));
		// XF starts with issuer brinevan1 checked.
		assertTrue(checked(a, R.id.brinevan1));
		a.findViewById(R.id.cc1).performClick();
		a.findViewById(R.id.writ111).performClick();
		a.findViewById(R.id.bt_exitlogin1).performClick();
		Intent first = shadowOf(a).getResultIntent();
		assertEquals("1", first.getStringExtra("invoiceCompanyId1"));
		assertEquals("11", first.getStringExtra("invoiceType1"));

		// The first result passed back in as extras reopens the screen; it must restore the ticked
		// issuer and rate.
		IncludeCostAcitvity b = fees(first);
		assertTrue(checked(b, R.id.brinevan1) && checked(b, R.id.writ111));
		b.findViewById(R.id.cc1).performClick();
		// Unticking and reticking cc1 must keep issuer 1, invoice type 11 and rate 0.11 instead of
		// resetting them.
		b.findViewById(R.id.cc1).performClick();
		b.findViewById(R.id.bt_exitlogin1).performClick();
		Intent second = shadowOf(b).getResultIntent();
		// Pairs of key and expected value; entry 2, never ticked, returns a single space in its
		// type fields.
		String[] kept = {"feeType1", "STORAGE_FEE", "invoiceCompanyId1", "1", "invoiceType1", "11", "taxRate1", "0.11", "paymentWay1", "10",
				"feeType2", " ", "invoiceType2", " "};
		for (int k = 0; k < kept.length; k += 2) assertEquals(kept[k], kept[k + 1], second.getStringExtra(kept[k]));

		IncludeCostAcitvity df = fees(new Intent().putExtra("paymentType", "DF"));
		assertTrue(checked(df, R.id.entrepot1));
		// DF checks entrepot1 instead and hides the writ111 rate.
		assertEquals(View.GONE, df.findViewById(R.id.writ111).getVisibility());
	}

	/** Entry 2 left unticked, then ticked on the reopened screen: it returns the rate its checked radio shows. */
	@Test
	public void machineFeeTickedOnAReopenedScreenReturnsTheShownRate() {
		IncludeCostAcitvity a = fees(new Intent().putExtra("paymentType", "XF"));
		// Confirming with nothing ticked gives the result the reopened screen then starts from.
		a.findViewById(R.id.bt_exitlogin1).performClick();
		IncludeCostAcitvity b = fees(shadowOf(a).getResultIntent());
		b.findViewById(R.id.cc2).performClick();
		b.findViewById(R.id.bt_exitlogin1).performClick();
		Intent r = shadowOf(b).getResultIntent();
		assertEquals("MACHINE_FEE", r.getStringExtra("feeType2"));
		assertEquals("6", r.getStringExtra("invoiceType2"));
		assertEquals("0.06", r.getStringExtra("taxRate2"));
		// The returned type 6 and rate 0.06 match writ62, the radio shown checked.
		assertTrue(checked(b, R.id.writ62));
	}

	/** The special-requirements page follows links on its own domain only, so no other site reaches SpecialObj. */
	@Test
	public void specialRequirementsPageLoadsNoLinkToAnotherHost() {
		signIn("13800000001");
		SpecialWebActivity web = Robolectric.buildActivity(SpecialWebActivity.class, new Intent(app, SpecialWebActivity.class)
				.putExtra("flag", Config.SPECIAL_CONTRAL).putExtra("tilte", "特殊要求")).setup().get();
		WebView wv = (WebView) web.findViewById(R.id.webview);
		String own = Config.DOMAIN + "/inlineApp/specialExplain2.htm";
		// A link on Config.DOMAIN is taken over by the client (true) and loaded into the same
		// view.
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, own));
		assertEquals(own, shadowOf(wv).getLastLoadedUrl());
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://elsewhere.example/page.htm");
		// The other host's link is not loaded: the last loaded URL is still the own page.
		assertEquals(own, shadowOf(wv).getLastLoadedUrl());
	}
}
