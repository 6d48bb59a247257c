/*
 * Robolectric tests of the app's start. Each test first waits in firstStartSynced until the
 * start-up sync has stored the banner, product and city version keys. It then either drives
 * WelcomeActivity into MainActivity through launching, or reruns app.onCreate after changing the
 * stub server's store or the saved login. Preferences are read through pref, which prefixes keys
 * with L, and through token, which reads the order token key. Assertions compare these values, the
 * views and the banner files in the app's files dir against the store's accounts and versions.
 */
package com.brinevan.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.mfy.view.AutoScrollViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.AppCase;
import com.brinevan.agent.fragment.RrYgFragment;
import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.data.DistrictData;
import com.brinevan.order.data.TypeData;
import com.brinevan.order.util.StrJson;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** ST1-ST4, Q10: the start from the launcher, its start-up sync, the main shell and the banner. */
public class StartTest extends AppCase {
	/**
	 * Prefix of the app's logistics preference keys; pref and storeLogin prepend it, while token
	 * reads a key outside it.
	 */
	private static final String L = "com.brinevan.logistics.";

	/** A fresh install after its first start: the start-up sync of the app Robolectric started has landed. */
	@Before
	public void firstStartSynced() {
		// All three version keys must be non-empty before a test starts, so a test's own changes
		// to the store are compared against a finished first sync rather than one still under way.
		waitFor("the first start-up sync", () -> !pref("adv_img_verison").isEmpty() && !pref("product_verison").isEmpty()
				&& !pref("city_verison").isEmpty());
	}

	/**
	 * An empty value here is what the tests treat as not signed in.
	 */
	private static String token() {
		return prefs().getValueFromKey("com.brinevan.order.token");
	}

	private static String pref(String key) {
		return prefs().getValueFromKey(L + key);
	}

	/**
	 * Shorthand for tests that need only the activity, not its controller for later lifecycle
	 * calls.
	 */
	private static MainActivity launch() {
		return launching().get();
	}

	/** The launcher: WelcomeActivity, whose splash then starts MainActivity. */
	private static ActivityController<MainActivity> launching() {
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent queued, so the wait doesn't consume it; the
		// next line takes it, so MainActivity is built from the exact intent, extras included,
		// that the splash sent.
		waitFor("the splash", () -> shadowOf(w).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(w).getNextStartedActivity()).setup();
	}

	private void storeLogin(String name, String password) {
		prefs().setValue(L + "user.name", name);
		prefs().setValue(L + "password", password);
	}

	/**
	 * The banner's indicator dots, one per image shown: 3 for the version from the first sync, 2
	 * after the two-image version 4.
	 */
	private static int dots(Activity m) {
		return ((ViewGroup) m.findViewById(R.id.viewGroup)).getChildCount();
	}

	/**
	 * A full key press, down then up, sent through dispatchKeyEvent; the double-back test calls it
	 * twice.
	 */
	private static void back(Activity m) {
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void splashOpensMainScreenWithBothTabsAndTheForm() {
		// Elapsed nanoseconds divided by 1,000,000 give milliseconds, so the splash must have
		// waited at least 800 ms before asking for MainActivity.
		long t0 = System.nanoTime();
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor("the splash", () -> shadowOf(w).peekNextStartedActivity() != null);
		assertTrue((System.nanoTime() - t0) / 1000000 >= 800);
		waitFor("the splash closed", w::isFinishing);
		Intent i = shadowOf(w).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		// The tab labels are looked up through the agent package's R class, while the other views
		// here use this package's R.
		assertEquals("查询运价", ((TextView) m.mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(com.brinevan.agent.activity.R.id.textview)).getText());
		assertEquals("我的运钢", ((TextView) m.mTabHost.getTabWidget().getChildTabViewAt(1).findViewById(com.brinevan.agent.activity.R.id.textview)).getText());
		assertTrue(m.findViewById(R.id.loading_city).isShown());
		// Three dots match the three files 0_3.adv to 2_3.adv left by the first sync.
		assertEquals(3, dots(m));
		// the update check: the server's version.xml names this version, so no prompt
		waitFor("the update check", () -> pref("updateVersion").equals("1"));
		// isUpdated stays false when the version is current; updateCheckPromptsForANewerVersion
		// checks that it turns true along with the prompt.
		assertFalse(prefs().getBoolVFromKey(L + "isUpdated"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void storedLoginSignsInAtStart() {
		// Saving name and password under L before rerunning app.onCreate makes the start-up login
		// use them, as a later start with a saved login would.
		storeLogin("13800000001", "abc123");
		app.onCreate();
		// The login counts as done once a token is saved; the toast, the token matching the server
		// account's, the user id and name, and a session id together confirm it.
		waitFor("the login", () -> !token().isEmpty());
		assertEquals("已登录.", ShadowToast.getTextOfLatestToast());
		assertEquals(store.account("13800000001").token, token());
		assertEquals("10001", pref("userId"));
		assertEquals("张伟", pref("name"));
		assertNotNull(app.getSessionId());
		MainActivity m = launch();
		// With a session, tab 1 shows its fragment instead of starting LoginActivity, which the
		// empty started-activity queue confirms; compare tabMineWithoutSessionOpensLogin.
		m.mTabHost.getTabWidget().getChildTabViewAt(1).performClick();
		waitFor("tab 我的运钢", () -> m.getSupportFragmentManager().findFragmentByTag("我的运钢") instanceof RrYgFragment);
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void startLoginRefusedOrOtherWay() {
		// wrong password: the stored password is dropped
		storeLogin("13800000001", "abc999");
		app.onCreate();
		// A refused password is cleared from the preferences and no session is made.
		waitFor("the password dropped", () -> pref("password").isEmpty());
		assertNull(app.getSessionId());
		// device not bound: no session, binding "f"
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "866000000000009");
		storeLogin("13800000001", "abc123");
		app.onCreate();
		waitFor("binding f", () -> pref("iphone.banding").equals("f"));
		assertNull(app.getSessionId());
		// forced password change: no session, no profile
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		store.account("13800000002").machineNums.add(DEVICE);
		storeLogin("13800000002", "abc123");
		app.onCreate();
		// No token is saved in this case, so the wait needs the server to have issued one and
		// app.onDoLogin to be back to false, meaning the login call has returned.
		waitFor("the login reply", () -> store.account("13800000002").token != null && !app.onDoLogin);
		assertNull(app.getSessionId());
		assertEquals("", token());
		// login type "2": otherWayLogin
		prefs().setValue(L + "other.loginType", "2");
		storeLogin("zhangwei", "abc123");
		app.onCreate();
		waitFor("the other-way login", () -> !token().isEmpty());
		assertEquals(store.account("13800000001").token, token());
	}

	@Test
	public void newBannerVersionIsDownloadedAndShown() {
		// The first sync left version 3's files; the store is then raised to version 4 with two
		// images.
		assertTrue(Arrays.asList(app.fileList()).contains("2_3.adv"));
		store.bannerVersion = "4";
		store.banners = Arrays.asList("/banner/ad_4_1.png", "/banner/ad_4_2.png");
		app.onCreate();
		MainActivity m = launch();
		// Two dots mean the two new images replaced the three old ones; the files are saved as
		// index_version.adv, so 0_4 and 1_4 remain.
		waitFor("the new banner", () -> dots(m) == 2);
		assertEquals("4", pref("adv_img_verison"));
		assertEquals(Arrays.asList("0_4.adv", "1_4.adv"), banners());
		ViewPager adv = (ViewPager) m.findViewById(R.id.adv_pager);
		// 240 is the intrinsic height of the served image, showing the pager displays the
		// downloaded file.
		assertEquals(240, ((ImageView) adv.getChildAt(0)).getDrawable().getIntrinsicHeight());
	}

	/**
	 * Banner files sorted by name, so 0_ comes before 1_ and the comparisons don't depend on
	 * fileList order.
	 */
	private List<String> banners() {
		List<String> l = new ArrayList<>();
		for (String f : app.fileList()) if (f.endsWith(".adv")) l.add(f);
		l.sort(null);
		return l;
	}

	@Test
	public void failedBannerDownloadKeepsTheShownVersion() {
		// Records each path the stub server is asked for, so the test can wait until the download
		// reaches the missing file.
		List<Object> asked = new ArrayList<>();
		store.files = new LinkedHashMap<String, byte[]>() {
			@Override
			public byte[] get(Object path) {
				asked.add(path);
				return super.get(path);
			}
		};
		store.bannerVersion = "4";
		// gone.jpg isn't among store.files, so its download fails after ad_4_1.png succeeds.
		store.banners = Arrays.asList("/banner/ad_4_1.png", "/banner/gone.jpg");
		app.onCreate();
		MainActivity m = launch();
		waitFor("the failing download", () -> asked.contains("/banner/gone.jpg"));
		// A marker task queued on AsyncTask.SERIAL_EXECUTOR runs only after the tasks queued
		// before it, so once it has run the banner download task is over and its outcome can be
		// checked.
		AtomicBoolean after = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> after.set(true));
		waitFor("the download task", after::get);
		// The version stays 3 and all three old files remain, so a partial download leaves the
		// shown banner as it was.
		assertEquals("3", pref("adv_img_verison"));
		assertEquals(Arrays.asList("0_3.adv", "1_3.adv", "2_3.adv"), banners());
		assertEquals(3, dots(m));
	}

	@Test
	public void bannerVersionWhoseFirstFileCannotBeOpenedKeepsTheShownImages() {
		MainActivity m = launch();
		// folders where the images should be: whichever is listed first can't be opened
		assertTrue(new File(app.getFilesDir(), "0_4.adv").mkdir() && new File(app.getFilesDir(), "1_4.adv").mkdir());
		// Version 4 plus the topImageLoad broadcast makes MainActivity try to load 0_4.adv and
		// 1_4.adv, which are folders and can't be opened.
		prefs().setValue(L + "adv_img_verison", "4");
		app.sendBroadcast(new Intent("com.brinevan.order.topImageLoad"));
		// Advancing the main looper by one auto-scroll INTERVAL moves the banner from page 0 to 1,
		// showing the old images still scroll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoScrollViewPager.INTERVAL));
		ViewPager adv = (ViewPager) m.findViewById(R.id.adv_pager);
		assertEquals(1, adv.getCurrentItem());
		assertEquals(3, dots(m));
		// After the failed open, the version preference is cleared to empty.
		assertEquals("", pref("adv_img_verison"));
	}

	@Test
	public void productTypeAndDistrictChangesReachTheLists() {
		// One new product type with product version 6, and two city changes: version 3 adds 青浦区
		// and version 4 deletes the store's first district.
		Store.Product p = new Store.Product();
		p.productTypeId = "TX130";
		p.productTypeName = "热轧窄带";
		store.products.add(p);
		store.productVersion = 6;
		Store.CityChange add = new Store.CityChange(), del = new Store.CityChange();
		add.version = 3;
		add.changeType = "A";
		add.district = new Store.District();
		add.district.cityId = "310100";
		add.district.cityName = "上海";
		add.district.districtId = "310118";
		add.district.districtName = "青浦区";
		add.district.cityShortPy = "sh";
		add.district.disShortPy = "qp";
		del.version = 4;
		del.changeType = "D";
		del.district = store.districts.get(0);
		store.cityChanges.add(add);
		store.cityChanges.add(del);
		app.onCreate();
		// City version 4 is the higher of the two changes, so both must have been applied.
		waitFor("the lists updated", () -> pref("product_verison").equals("6") && pref("city_verison").equals("4"));
		List<String> types = new ArrayList<>(), districts = new ArrayList<>();
		// Reads the lists StrJson holds, not the preferences, to show the changes reached the data
		// the screens use.
		for (TypeData.ProductType t : StrJson.getType().getProductType()) types.add(t.getProductTypeName());
		for (DistrictData d : StrJson.getAllDistricts().getdistrict()) districts.add(d.getDistrictId());
		assertTrue(types.contains("热轧窄带"));
		assertTrue(districts.contains("310118"));
		assertFalse(districts.contains(del.district.districtId));
	}

	@Test
	public void tabMineWithoutSessionOpensLogin() {
		MainActivity m = launch();
		View mine = m.mTabHost.getTabWidget().getChildTabViewAt(1);
		mine.performClick();
		ShadowActivity.IntentForResult login = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Request code 10 is what MainActivity passes with its login request; the result below is
		// delivered under it.
		assertEquals(10, login.requestCode);
		// The tab stays on 0 until the login result arrives.
		assertEquals(0, m.mTabHost.getCurrentTab());
		signIn("13800000001");
		// RESULT_OK with data "yes" for that request switches to tab 1.
		shadowOf(m).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("data", "yes"));
		assertEquals(1, m.mTabHost.getCurrentTab());
	}

	@Test
	public void backTwiceExitsAndTheNextLaunchSignsInAgain() {
		signIn("13800000001");
		MainActivity m = launch();
		// The first back only shows the double-back toast; the second, with no time advanced
		// between them, finishes the activity and ends the session.
		back(m);
		assertEquals(m.getString(R.string.double_back_exit_toast), ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		back(m);
		assertTrue(m.isFinishing());
		assertNull(app.getSessionId());
		String old = store.account("13800000001").token;
		// Relaunching through the splash signs in again with the saved login: a new token and the
		// "-1" toast.
		launch();
		waitFor("the login again", () -> !token().equals(old));
		assertEquals("已登录-1.", ShadowToast.getTextOfLatestToast());
		assertNotNull(app.getSessionId());
	}

	@Test
	public void broadcastsReturnToTabQueryAndOpenPushScreen() {
		signIn("13800000001");
		ActivityController<MainActivity> c = launching();
		MainActivity m = c.get();
		m.mTabHost.getTabWidget().getChildTabViewAt(1).performClick();
		assertEquals(1, m.mTabHost.getCurrentTab());
		// The quite broadcast is handled on the main looper, hence idle(); the activity is then
		// paused and resumed before tab 0 is checked.
		app.sendBroadcast(new Intent("com.brinevan.order.quite"));
		shadowOf(Looper.getMainLooper()).idle();
		c.pause().resume();
		assertEquals(0, m.mTabHost.getCurrentTab());
		// The grab-order-submit broadcast makes MainActivity start PushActivity.
		app.sendBroadcast(new Intent("com.brinevan.logistics.broadcast.grabordersubmit"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent push = shadowOf(m).getNextStartedActivity();
		assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
	}

	@Test
	public void updateCheckPromptsForANewerVersion() {
		// A versionCode of 2 is newer than the installed version, so the check shows the
		// two-button dialog naming v1.1 and sets isUpdated.
		store.versionCode = 2;
		store.versionName = "1.1";
		launch();
		waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 v1.1，是否更新？", ((TextView) d.findViewById(R.id.two_btn_desc)).getText().toString());
		assertTrue(prefs().getBoolVFromKey(L + "isUpdated"));
	}

	@Test
	public void waterPageShows() {
		MainActivity m = launch();
		// Tapping water_way moves view_pager2 to page 1, whose fragment view is a plain TextView.
		m.findViewById(R.id.water_way).performClick();
		ViewPager pager = (ViewPager) m.findViewById(R.id.view_pager2);
		assertEquals(1, pager.getCurrentItem());
		View page = ((SupportFragmentAdapter) pager.getAdapter()).getItem(1).getView();
		assertEquals("水运定仓", ((TextView) page).getText().toString());
	}
}
