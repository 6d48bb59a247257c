/*
 * Robolectric tests that drive MainActivity's freight-query tab end to end and check the form
 * texts, toasts and the inquiries recorded in store. openTab0 must run first, because it builds
 * main, which every other helper taps. tap clicks a view and returns the activity it started for
 * result, open builds that activity from the same intent, and giveBack replays the finished
 * activity's result into its starter. pickPlace, pickGoods and pickCounts chain these three to
 * fill one form field each, and search then waits for the quote. Each step idles the main looper
 * so that posted work is done before the next assertion.
 */
package com.brinevan.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brinevan.AppCase;
import com.brinevan.order.activity.AssActivity;
import com.brinevan.order.activity.CityActivity;
import com.brinevan.order.activity.HistoryListActivity;
import com.brinevan.order.activity.LoginActivity;
import com.brinevan.order.activity.MainActivity;
import com.brinevan.order.activity.ManualOrdersActivitty;
import com.brinevan.order.activity.MoldSumActivity;
import com.brinevan.order.activity.NewWeybillActivity;
import com.brinevan.order.activity.R;
import com.brinevan.order.data.CityData;
import com.brinevan.order.util.StrJson;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Tab 查询运价: the form, its pickers, the quote and the orders placed from it (Q1-Q9). */
public class FreightQueryTest extends AppCase {
	/**
	 * Set by openTab0 and rebuilt in one test after the old one finishes, so helpers always act on
	 * the current MainActivity.
	 */
	private MainActivity main;

	/**
	 * Runs the tasks already queued on the main looper, so the work a click posts, such as page
	 * switches and adapter updates, has happened before anything is read.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Tab 0 after the start-up sync has loaded cities and goods, signed in as mobile unless null. */
	private void openTab0(String mobile) {
		// Both version prefs must match exactly along with the finish flag, so the city and goods
		// lists the pickers read are loaded before MainActivity is built.
		waitFor("start-up sync", () -> StrJson.isExceFinsh && "2".equals(prefs().getValueFromKey("com.brinevan.logistics.city_verison"))
				&& "5".equals(prefs().getValueFromKey("com.brinevan.logistics.product_verison")));
		// Signing in happens before the activity is built, so the tab starts with the session
		// already present.
		if (mobile != null) signIn(mobile);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Consumes the next started-for-result entry. It is null if the click started nothing for
	 * result, and open would then fail on started.intent.
	 */
	private IntentForResult tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/** The picked result goes back to its starter the way the app receives it. */
	private void giveBack(Activity starter, IntentForResult started, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(starter).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle();
	}

	private <T extends Activity> T open(Class<T> c, IntentForResult started) {
		// Comparing the component class first makes a click that opened the wrong screen fail with
		// a clear mismatch instead of a cast or view error.
		assertEquals(c.getName(), started.intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(c, started.intent).setup().get();
		idle();
		return a;
	}

	private static GridView grid(View row) {
		return (GridView) row.findViewById(R.id.gridview);
	}

	/**
	 * The row view is built fresh from the adapter with no convertView. In CityActivity the
	 * hot-city grid is row 0 until a history row exists, and then it moves to row 1.
	 */
	private static GridView listGrid(Activity a, int row) {
		ListView l = (ListView) a.findViewById(R.id.pb_listvew);
		return grid(l.getAdapter().getView(row, null, l));
	}

	private static void tapCell(GridView g, int pos) {
		// Position and id are both pos, and there is no clicked view, so the listener works only
		// from the position.
		g.performItemClick(null, pos, pos);
		idle();
	}

	/** Taps the A–Z row of the city; returns the district page's grid. */
	private static GridView tapCityRow(CityActivity c, String city) {
		ListView l = (ListView) c.findViewById(R.id.pb_listvew);
		for (int i = 0; i < l.getCount(); i++) {
			Object o = l.getItemAtPosition(i);
			if (o instanceof CityData && city.equals(((CityData) o).getDistrict().getCityName())) l.performItemClick(null, i, i);
		}
		idle();
		return districtGrid(c);
	}

	/**
	 * Asserts page 1 first, so a tap that failed to open a district page fails here rather than
	 * returning the list page's grid.
	 */
	private static GridView districtGrid(CityActivity c) {
		ViewPager p = (ViewPager) c.findViewById(R.id.city_pager);
		assertEquals(1, p.getCurrentItem());
		return grid(((FragmentPagerAdapter) p.getAdapter()).getItem(1).getView());
	}

	/**
	 * The index is used as the cell position in the hot grid. An AssertionError naming the city is
	 * thrown if it is not listed.
	 */
	private static int hotIndex(String city) {
		List<CityData> hot = StrJson.getHotCitys();
		for (int i = 0; i < hot.size(); i++) if (hot.get(i).getDistrict().getCityName().equals(city)) return i;
		throw new AssertionError(city);
	}

	/** Start (row queryaddress) or end (unload) through CityActivity: a hot-city cell or an A–Z row, then a district. */
	private void pickPlace(int row, boolean hot, String city, int district) {
		IntentForResult started = tap(main, row);
		CityActivity c = open(CityActivity.class, started);
		if (hot) tapCell(listGrid(c, 0), hotIndex(city));
		tapCell(hot ? districtGrid(c) : tapCityRow(c, city), district);
		giveBack(main, started, c);
	}

	/**
	 * The goods grid is taken from the last list row, and type is its cell position. The tons
	 * string goes through the picker's own validation, and an input it rejects leaves the picker
	 * open, so giveBack's finishing check fails.
	 */
	private void pickGoods(int type, String tons) {
		IntentForResult started = tap(main, R.id.mold_tunnage);
		MoldSumActivity m = open(MoldSumActivity.class, started);
		ListView l = (ListView) m.findViewById(R.id.pb_listvew);
		tapCell(listGrid(m, l.getCount() - 1), type);
		((EditText) m.findViewById(R.id.product_num)).setText(tons);
		m.findViewById(R.id.submit_tv).performClick();
		giveBack(main, started, m);
	}

	/**
	 * The values are set directly on the NumberPickers rather than by scrolling them.
	 */
	private void pickCounts(int load, int unload) {
		IntentForResult started = tap(main, R.id.zhuang_xie);
		AssActivity a = open(AssActivity.class, started);
		((NumberPicker) a.findViewById(R.id.id_province)).setValue(load);
		((NumberPicker) a.findViewById(R.id.id_city)).setValue(unload);
		a.findViewById(R.id.btn_confirm).performClick();
		giveBack(main, started, a);
	}

	/** 唐山 路北区 → 天津 (hot) 北辰区, 马口铁(镀锡) 3 t, 2装2卸; searched, quote shown. */
	private void searchTangshanTianjin() {
		pickPlace(R.id.queryaddress, false, "唐山", 1);
		pickPlace(R.id.unload, true, "天津", 0);
		pickGoods(5, "3");
		pickCounts(2, 2);
		search();
	}

	/**
	 * The quote arrives asynchronously, so the yuan text becoming non-empty marks the search as
	 * done.
	 */
	private void search() {
		main.findViewById(R.id.searche_price_button).performClick();
		waitFor("quote", () -> text(main, R.id.yuan).length() > 0);
	}

	private ViewPager formPager() {
		return (ViewPager) main.findViewById(R.id.vPager);
	}

	/**
	 * Confirms the app's own two-button dialog by its confirm_btn, without idling afterwards.
	 */
	private static void confirmTwoButtonDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.confirm_btn).performClick();
	}

	private static void waitForOrderDialog() {
		waitFor("order dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请等待工作人员处理".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	@Test
	public void quoteIsComputedByTheServerFromThePickedRouteGoodsTonnageAndCounts() {
		openTab0(null);
		searchTangshanTianjin();
		assertEquals("唐山 路北区", text(main, R.id.start_add));
		assertEquals("天津 北辰区", text(main, R.id.stop_add));
		assertEquals("马口铁(镀锡)  3.0吨", text(main, R.id.tv_product));
		assertEquals("2装2卸", text(main, R.id.tv_zx));
		// rate 45 + 马口铁 8 + 2 extra points × 3 = 59; T+0 +10, T+1 +5, T+2 +0; ≤5 t rides along (搭车) at +30
		assertEquals("69", text(main, R.id.yuan));
		assertEquals("(当天提货)", text(main, R.id.tv_tihuo_time));
		assertEquals("含税价,2装2卸,预计1天到达", text(main, R.id.tv_price_infor));
		assertEquals("64", text(main, R.id.tv_price_mt_yuan));
		assertEquals("59", text(main, R.id.tv_price_ht_yuan));
		assertEquals("运钢搭车", text(main, R.id.tv_dache));
		assertEquals("89", text(main, R.id.tv_price_dp_yuan));
		assertEquals(View.VISIBLE, main.findViewById(R.id.lly_hrth).getVisibility());
		assertTrue(main.findViewById(R.id.rg_button).isClickable());
		assertEquals("自助下单", text(main, R.id.zz_button));
		assertTrue(main.findViewById(R.id.zz_button).isClickable());
		// Q7: the rules bubble for 搭车, toggled by the tip
		main.findViewById(R.id.tv_tishi).performClick();
		TextView tip = (TextView) main.findViewById(R.id.tv_tishicontent);
		assertEquals(main.getString(R.string.dcguize), tip.getText().toString());
		assertEquals(View.VISIBLE, ((View) tip.getParent()).getVisibility());
		// A second tap on the tip hides the rules bubble again.
		main.findViewById(R.id.tv_tishi).performClick();
		assertEquals(View.GONE, ((View) tip.getParent()).getVisibility());
	}

	@Test
	public void routeWithoutRateShowsNoQuoteAndBackKeyReturnsToTheForm() {
		openTab0(null);
		pickPlace(R.id.queryaddress, false, "唐山", 0);
		pickPlace(R.id.unload, false, "广州", 0);
		pickGoods(0, "40");
		search();
		// A completed search moves the form pager to page 1 even when no rate exists.
		assertEquals(1, formPager().getCurrentItem());
		assertEquals("暂无报价", text(main, R.id.yuan));
		assertEquals(View.GONE, main.findViewById(R.id.lly_mrth).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.lly_dapinche).getVisibility());
		assertFalse(main.findViewById(R.id.zz_button).isClickable());
		assertTrue(main.findViewById(R.id.rg_button).isClickable());
		main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Advances the looper clock by 150 ms so the delayed return to page 0 runs; idle() alone
		// runs only tasks that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals(0, formPager().getCurrentItem());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button1).getVisibility());
		// Going back keeps the picked start city on the form.
		assertEquals("唐山", text(main, R.id.loading_city));
	}

	@Test
	public void aSearchAfterTheAppIsStartedAgainShowsTheQuote() {
		openTab0(null);
		searchTangshanTianjin();
		main.findViewById(R.id.water_way).performClick();
		// Two back presses finish MainActivity, and a new one is then built over the same synced
		// data and prefs.
		for (int i = 0; i < 2; i++) main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		pickPlace(R.id.queryaddress, false, "唐山", 1);
		pickPlace(R.id.unload, false, "天津", 0);
		pickGoods(5, "3");
		search();
		assertEquals(1, formPager().getCurrentItem());
		// No counts are picked here, so there are no extra points: 45 + 8 + 10 for T+0 gives 63.
		assertEquals("63", text(main, R.id.yuan));
	}

	@Test
	public void searchReportsTheFirstMissingFieldInOrder() {
		openTab0(null);
		// Each empty search reports only the first missing field, in the order start, end, goods,
		// and the pager never leaves page 0.
		main.findViewById(R.id.searche_price_button).performClick();
		assertEquals("请输入起始城市", ShadowToast.getTextOfLatestToast());
		pickPlace(R.id.queryaddress, true, "唐山", 0);
		main.findViewById(R.id.searche_price_button).performClick();
		assertEquals("请输入到达城市", ShadowToast.getTextOfLatestToast());
		pickPlace(R.id.unload, true, "北京", 0);
		main.findViewById(R.id.searche_price_button).performClick();
		assertEquals("请输入货物信息", ShadowToast.getTextOfLatestToast());
		assertEquals(0, formPager().getCurrentItem());
	}

	@Test
	public void pastPlacesRoutesAndGoodsComeBackFromTheHistories() {
		openTab0(null);
		searchTangshanTianjin();
		// The histories are written after the search, so reading them earlier could find empty
		// prefs.
		waitFor("histories", () -> prefs().getValueFromKey("history_varieties_content").length() > 0);
		main.findViewById(R.id.fanhui).performClick();
		idle();
		assertEquals(0, formPager().getCurrentItem());
		// The second search repeats the same route, then fanhui returns to the form to change the
		// end city.
		search();
		main.findViewById(R.id.fanhui).performClick();
		idle();
		pickPlace(R.id.unload, false, "北京", 0);
		assertEquals("北京", text(main, R.id.unload_city));

		// a stored start city no longer in the city list: kept in prefs, not shown
		String starts = prefs().getValueFromKey("history_start_content");
		// Prepends an entry whose city id is absent from the city list. History cell 0 must still
		// be 唐山, which shows that the unknown entry is skipped when drawn.
		prefs().setValue("history_start_content", starts.replace("[", "[{\"CityId\":\"999999\",\"CityName\":\"旧城\"},"));
		IntentForResult started = tap(main, R.id.queryaddress);
		CityActivity c = open(CityActivity.class, started);
		GridView history = listGrid(c, 0), hot = listGrid(c, 1);
		// Neither of these taps opens a district page.
		tapCell(history, 1);
		tapCell(hot, hot.getAdapter().getCount() - 1);
		assertEquals(0, ((ViewPager) c.findViewById(R.id.city_pager)).getCurrentItem());
		tapCell(history, 0);
		// Cell 1 of 唐山's district page is 路北区, the same index pickPlace used.
		assertEquals("路北区", ((TextView) districtGrid(c).getAdapter().getView(1, null, null)).getText().toString());
		// Back on the district page returns to the list, so the A–Z row can be tapped again.
		c.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		// with the history row shown, the A–Z row opens its own city
		GridView districts = tapCityRow(c, "天津");
		assertEquals("天津", ((TextView) ((View) districts.getParent()).findViewById(R.id.city_name)).getText().toString());

		// Route history opens from CityActivity with request code 0x5A.
		IntentForResult way = tap(c, R.id.tv_title_right);
		HistoryListActivity h = open(HistoryListActivity.class, way);
		assertEquals(0x5A, way.requestCode);
		ListView l = (ListView) h.findViewById(R.id.listView);
		// The two searches of one route leave a single route entry.
		assertEquals(1, l.getCount());
		l.performItemClick(null, 0, 0);
		// The picked route is passed back twice, from the history list to CityActivity and from
		// CityActivity to MainActivity, and it fills both start and end.
		giveBack(c, way, h);
		giveBack(main, started, c);
		assertEquals("唐山", text(main, R.id.loading_city));
		assertEquals("路北区", text(main, R.id.loading_area));
		assertEquals("天津", text(main, R.id.unload_city));
		assertEquals("北辰区", text(main, R.id.unload_area));

		MoldSumActivity m = open(MoldSumActivity.class, tap(main, R.id.mold_tunnage));
		GridView goods = listGrid(m, 0);
		// In the goods history row, cell 1 draws empty text and cell 0 is the goods searched
		// before.
		assertEquals("", ((TextView) goods.getAdapter().getView(1, null, goods)).getText().toString());
		tapCell(goods, 0);
		assertEquals("马口铁(镀锡)", text(m, R.id.select_tv));
	}

	@Test
	public void placeSearchMatchesChineseNamesOrInitialsOnly() {
		openTab0(null);
		IntentForResult started = tap(main, R.id.unload);
		CityActivity c = open(CityActivity.class, started);
		EditText search = (EditText) c.findViewById(R.id.ed_title_content);
		ListView found = (ListView) c.findViewById(R.id.search_list);
		// Mixing a Chinese character with a Latin letter matches nothing, while the full name and
		// the initials TS each give the same 4 results.
		search.setText("唐a");
		assertEquals(0, found.getCount());
		search.setText("唐山");
		assertEquals(4, found.getCount());
		search.setText("TS");
		assertEquals(View.VISIBLE, found.getVisibility());
		assertEquals(4, found.getCount());
		// Picking result 3 returns the city and district ids at once, skipping the district page.
		found.performItemClick(null, 3, 3);
		Intent r = shadowOf(c).getResultIntent();
		assertEquals("130200", r.getStringExtra("cityId"));
		assertEquals("130283", r.getStringExtra("districtId"));
		giveBack(main, started, c);
		assertEquals("迁安市", text(main, R.id.unload_area));
	}

	@Test
	public void tonnageIsCheckedBeforeGoodsComeBack() {
		openTab0(null);
		MoldSumActivity m = open(MoldSumActivity.class, tap(main, R.id.mold_tunnage));
		tapCell(listGrid(m, 0), 0);
		EditText num = (EditText) m.findViewById(R.id.product_num);
		// An empty field gets its own message. A leading dot, two dots and seven whole digits are
		// rejected as malformed, and the picker stays open.
		for (String bad : new String[] {"", ".5", "1.2.3", "1234567"}) {
			num.setText(bad);
			m.findViewById(R.id.submit_tv).performClick();
			assertEquals(bad.isEmpty() ? "请输入吨数!" : "请输入正确的吨数!", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(m.isFinishing());
		num.setText("12345.678");
		m.findViewById(R.id.submit_tv).performClick();
		// A valid value comes back as "ds", rounded to two decimals: 12345.678 becomes 12345.68.
		assertEquals("12345.68", shadowOf(m).getResultIntent().getStringExtra("ds"));
	}

	@Test
	public void staffOrderSignedInIsStoredForStaff() {
		openTab0("13800000001");
		searchTangshanTianjin();
		// New inquiries are appended, so the one placed here is found at the size taken before.
		int before = store.inquiries.size();
		main.findViewById(R.id.rg_button).performClick();
		confirmTwoButtonDialog();
		waitForOrderDialog();
		Store.Inquiry q = store.inquiries.get(before);
		assertEquals(store.account("13800000001").userId, q.userId);
		// The ids come from the picked cities and districts, with 路北区 as 130203 and 北辰区 as 120113.
		assertEquals("130200/130203 → 120100/120113", q.startCity + "/" + q.startDistrict + " → " + q.destCity + "/" + q.destDistrict);
		assertEquals("TX75 马口铁(镀锡) 3.0 2 2", q.productType + " " + q.productTypeName + " " + q.weight + " " + q.startCnt + " " + q.destCnt);
	}

	@Test
	public void staffOrderSignedOutNeedsTheSmsCode() {
		openTab0(null);
		searchTangshanTianjin();
		main.findViewById(R.id.rg_button).performClick();
		confirmTwoButtonDialog();
		// Signed out, the confirm starts ManualOrdersActivitty with a plain start rather than for
		// result, and the route goes along as extras.
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals("130203", i.getStringExtra("startDistrict"));
		ManualOrdersActivitty o = Robolectric.buildActivity(ManualOrdersActivitty.class, i).setup().get();
		((EditText) o.findViewById(R.id.et_tel)).setText("13900000009");
		waitFor("captcha", () -> ((ImageView) o.findViewById(R.id.siv_verification2)).getDrawable() != null);
		// Requesting the SMS before typing the image code gives the 2001 error toast.
		o.findViewById(R.id.bt_getyanzhengma).performClick();
		waitForToast("图形验证码错误2001");
		// Tapping the image asks for a new captcha. The code the store records for it is typed in,
		// which lets the SMS request succeed.
		o.findViewById(R.id.siv_verification2).performClick();
		waitFor("new captcha", () -> !store.imageCodes.isEmpty());
		((EditText) o.findViewById(R.id.et_verification2)).setText(store.imageCodes.values().iterator().next());
		o.findViewById(R.id.bt_getyanzhengma).performClick();
		waitForToast("获取验证码成功!");
		EditText code = (EditText) o.findViewById(R.id.et_yanzhengma);
		// A wrong SMS code is rejected only after the confirm dialog, and no inquiry is added.
		code.setText("x");
		o.findViewById(R.id.bt_AffirmOrders).performClick();
		confirmTwoButtonDialog();
		waitForToast("验证码错误或已过期");
		int before = store.inquiries.size();
		// The store's SMS code for this mobile and purpose "order" is accepted.
		code.setText(store.smsCode("13900000009", "order"));
		o.findViewById(R.id.bt_AffirmOrders).performClick();
		confirmTwoButtonDialog();
		waitForOrderDialog();
		Store.Inquiry q = store.inquiries.get(before);
		assertEquals("13900000009 120113 马口铁(镀锡)", q.mobile + " " + q.destDistrict + " " + q.productTypeName);
		// After the order, the mobile is saved as the user name pref.
		assertEquals("13900000009", prefs().getValueFromKey("com.brinevan.logistics.user.name"));
	}

	@Test
	public void aT2QuoteIsOrderedWhenTheRouteHasNoT1Quote() {
		openTab0("13800000001");
		pickPlace(R.id.queryaddress, false, "唐山", 1);
		pickPlace(R.id.unload, false, "广州", 0);
		pickGoods(5, "3");
		search();
		// The 广州 route has no T+1 rate, so the T+1 price shows 暂无报价.
		assertEquals("暂无报价", text(main, R.id.tv_price_mt_yuan));
		main.findViewById(R.id.fanhui).performClick();
		idle();
		// With the T+1 surcharge removed, the 天津 route also loses its T+1 row. T+2 stays at 45 + 8
		// = 53, since no counts were picked.
		store.rates.tSurcharge.remove("T+1");
		pickPlace(R.id.unload, false, "天津", 0);
		search();
		assertEquals(View.GONE, main.findViewById(R.id.lly_mrth).getVisibility());
		assertEquals("53", text(main, R.id.tv_price_ht_yuan));
		// Clearing the queue makes sure the next started activity is the one opened by tapping the
		// T+2 row.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.lly_hrth).performClick();
		Intent bill = shadowOf(main).getNextStartedActivity();
		assertNotNull(bill);
		assertEquals(NewWeybillActivity.class.getName(), bill.getComponent().getClassName());
		assertEquals("53", bill.getStringExtra("priceygwTure"));
	}

	@Test
	public void orderButtonWithoutSessionOpensLoginAndComesBackToTheQuote() {
		openTab0(null);
		searchTangshanTianjin();
		IntentForResult started = tap(main, R.id.zz_button);
		// Requests started from a fragment carry its index in the upper 16 bits, so only the low
		// bits are compared.
		assertEquals(6, started.requestCode & 0xffff);
		LoginActivity login = open(LoginActivity.class, started);
		// Leaving login by fanhui still finishes it, and the form stays on the quote page with 69.
		login.findViewById(R.id.fanhui).performClick();
		giveBack(main, started, login);
		assertEquals(1, formPager().getCurrentItem());
		assertEquals("69", text(main, R.id.yuan));
	}
}
