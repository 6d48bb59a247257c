/*
 * Edits the user's signature and avatar. Saving the signature goes through GetDataThread. A new
 * avatar comes from the camera or gallery, is scaled, and is posted as a multipart form on a plain
 * thread. Both paths report to the same Handler with an AppLoginData on success. The handler
 * stores the returned signature and image path in preferences and redraws the avatar from them.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.MyImageView;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 个人资料：个性签名，头像（拍照或相册）上传
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener {
	private static final int TAKE_PHOTO = 1, PICK_PHOTO = 2;
	/**
	 * This separates the parts of the upload body and must match the boundary named in the
	 * Content-Type header.
	 */
	private static final String BOUNDARY = "----brinevanAvatar";
	private MyImageView img1;
	private EditText et_sign;
	private Dialog photoDialog;
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	/**
	 * Passed as the reply type for the signature save, and replaced by each successful reply.
	 */
	private AppLoginData mData = new AppLoginData();

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				mData = (AppLoginData) msg.obj;
				// These stored values are what onCreate and showAvatar read back, so the screen
				// shows them on the next visit.
				PrefsUtils.getInstance().setValue("com.brinevan.orde.userSign", mData.getSignature());
				PrefsUtils.getInstance().setValue("com.brinevan.orde.userImgUrl", mData.getHeadImgUrl());
				showAvatar();
				Tools.showToast(MyDataActivity.this, "保存成功.");
				break;
			case Constants.MSG_NET_NOT_CONNECTED:
				Tools.showToast(MyDataActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(MyDataActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		((TextView) findViewById(R.id.title_name)).setText("个人资料");
		LinearLayout titleReturn = (LinearLayout) findViewById(R.id.fanhui);
		titleReturn.setVisibility(View.VISIBLE);
		titleReturn.setOnClickListener(this);
		TextView save = (TextView) findViewById(R.id.tv_title_right);
		save.setText("保存");
		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(this);
		img1 = (MyImageView) findViewById(R.id.img1);
		img1.setOnClickListener(this);
		et_sign = (EditText) findViewById(R.id.et_sign);
		et_sign.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.orde.userSign"));
		showAvatar();
		mDialog = Tools.createProgressDialog(this);
		dismissProgressDialog();
	}

	private void showAvatar() {
		String url = PrefsUtils.getInstance().getValueFromKey("com.brinevan.orde.userImgUrl");
		if (url != null && !"".equals(url.trim())) {
			// The stored value is a relative path appended to a fixed upload base. A blank or
			// missing value leaves the image unchanged.
			img1.setImageUrl("http://static.cargo-portal.example/www/uploadfile" + url);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.tv_title_right:// 保存签名
			if (Tools.isNetworkConnected(this)) {
				// The signature travels in the request URL, and mData is passed as the reply type.
				mThread = new GetDataThread(this, mHandler,
						BaseConfig.getInstance().getURL_uploadAvatar2(et_sign.getText().toString()), mData);
				mThread.start();
				showProgressDialog();
			} else {
				mHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
			}
			break;
		case R.id.img1:
			// A fresh dialog is built on each tap. The three option buttons handled below exist
			// only inside it, so photoDialog is set whenever their cases run.
			photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
			photoDialog.setContentView(R.layout.photo_choose_dialog);
			photoDialog.getWindow().setGravity(Gravity.BOTTOM);
			photoDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
			photoDialog.findViewById(R.id.photograph).setOnClickListener(this);
			photoDialog.findViewById(R.id.photo).setOnClickListener(this);
			photoDialog.findViewById(R.id.call_off).setOnClickListener(this);
			photoDialog.show();
			break;
		case R.id.photograph:
			photoDialog.dismiss();
			// Without an output location, the camera returns only a small thumbnail in the data
			// extra, which onActivityResult reads.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			break;
		case R.id.photo:
			photoDialog.dismiss();
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		case R.id.call_off:
			photoDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored silently.
		if (resultCode != RESULT_OK || data == null)
			return;
		Bitmap bm = null;
		try {
			if (requestCode == TAKE_PHOTO) {
				bm = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == PICK_PHOTO) {
				bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			}
		} catch (Exception e) {
			// Any failure to read the image, such as missing extras or an unreadable stream,
			// leaves bm null and falls through to the toast below.
			e.printStackTrace();
		}
		if (bm == null) {
			Tools.showToast(this, "读取图片失败.");
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The image is scaled to 200 by 200 regardless of aspect ratio. PNG ignores the quality
		// argument, so the bytes are lossless.
		Bitmap.createScaledBitmap(bm, 200, 200, true).compress(Bitmap.CompressFormat.PNG, 100, out);
		upload(out.toByteArray());
	}

	/** 头像以 multipart 表单上传 */
	private void upload(final byte[] photo) {
		// The URL is built on the UI thread from the current signature text, so the signature goes
		// out with the avatar.
		final String url = BaseConfig.getInstance().getURL_uploadAvatar(et_sign.getText().toString());
		showProgressDialog();
		new Thread() {
			public void run() {
				Message msg = Message.obtain();
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(20000);
					conn.setReadTimeout(20000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					OutputStream out = conn.getOutputStream();
					// Body layout: a boundary line, part headers naming field file and head.png, a
					// blank line, the raw PNG bytes, then the closing boundary with trailing
					// dashes.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"head.png\"\r\n"
							+ "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
					out.write(photo);
					out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
					out.close();
					AppLoginData reply = new Gson().fromJson(new String(Tools.readStream(conn.getInputStream()), "UTF-8"),
							AppLoginData.class);
					// Success requires the reply's result to be the string "true". Otherwise the
					// handler gets the error text followed by the error code; for example,
					// "failed" and "12" give "failed12".
					msg.what = "true".equals(reply.getResult()) ? Constants.HAND_GET_DATA_SUCCESS : Constants.HAND_GET_DATA_FAIL;
					msg.obj = msg.what == Constants.HAND_GET_DATA_SUCCESS ? reply : reply.getErrorstr() + reply.getErrorCode();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 2;
					msg.obj = Constants.IO_ERR;
				}
				// Posting through the Handler moves the result back to the main thread, where the
				// dialog and views may be touched.
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing the dialog here keeps it from outliving the activity window.
		dismissProgressDialog();
	}
}
