// Stand-in for loopj android-smart-image-view: an ImageView that loads its URL off the main thread and shows it (no cache).
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SmartImageView extends ImageView {
	private volatile String mUrl;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		mUrl = url;
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				// A failed or undecodable download leaves the current image unchanged. This stub
				// has no fallback-image overloads.
				if (result != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							if (url.equals(mUrl))
								setImageBitmap(result);
						}
					});
				}
			}
		}.start();
	}
}
