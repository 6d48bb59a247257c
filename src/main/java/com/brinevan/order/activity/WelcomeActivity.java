/*
 * Shows a splash layout, sets up push notifications, and after a short delay opens MainActivity
 * and closes itself. The delay runs on a plain background thread. The push library is told of each
 * resume and pause.
 */
package com.brinevan.order.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;

public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brinevan.agent.activity.R.layout.activity_welcome);
		initJpush();
		Thread timer = new Thread() {
			public void run() {
				try {
					// The finally block opens MainActivity and finishes even if the 800 ms sleep
					// is interrupted.
					sleep(800);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 跳转到mainactivity
					gotoMain();
					finish();
				}
			}
		};
		timer.start();
	}

	private void gotoMain() {
		Intent mainIntent = new Intent(WelcomeActivity.this,
				MainActivity.class);
		startActivity(mainIntent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning false for every key release reports no key as handled, and the superclass
		// handler is not called.
		return false;
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	private void initJpush() {
		JPushInterface.init(getApplicationContext());// 初始化极光推送
		// Stores under PREFERENCES_PUSHTOKEN whatever registration ID the push library reports
		// right after init.
		PrefsUtils.getInstance().setValue(Constants.PREFERENCES_PUSHTOKEN, JPushInterface.getRegistrationID(getApplicationContext()));

		// 通知消息，声音震动自定义
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				WelcomeActivity.this);
		builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
		builder.statusBarDrawable = com.brinevan.agent.activity.R.drawable.icon_ag;// 设置推送消息图标
		// Registers the builder, with vibration as its only default and the custom status bar
		// icon, under builder id 1.
		JPushInterface.setPushNotificationBuilder(1, builder);
		Log.d("aaa", "initJpush");
	}
}
