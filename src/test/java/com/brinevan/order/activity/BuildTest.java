package com.brinevan.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.AppCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The aapt-built resources carry the ids of the hand-written R.java: the app's own screen finds its views. */
public class BuildTest extends AppCase {

	@Test
	public void loginScreenFindsItsViewsByHandWrittenIds() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.findViewById(R.id.et_tel) instanceof EditText);
		assertEquals("登录及注册", ((TextView) login.findViewById(R.id.title_name)).getText().toString());
		assertEquals(login.getResources().getIdentifier("title_1", "id", login.getPackageName()), R.id.title_1);
	}
}
