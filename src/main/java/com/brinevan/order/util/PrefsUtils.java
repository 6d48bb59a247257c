/*
 * Keeps one private SharedPreferences file as a process-wide singleton. initializeInstance must
 * run once with a Context before getInstance, which otherwise throws. Reads return "" or false for
 * missing keys. Writes use apply, which saves in the background.
 */
package com.brinevan.order.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 单例
 */
public class PrefsUtils {
	private static PrefsUtils mInstance;
	private final SharedPreferences mPrefs;

	private PrefsUtils(Context context) {
		mPrefs = context.getSharedPreferences(Constants.USER_SHARED_PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Later calls are ignored, so the first Context decides which preferences file object is used.
	 */
	public static synchronized void initializeInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PrefsUtils(context);
		}
	}

	public static synchronized PrefsUtils getInstance() {
		if (mInstance == null) {
			throw new IllegalStateException(PrefsUtils.class.getSimpleName() +
					"is not initialized, call initializeInstance() method first");
		}
		return mInstance;
	}

	public static boolean isEmpty(String str) {
		// Returns true for null, "" and whitespace such as "  ". The length check comes first, so
		// empty input skips the trim.
		return null == str || 0 == str.length() || 0 == str.trim().length();
	}

	public String getValueFromKey(String key) {
		return mPrefs.getString(key, "");
	}

	public boolean getBoolVFromKey(String key) {
		return mPrefs.getBoolean(key, false);
	}

	public void setValue(String key, String value) {
		mPrefs.edit().putString(key, value).apply();
	}
	public void setValue(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).apply();
	}
}
