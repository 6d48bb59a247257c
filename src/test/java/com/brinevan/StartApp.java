package com.brinevan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevan.order.activity.MainActivity;
import com.brinevan.order.activity.R;
import com.brinevan.order.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the launcher opens WelcomeActivity; after the splash, MainActivity's screen is printed and pictured. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppCase {

	@Test
	public void start() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor("the splash", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent main = shadowOf(welcome).getNextStartedActivity();
		MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		waitFor("the banner", () -> ((ViewGroup) m.findViewById(R.id.viewGroup)).getChildCount() > 0);
		View screen = m.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		texts(screen, texts);
		System.out.println("MainActivity shows:" + texts);
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		File png = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: " + png);
	}

	private static void texts(View v, StringBuilder into) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.append("\n  ").append(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
	}
}
