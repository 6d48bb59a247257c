/*
 * Downloads an image from a URL into the app's private files and deletes stored ones by timestamp.
 * loadImage wraps the stream copy and turns any exception into false.
 */
package com.brinevan.order.ui;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 广告图片下载
 * 
 */
public class ImageServer {
	// 上下文
	private Context context;

	public ImageServer(Context context) {
		this.context = context;
	}

	public void delImage(String timeStamp) {
		// 删除图片
		String[] files = context.fileList();
		if (files != null) {
			for (String fn : files) {
				// Matches any name containing the suffix, e.g. timeStamp "123" removes
				// "a_123.adv".
				if (fn.contains("_" + timeStamp + ".adv")) {
					context.deleteFile(fn);
				}
			}
		}
	}

	// 下载文件
	public boolean loadImage(String path, String fname) {
		boolean bResult = true;
		try {
			saveImage(path, fname);
		} catch (Exception ex) {
			ex.printStackTrace();
			bResult = false;
		}
		return bResult;
	}

	// 写入文件
	private void saveImage(String path, String fname) throws Exception {
		URL url = new URL(path);
		InputStream inputStream = url.openStream();
		FileOutputStream outStream = null;
		try {
			outStream = context.openFileOutput(fname,
					Context.MODE_PRIVATE);
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies up to 1024 bytes per read until read returns -1 at end of stream.
			while ((len = inputStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inputStream.close();
			if (outStream != null)
				outStream.close();
		}
	}

}
