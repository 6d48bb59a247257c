package com.brinevan.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.AppCase;
import com.brinevan.agent.activity.R;
import com.brinevan.order.activity.MainActivity;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Tab 我的运钢 as a signed-in user reaches it, and steps from screen to screen. */
public abstract class MineCase extends AppCase {
	protected MainActivity main;

	/** MainActivity signed in as mobile, switched to tab 我的运钢 by a tap. */
	protected void openMine(String mobile) {
		signIn(mobile);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.mTabHost.getTabWidget().getChildTabViewAt(1).performClick();
		waitFor("tab 我的运钢", () -> main.findViewById(R.id.my_agent) != null);
	}

	/** Taps the view id of a and returns the intent that started. */
	protected static Intent tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Starts the activity the intent names, as the system would. */
	protected static <T extends Activity> T open(Class<T> c, Intent i) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Taps a row of my shippers etc. in tab 我的运钢 and opens the screen it starts. */
	protected <T extends Activity> T openRow(Class<T> c, int id) {
		return open(c, tap(main, id));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Row position of list as the adapter draws it. */
	protected static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The latest TwoButtonDialog: checks its message and taps 确认 (or 取消). */
	protected static void answer(String message, boolean confirm) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(message, text(d.getWindow().getDecorView(), R.id.two_btn_desc));
		d.findViewById(confirm ? R.id.confirm_btn : R.id.cancle_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
