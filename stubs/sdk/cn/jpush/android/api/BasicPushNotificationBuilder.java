// Stand-in for the JPush SDK: holds the notification settings; nothing reads them.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
	public int notificationDefaults;
	public int statusBarDrawable;

	public BasicPushNotificationBuilder(Context context) {
	}
}
