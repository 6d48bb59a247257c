/*
 * Runs one HTTP GET on a background thread, parses the JSON body into the runtime class of the
 * supplied data object, and reports the outcome to the handler as a Message. A true result sends
 * HAND_GET_DATA_SUCCESS with the parsed object, and any other result sends HAND_GET_DATA_FAIL with
 * the error text. A non-200 status or an exception sends what 2. When token saving is enabled, a
 * successful login stores the token as the application session id, and a failure clears it.
 */
package com.brinevan.order.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.brinevan.order.activity.BaseApplication;
import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.data.BaseData;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

public class GetDataThread extends Thread {
	private static final boolean DEBUG = true;
	private static final String TAG = "GetDataThread";
	/**
	 * Copied into arg1 of the success message so one handler can tell requests apart; stays -1
	 * unless the int constructor is used.
	 */
	private int mWhat = -1;
	private Context mContext;
	private String mUrl;
	private Handler mHandler;
	private Boolean isRun;
	/**
	 * Only its runtime class matters before run, since run replaces it with the parsed object.
	 */
	private BaseData mData;
	/**
	 * When true, run casts the parsed data to AppLoginData, so callers must pass that type.
	 */
	private boolean isSaveTocken = false;

	public GetDataThread(Context ctx, Handler handler, String url,
			BaseData data) {
		// The application context is kept because run later casts it to BaseApplication.
		this.mContext = ctx.getApplicationContext();
		this.mHandler = handler;
		this.mUrl = url;
		this.mData = data;
		this.isRun = false;
		if (DEBUG)
			Log.d(TAG, "拉取数据的 URL：" + mUrl);
	}

	public GetDataThread(Context ctx, Handler handler, String url,
			BaseData data, boolean isSaveTocken) {
		this.mContext = ctx.getApplicationContext();
		this.mHandler = handler;
		this.mUrl = url;
		this.mData = data;
		this.isRun = false;
		this.isSaveTocken = isSaveTocken;
		if (DEBUG)
			Log.d(TAG, "拉取数据的 URL：" + mUrl);
	}

	public GetDataThread(Context ctx, Handler handler, String url,
			BaseData data, int what) {
		this.mContext = ctx.getApplicationContext();
		this.mHandler = handler;
		this.mUrl = url;
		this.mData = data;
		this.isRun = false;
		this.mWhat = what;
		if (DEBUG) {
			Log.d(TAG, "拉取数据的 URL：" + mUrl);
			Log.d(TAG, "mWhat：" + mWhat);
		}
	}

	public boolean isRunning() {
		return this.isRun;
	}

	@Override
	public void run() {
		super.run();
		// Set before any work so isRunning reports true for the whole request.
		isRun = true;
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		ProxyHttpClient httpClient = null;

		InputStream entityStream = null;
		try {
			httpClient = new ProxyHttpClient(mContext);

			HttpGet request = new HttpGet(mUrl);
			HttpResponse response = httpClient.executeSafely(request);

			int resultCode = response.getStatusLine().getStatusCode();

			// Any other status, e.g. 404, sends what 2 with the code appended and skips parsing;
			// the finally block still closes resources.
			if (resultCode != HttpStatus.SC_OK) {
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = "服务器错误:" + resultCode;
				mHandler.sendMessage(msg);
				return;
			}

			entityStream = response.getEntity().getContent();
			byte[] bytes = Tools.readStream(entityStream);
			// The body is always decoded as UTF-8, whatever the response headers say.
			String responseText = new String(bytes, "UTF-8");
			if (DEBUG)
				Log.d(TAG, responseText);

			// Gson targets mData's runtime class, so an AppLoginData passed in yields an
			// AppLoginData result.
			mData = new Gson().fromJson(responseText, mData.getClass());
			//提示信息返回情况
			Message msg = Message.obtain();
			
			// Compared as the string "true"; any other value, including null, takes the failure
			// branch.
			if ("true".equals(mData.getResult())) {
				if(isSaveTocken){
					String session_value=((AppLoginData) mData).getToken();
					BaseApplication app = (BaseApplication) mContext.getApplicationContext();
					app.setSessionId(session_value);
				}
				msg.what = Constants.HAND_GET_DATA_SUCCESS;
				msg.arg1 = mWhat;
				msg.obj = mData;
				mHandler.sendMessage(msg);
			} else {
				// 移除tocken
				if(isSaveTocken || Constants.HAND_NEED_LOGIN.equals(mData.getErrorCode())){
					((BaseApplication) mContext.getApplicationContext()).setSessionId(null);
				}
					
				msg.what = Constants.HAND_GET_DATA_FAIL;
				// The error text and error code are joined with no separator.
				msg.obj = mData.getErrorstr() + mData.getErrorCode();
				mHandler.sendMessage(msg);
			}

		} catch (ClientProtocolException e) {

			// Protocol errors send what 2 with no obj, unlike the other failures.
			mHandler.sendEmptyMessage(2);

		} catch (ConnectTimeoutException e) {

			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = Constants.CONN_TIMEOUT;
			mHandler.sendMessage(msg);

		} catch (UnknownHostException e) {

			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = Constants.UNKNOWN_HOST;
			mHandler.sendMessage(msg);

		} catch (IOException e) {

			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = Constants.IO_ERR;
			mHandler.sendMessage(msg);

		} catch (Exception e) {

			Message msg = Message.obtain();
			e.printStackTrace();
			msg.what = 2;
			msg.obj = Constants.EXCEPTION_ERR;
			mHandler.sendMessage(msg);

		}

		finally {
			// Cleared in finally so isRunning turns false on every exit, including the early
			// return for a bad status.
			isRun = false;
			if (entityStream != null) {
				try {
					entityStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (httpClient != null)
				httpClient.close();

		}
	}
}
