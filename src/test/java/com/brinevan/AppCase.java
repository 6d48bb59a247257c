package com.brinevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.brinevan.order.activity.OrderSteel;
import com.brinevan.order.data.CityData;
import com.brinevan.order.fragment.QuerfOrderFragment;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.StrJson;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;

/** Base of the app's tests: the stand-in server with a fresh store, a fresh process, and this device's id. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/** The device the seed binds to 13800000001. */
	protected static final String DEVICE = "866000000000001";
	protected static StubServer server;
	protected Store store;
	protected OrderSteel app;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start();
		freshProcess();
	}

	/**
	 * What a new process would have: Robolectric keeps static state across tests, so the next test's app
	 * would start with this test's prefs and lists, and its start-up requests would meet this test's store.
	 */
	static void freshProcess() {
		server.store = Store.load();
		ReflectionHelpers.setStaticField(PrefsUtils.class, "mInstance", null);
		for (String list : new String[] {"allDistricts", "hotDistricts", "type"})
			ReflectionHelpers.setStaticField(StrJson.class, list, null);
		for (String list : new String[] {"hotCitys", "citys", "historyCitys"})
			ReflectionHelpers.setStaticField(StrJson.class, list, new ArrayList<CityData>());
		StrJson.isExceFinsh = false;
		QuerfOrderFragment.mPosition = 0;
	}

	@Before
	public void deviceAndStore() {
		waitForQuiet("the start-up sync");
		StubServer.start(); // a test with its own sandbox (own classes) may have pointed the server at its store
		store = server.store;
		app = (OrderSteel) RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
	}

	@After
	public void endProcess() {
		waitForQuiet("the test's requests and tasks");
		freshProcess();
	}

	/**
	 * Waits until nothing of the app's own runs: no request, AsyncTask or other thread of its code, and no reply
	 * due on the main looper; seen twice in a row, so that a thread just started is seen too.
	 */
	protected static void waitForQuiet(String what) {
		int[] calm = {0};
		waitFor(what, () -> (quiet() ? ++calm[0] : (calm[0] = 0)) == 2);
	}

	private static boolean quiet() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey() == Thread.currentThread()) continue;
			if (ours(t.getKey().getClass().getName())) return false;
			for (StackTraceElement f : t.getValue())
				if (ours(f.getClassName()) || f.getClassName().startsWith("android.os.AsyncTask")) return false;
		}
		return shadowOf(Looper.getMainLooper()).isIdle();
	}

	private static boolean ours(String cls) {
		return cls.startsWith("com.brinevan.") || cls.startsWith("com.loopj.") || cls.startsWith("com.alipay.");
	}

	/** Runs the main looper until the condition holds: requests run on real threads. */
	protected static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the latest toast reads text. */
	protected static void waitForToast(String text) {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static PrefsUtils prefs() {
		return PrefsUtils.getInstance();
	}

	/** The state a login by phone leaves behind (profile, token, session), for the jobs behind it. */
	protected void signIn(String mobile) {
		Store.Account a = store.account(mobile);
		a.token = "token-" + mobile;
		PrefsUtils p = prefs();
		p.setValue("com.brinevan.logistics.userId", a.userId);
		p.setValue("com.brinevan.logistics.customerid", a.customerId);
		p.setValue("com.brinevan.logistics.customername", a.customerName);
		p.setValue("com.brinevan.logistics.name", a.userName);
		p.setValue("com.brinevan.orde.userSign", a.signature);
		p.setValue("com.brinevan.orde.userImgUrl", a.headImgUrl);
		p.setValue("com.brinevan.logistics.user.name", mobile);
		p.setValue("com.brinevan.logistics.password", a.password);
		p.setValue("com.brinevan.logistics.iphone.banding", "t");
		p.setValue("com.brinevan.logistics.isLogin", true);
		p.setValue("com.brinevan.order.token", a.token);
		app.setSessionId("0123456789abcdefghijklmn");
	}
}
