// Stand-in for the JPush SDK: no push service; init gives this install a stable registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	/**
	 * Unlike the real SDK, which starts the push service and gets the registration ID from the
	 * JPush server, init here only stores a random 19-hex-digit ID in private preferences once,
	 * and later calls keep it.
	 */
	public static void init(Context context) {
		SharedPreferences p = prefs(context);
		if (!p.contains("rid"))
			p.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).commit();
	}

	public static String getRegistrationID(Context context) {
		return prefs(context).getString("rid", "");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
	}
}
