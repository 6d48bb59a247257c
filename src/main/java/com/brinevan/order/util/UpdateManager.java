package com.brinevan.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brinevan.order.ui.TwoButtonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * 版本更新：读取版本文件 &lt;update&gt;&lt;version&gt;versionCode&lt;/version&gt;&lt;name&gt;versionName&lt;/name&gt;&lt;url&gt;apk&lt;/url&gt;&lt;/update&gt;，
 * 有新版本时提示，update()下载并安装
 */
public class UpdateManager {
	private Context mContext;
	private String mUpdMsg;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		mContext = context;
	}

	/**
	 * 强制更新时提示框的内容
	 */
	public void setUpdMsgString(String msg) {
		mUpdMsg = msg;
	}

	public void checkUpdate() {
		final String name;
		boolean newer;
		PrefsUtils prefs = PrefsUtils.getInstance();
		try {
			InputStream in = open(BaseConfig.getInstance().getDownloadDomain());
			Document doc;
			try {
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			String version = tag(doc, "version");
			name = tag(doc, "name");
			newer = Integer.parseInt(version) > getVersionCode(mContext);
			prefs.setValue(Constants.PREFERENCES_ISUPDATED, newer);
			prefs.setValue(Constants.PREFERENCES_UPDATE_VERSION, version);
			prefs.setValue(Constants.PREFERENCES_UPDATE_VERSION_URL, tag(doc, "url"));
			prefs.setValue(Constants.PREFERENCES_UPDATE_VERSION_NAME, name);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (newer && (mUpdMsg != null || prefs.getBoolVFromKey(Constants.PREFERENCES_SHOWUPDATED))) {
			prefs.setValue(Constants.PREFERENCES_SHOWUPDATED, false);
			mHandler.post(new Runnable() {
				public void run() {
					showNoticeDialog(name);
				}
			});
		}
	}

	private void showNoticeDialog(String name) {
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing())
			return;
		new TwoButtonDialog.Builder(mContext).setTitle("版本更新")
				.setMessage(mUpdMsg != null ? mUpdMsg : "发现新版本 v" + name + "，是否更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new Thread() {
							public void run() {
								update();
							}
						}.start();
					}
				}).setNegativeButton("以后再说", null).create().show();
	}

	/**
	 * 下载新版本并安装（在工作线程调用）
	 */
	public void update() {
		File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
		final File apk = new File(dir, "update.apk");
		try {
			InputStream in = open(PrefsUtils.getInstance().getValueFromKey(Constants.PREFERENCES_UPDATE_VERSION_URL));
			OutputStream out = new FileOutputStream(apk);
			try {
				out.write(Tools.readStream(in));
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Tools.showToast(mContext, "下载失败");
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static InputStream open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn.getInputStream();
	}

	private static String tag(Document doc, String name) {
		return doc.getElementsByTagName(name).item(0).getTextContent().trim();
	}
}
