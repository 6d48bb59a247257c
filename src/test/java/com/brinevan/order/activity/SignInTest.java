/*
 * Runs the sign-in and settings flows from MainActivity against the server's store: phone and code
 * login, registration, login by account name, password reset and change, logout, update checks and
 * profile edits. Screens are built by hand from the intents the app queues: tapMine taps tab 我的运钢
 * and, without a session, builds the login screen requested with code 10; back relays that
 * screen's result to MainActivity and runs the main looper; next builds a plainly started screen.
 * main, mainCtl and request are shared by these helpers, so back answers the request from the last
 * tapMine. Store reads that overlap the server thread are made under the store's lock.
 */
package com.brinevan.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.AppCase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in and settings (jobs A1-A11), each from MainActivity against the stand-in server. */
public class SignInTest extends AppCase {
	/**
	 * Kept so a test can pause and resume MainActivity, as the logout test does before checking
	 * the tab.
	 */
	private ActivityController<MainActivity> mainCtl;
	private MainActivity main;
	/**
	 * The login request from the last tapMine; back sends the login result to it.
	 */
	private IntentForResult request;

	/** The next start for a result (plain starts are queued there too, with request code -1). */
	private static IntentForResult forResult(Activity a) {
		IntentForResult r;
		// Entries with request code -1 are skipped; the result is null once the queue is empty.
		do r = shadowOf(a).getNextStartedActivityForResult(); while (r != null && r.requestCode == -1);
		return r;
	}

	private void openMain() {
		mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainCtl.get();
	}

	private int tab() {
		return ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab();
	}

	/** Taps tab 我的运钢; without a session it asks for a login (request 10) and returns that screen. */
	private <T extends Activity> T tapMine(Class<T> screen) {
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		request = forResult(main);
		if (screen == null) {
			waitFor("tab 1", () -> tab() == 1);
			return null;
		}
		// The preferred login type picks between LoginActivity and OtherWayLoginActivity, so both
		// the request code 10 and the expected screen are checked.
		assertEquals(10, request.requestCode);
		assertEquals(screen.getName(), request.intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, request.intent).setup().get();
	}

	/** Hands a finished login screen's result back to MainActivity. */
	private void back(Activity login) {
		// The login screen finishes only after its request returns, so this polls instead of
		// checking once.
		waitFor("login screen closes", login::isFinishing);
		shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// Idling lets MainActivity act on the result, such as switching to tab 1.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void tap(Activity a, int id) {
		// performClick returns true only when a click listener ran, so tapping a view with no
		// listener fails the test.
		assertTrue(a.findViewById(id).performClick());
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void waitForImage(Activity a, int id) {
		waitFor("captcha image", () -> ((ImageView) a.findViewById(id)).getDrawable() != null);
	}

	/** The image code the server issued last (its picture shows it). */
	private String imageCode() {
		// Copied under the store's lock; the last value in the map's iteration order is taken as
		// the newest code.
		synchronized (store) {
			List<String> l = new ArrayList<>(store.imageCodes.values());
			return l.get(l.size() - 1);
		}
	}

	private String sms(String mobile, String kind) {
		// The SMS code is issued by the server thread after the request; kind is the purpose it
		// was asked for, such as login, register or reset.
		waitFor("sms code", () -> store.smsCode(mobile, kind) != null);
		return store.smsCode(mobile, kind);
	}

	private InstallActivity settings() {
		// Signed in before MainActivity is built, so tab 我的运钢 opens without a login and its
		// settings button starts InstallActivity.
		signIn("13800000001");
		openMain();
		tapMine(null);
		main.findViewById(R.id.tv_set_right).performClick();
		return next(main, InstallActivity.class);
	}

	@Test
	public void a1_a11_phoneLoginShowsMyTabAndPingsStatistics() {
		openMain();
		LoginActivity login = tapMine(LoginActivity.class);
		assertEquals("登录及注册", ((TextView) login.findViewById(R.id.title_name)).getText().toString());
		// Ten digits fail the number check at once, with a toast and no request.
		type(login, R.id.et_tel, "1380000000");
		tap(login, R.id.bt_loginregister);
		assertEquals("号码格式不正确！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_tel, "13800000001");
		// A known device gets the password form: login button shown, SMS code field hidden.
		waitFor("password form", () -> shown(login, R.id.bt_login) && !shown(login, R.id.et_yanzhengma));
		tap(login, R.id.bt_login);
		waitForToast("请输入密码.");
		type(login, R.id.et_pwd, "abc999");
		tap(login, R.id.bt_login);
		// Wrong password: the server's error is toasted, the screen stays and no session is set.
		waitForToast("用户名或密码错误2004");
		assertFalse(login.isFinishing());
		assertTrue(TextUtils.isEmpty(app.getSessionId()));

		// The server's password is changed to one holding an & and typed the same; the login must
		// still succeed and the preference keep it exactly.
		store.account("13800000001").password = "abc&123";
		type(login, R.id.et_pwd, "abc&123");
		tap(login, R.id.bt_login);
		back(login);
		// The login screen answers "yes", which opens tab 1 and shows the user's number.
		assertEquals("yes", shadowOf(login).getResultIntent().getStringExtra("data"));
		assertEquals(1, tab());
		assertEquals(store.account("13800000001").token, app.getSessionId());
		assertEquals("(13800000001)", ((TextView) main.findViewById(com.brinevan.agent.activity.R.id.user_id)).getText().toString());
		assertEquals(store.account("13800000001").token, prefs().getValueFromKey("com.brinevan.order.token"));
		assertEquals("abc&123", prefs().getValueFromKey("com.brinevan.logistics.password"));
		// The login button is reported to statistics with an empty JSON parameter; the list is
		// scanned under the store's lock.
		waitFor("statistics ping", () -> {
			synchronized (store) {
				for (Map<String, String> p : store.statistics)
					if ("button_login".equals(p.get("operationType")) && "{}".equals(p.get("parameter"))) return true;
			}
			return false;
		});
	}

	@Test
	public void a1_a3_a6_newDeviceNeedsImageAndSmsCodeThenForcedPasswordChange() {
		// Account 13800000002 signs in from a device it has not seen, so the form asks for image
		// and SMS codes.
		String m = "13800000002";
		openMain();
		LoginActivity login = tapMine(LoginActivity.class);
		type(login, R.id.et_tel, m);
		waitFor("code form", () -> shown(login, R.id.bt_getyanzhengma) && shown(login, R.id.iv_authImage));
		waitForImage(login, R.id.iv_authImage);
		type(login, R.id.et_pwd, "abc123");
		tap(login, R.id.bt_login);
		// With no SMS code typed the login is refused before any request.
		waitForToast("请输入验证码.");

		type(login, R.id.et_authyanzhengma, "XXXX");
		tap(login, R.id.bt_getyanzhengma);
		waitForToast("图形验证码错误2001");
		// A wrong image code starts no countdown and sends no SMS; the store then holds exactly
		// one image code, the newly issued one.
		assertEquals("获取验证码", ((TextView) login.findViewById(R.id.bt_getyanzhengma)).getText().toString());
		assertNull(store.smsCode(m, "login"));
		waitFor("new image code", () -> store.imageCodes.size() == 1);

		type(login, R.id.et_authyanzhengma, imageCode());
		tap(login, R.id.bt_getyanzhengma);
		// The SMS code the server issued is read back from the store.
		String code = sms(m, "login");
		type(login, R.id.et_yanzhengma, "000000");
		tap(login, R.id.bt_login);
		waitForToast("验证码错误。");
		assertTrue(TextUtils.isEmpty(app.getSessionId()));
		assertFalse(login.isFinishing());

		type(login, R.id.et_yanzhengma, code);
		tap(login, R.id.bt_login);
		back(login);
		assertEquals(1, tab());
		// The successful code login records DEVICE among the account's machine numbers.
		assertTrue(store.account(m).machineNums.contains(DEVICE));

		ChangePsdActivity change = next(login, ChangePsdActivity.class);
		// The forced change passes hiddenButton "1": the back button is hidden and the back key
		// does not close the screen.
		assertEquals("1", change.getIntent().getStringExtra("hiddenButton"));
		assertFalse(shown(change, R.id.fanhui));
		change.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(change.isFinishing());
		type(change, R.id.old_psd, "abc123");
		type(change, R.id.new_psd, "abc12");
		type(change, R.id.indent_conform, "abc12");
		tap(change, R.id.Update_Acknowledge);
		// A five-character password is refused before any request.
		assertEquals("新密码长度至少为6位.", ShadowToast.getTextOfLatestToast());
		type(change, R.id.new_psd, "xyz789");
		type(change, R.id.indent_conform, "xyz789");
		tap(change, R.id.Update_Acknowledge);
		waitForToast("密码修改成功.");
		assertTrue(change.isFinishing());
		assertEquals("xyz789", store.account(m).password);
		// The change also clears the account's forced-change flag and updates the saved password.
		assertEquals("0", store.account(m).forceChangePwd);
		assertEquals("xyz789", prefs().getValueFromKey("com.brinevan.logistics.password"));
	}

	@Test
	public void a3_leavingTheLoginScreenStopsItsCodeCountdown() {
		String m = "13800000002";
		// The login screen is built alone with its controller, so it can be taken through pause,
		// stop and destroy.
		ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = ctl.get();
		type(login, R.id.et_tel, m);
		waitFor("code form", () -> shown(login, R.id.bt_getyanzhengma) && shown(login, R.id.iv_authImage));
		waitForImage(login, R.id.iv_authImage);
		type(login, R.id.et_authyanzhengma, imageCode());
		tap(login, R.id.bt_getyanzhengma);
		sms(m, "login");
		waitForQuiet("the code request");
		TextView button = (TextView) login.findViewById(R.id.bt_getyanzhengma);
		String left = button.getText().toString();
		// Once the code is sent, the button counts down with a text ending in 秒后重发.
		assertTrue(left, left.endsWith("秒后重发"));
		tap(login, R.id.fanhui);
		ctl.pause().stop().destroy();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		// Three seconds after destroy the text has not moved, so the countdown stopped with the
		// screen.
		assertEquals(left, button.getText().toString());
	}

	@Test
	public void a2_registerCreatesTheAccountAndStaysLoggedOut() {
		String m = "13900000009";
		openMain();
		LoginActivity login = tapMine(LoginActivity.class);
		type(login, R.id.et_tel, m);
		// An unknown number gets the register form, with a company name field and no password
		// field.
		waitFor("register form", () -> shown(login, R.id.bt_register) && shown(login, R.id.et_companyname));
		assertFalse(shown(login, R.id.et_pwd));
		tap(login, R.id.bt_register);
		assertEquals("请输入完整信息！", ShadowToast.getTextOfLatestToast());

		waitForImage(login, R.id.iv_authImage);
		type(login, R.id.et_authyanzhengma, imageCode());
		tap(login, R.id.bt_getyanzhengma);
		type(login, R.id.et_yanzhengma, sms(m, "register"));
		// The company name holds an & and must reach the store unchanged.
		type(login, R.id.et_companyname, "Acme & Co");
		tap(login, R.id.bt_register);
		waitForToast("注册成功,初始密码已短信发送");
		back(login);
		// Registration answers "no": MainActivity stays on tab 0 and no session is set, since the
		// initial password goes out by SMS.
		assertEquals("no", shadowOf(login).getResultIntent().getStringExtra("data"));
		assertEquals(0, tab());
		assertEquals("Acme & Co", store.account(m).customerName);
		assertTrue(TextUtils.isEmpty(app.getSessionId()));
	}

	@Test
	public void a4_otherWayLoginStoresTheTokenAndMobileLoginKeepsTheResult() {
		// Login type 2 makes tab 我的运钢 ask for OtherWayLoginActivity instead of the phone login.
		prefs().setValue("com.brinevan.logistics.other.loginType", "2");
		openMain();
		OtherWayLoginActivity other = tapMine(OtherWayLoginActivity.class);
		assertEquals("其他方式登录", ((TextView) other.findViewById(R.id.title_name)).getText().toString());
		tap(other, R.id.tv_login_moible);
		Intent mobile = shadowOf(other).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), mobile.getComponent().getClassName());
		// Switching to phone login forwards the result, so LoginActivity answers MainActivity's
		// request itself, and the other-way screen finishes.
		assertTrue((mobile.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		assertTrue(other.isFinishing());

		other = tapMine(OtherWayLoginActivity.class);
		tap(other, R.id.bt_login);
		assertEquals("请输入账号.", ShadowToast.getTextOfLatestToast());
		// The account name zhangwei logs into account 13800000001, whose token is checked below.
		type(other, R.id.et_tel, "zhangwei");
		type(other, R.id.et_pwd, "wrong1");
		tap(other, R.id.bt_login);
		waitForToast("用户名或密码错误2004");
		type(other, R.id.et_pwd, "abc123");
		tap(other, R.id.bt_login);
		back(other);
		assertEquals(1, tab());
		assertEquals(store.account("13800000001").token, prefs().getValueFromKey("com.brinevan.order.token"));
		assertEquals("2", prefs().getValueFromKey("com.brinevan.logistics.other.loginType"));
	}

	@Test
	public void a5_forgottenPasswordIsResetWithTheSmsCode() {
		String m = "13800000001";
		openMain();
		LoginActivity login = tapMine(LoginActivity.class);
		type(login, R.id.et_tel, m);
		waitFor("password form", () -> shown(login, R.id.tv_textView));
		tap(login, R.id.tv_textView);
		ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
		// The reset screen is prefilled with the number typed on the login screen.
		assertEquals(m, ((TextView) forget.findViewById(R.id.et_user)).getText().toString());
		waitForImage(forget, R.id.siv_verification2);
		type(forget, R.id.et_verification2, imageCode());
		tap(forget, R.id.bt_getyanzhengma);
		type(forget, R.id.et_yanzhengma, sms(m, "reset"));
		type(forget, R.id.et_newpwd, "abcdef");
		type(forget, R.id.et_newpwd2, "abcdef");
		tap(forget, R.id.Submit);
		// abcdef has letters only and fails the digits-and-letters rule; newpw1 passes it.
		assertEquals("请输入6位以上密码(由数字、字母组成)", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_newpwd, "newpw1");
		tap(forget, R.id.Submit);
		assertEquals("两次输入新密码不正确，请重新输入!", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_newpwd2, "newpw1");
		tap(forget, R.id.Submit);
		// The progress dialog is up while the reset request runs.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitForToast("修改成功！");
		assertEquals("newpw1", store.account(m).password);
		// Leaving the reset screen returns to the login screen, which then accepts the new
		// password.
		tap(forget, R.id.fanhui);

		type(login, R.id.et_pwd, "newpw1");
		tap(login, R.id.bt_login);
		back(login);
		assertEquals(1, tab());
	}

	@Test
	public void a6_a7_changePasswordFromSettings() {
		InstallActivity install = settings();
		assertEquals("设置", ((TextView) install.findViewById(R.id.title_name)).getText().toString());
		assertFalse(shown(install, R.id.rl_mydaili));
		tap(install, R.id.paw_btn);
		ChangePsdActivity change = next(install, ChangePsdActivity.class);
		// Opened from settings, the change screen shows its back button, unlike the forced change.
		assertTrue(shown(change, R.id.fanhui));
		type(change, R.id.old_psd, "abc999");
		type(change, R.id.new_psd, "new123");
		type(change, R.id.indent_conform, "new123");
		tap(change, R.id.Update_Acknowledge);
		// A wrong old password is rejected by the server and the screen stays open.
		waitForToast("密码修改失败,原密码不正确");
		assertFalse(change.isFinishing());
		type(change, R.id.old_psd, "abc123");
		tap(change, R.id.Update_Acknowledge);
		waitForToast("密码修改成功.");
		assertTrue(change.isFinishing());
		assertEquals("new123", store.account("13800000001").password);
		assertEquals("new123", prefs().getValueFromKey("com.brinevan.logistics.password"));
	}

	@Test
	public void a8_logoutAfterConfirmClearsTheSessionAndShowsTab0() {
		InstallActivity install = settings();
		tap(install, R.id.bt_exitlogin);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("确定退出吗？", ((TextView) d.findViewById(R.id.two_btn_desc)).getText().toString());
		d.findViewById(R.id.cancle_btn).performClick();
		// Cancelling the confirm dialog closes it and keeps both the session and the settings
		// screen.
		assertFalse(d.isShowing());
		assertFalse(install.isFinishing());
		assertFalse(TextUtils.isEmpty(app.getSessionId()));

		tap(install, R.id.bt_exitlogin);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(install.isFinishing());
		// Confirming ends the session: the id is null and the token and password preferences are
		// emptied, while the user name stays.
		assertNull(app.getSessionId());
		assertEquals("", prefs().getValueFromKey("com.brinevan.order.token"));
		assertEquals("", prefs().getValueFromKey("com.brinevan.logistics.password"));
		assertEquals("13800000001", prefs().getValueFromKey("com.brinevan.logistics.user.name"));
		// After a pause and resume MainActivity shows tab 0, and tapping 我的运钢 asks for a login
		// again.
		mainCtl.pause().resume();
		assertEquals(0, tab());
		tapMine(LoginActivity.class);
	}

	@Test
	public void a9_updateCheckAndDownload() throws Exception {
		InstallActivity install = settings();
		// The version check stores "1" under updateVersion once it has answered.
		waitFor("version checked", () -> "1".equals(prefs().getValueFromKey("com.brinevan.logistics.updateVersion")));
		assertFalse(shown(install, R.id.updated_textview));
		tap(install, R.id.update_btn);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// With no newer version, the update button only shows the current version v1.0.
		assertEquals("当前版本: v1.0", shadowOf(d).getMessage().toString());

		synchronized (store) {
			// The server now offers version code 2 named 1.1; a fresh MainActivity finds it and
			// sets isUpdated.
			store.versionCode = 2;
			store.versionName = "1.1";
		}
		openMain();
		tapMine(null);
		waitFor("new version found", () -> prefs().getBoolVFromKey("com.brinevan.logistics.isUpdated"));
		main.findViewById(R.id.tv_set_right).performClick();
		InstallActivity install2 = next(main, InstallActivity.class);
		// The settings screen then marks the update, and tapping update downloads the package.
		assertTrue(shown(install2, R.id.updated_textview));
		tap(install2, R.id.update_btn);
		waitFor("installer", () -> shadowOf(install2).peekNextStartedActivity() != null);
		Intent i = shadowOf(install2).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", i.getType());
		// The installer intent has the package MIME type and points at a file whose bytes equal
		// what the server serves for version 1.1.
		assertEquals("stand-in apk 1.1", new String(Files.readAllBytes(new File(i.getData().getPath()).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void a1_a9_loginFromAnOutdatedVersionOpensTheUpdatePromptWithTheServersText() {
		synchronized (store) {
			// A minimum version of 1.1 makes the server refuse this older app's login with its own
			// text, shown in the update prompt.
			store.minVersion = "1.1";
			store.versionCode = 2;
			store.versionName = "1.1";
		}
		openMain();
		LoginActivity login = tapMine(LoginActivity.class);
		type(login, R.id.et_tel, "13800000001");
		waitFor("password form", () -> shown(login, R.id.bt_login) && !shown(login, R.id.et_yanzhengma));
		type(login, R.id.et_pwd, "abc123");
		tap(login, R.id.bt_login);
		waitFor("the update prompt", () -> {
			TextView t = ShadowDialog.getLatestDialog().findViewById(R.id.two_btn_desc);
			return t != null && "当前版本过低,请更新后登录".equals(t.getText().toString());
		});
		assertTrue(TextUtils.isEmpty(app.getSessionId()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void a10_myDataSavesTheSignatureAndUploadsATakenPhoto() {
		InstallActivity install = settings();
		tap(install, R.id.data_btn);
		MyDataActivity data = next(install, MyDataActivity.class);
		// My data loads the saved signature; saving writes the new one to the store and to
		// preferences.
		assertEquals("诚信经营,准时送达", ((TextView) data.findViewById(R.id.et_sign)).getText().toString());
		type(data, R.id.et_sign, "准时 安全");
		tap(data, R.id.tv_title_right);
		waitForToast("保存成功.");
		assertEquals("准时 安全", store.account("13800000001").signature);
		assertEquals("准时 安全", prefs().getValueFromKey("com.brinevan.orde.userSign"));

		tap(data, R.id.img1);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.call_off).performClick();
		assertFalse(d.isShowing());
		assertNull(shadowOf(data).getNextStartedActivity());
		tap(data, R.id.img1);
		ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
		IntentForResult camera = forResult(data);
		// Taking a photo starts the camera for a result with request code 1.
		assertEquals(1, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		shadowOf(data).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		// A cancelled camera result uploads nothing; the head image stays /head/10001.png.
		assertEquals("/head/10001.png", store.account("13800000001").headImgUrl);

		shadowOf(data).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
		// The upload is done when the saved image URL changes; the store then holds a non-empty
		// file under that URL.
		waitFor("avatar uploaded", () -> !"/head/10001.png".equals(prefs().getValueFromKey("com.brinevan.orde.userImgUrl")));
		String url = store.account("13800000001").headImgUrl;
		assertEquals(url, prefs().getValueFromKey("com.brinevan.orde.userImgUrl"));
		assertTrue(store.files.get(url).length > 0);
		// The upload leaves the saved signature untouched.
		assertEquals("准时 安全", store.account("13800000001").signature);
	}
}
