/*
 * Keeps a static list of every live subclass instance, added in onCreate and removed in onDestroy,
 * so exit can finish all of them at once.
 */
package com.brinevan.order.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类，记录存活的Activity，exit()时全部关闭
 */
public class BaseActivity extends FragmentActivity {
	private static final List<Activity> sActivities = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivities.add(this);
	}

	@Override
	protected void onDestroy() {
		sActivities.remove(this);
		super.onDestroy();
	}

	/**
	 * 退出程序：关闭所有Activity
	 */
	public void exit() {
		// This iterates over a copy, so removals done later by onDestroy never touch the list
		// being looped.
		for (Activity a : new ArrayList<Activity>(sActivities)) {
			a.finish();
		}
		sActivities.clear();
	}
}
