/*
 * Application class that, at startup, signs the user back in with stored credentials and refreshes
 * banner images, product types and the city/district library in the background. onCreate
 * initializes config and preferences, then starts GetDataTask. That task assigns prefsUtils,
 * starts the login request, loads cached product and city data, and starts the remote loads. Each
 * remote load starts a GetDataThread whose reply reaches a Handler; the product and city handlers,
 * and the banner handler when the version has changed, pass it to an AsyncTask. That task applies
 * the update, writes private files and records the new version in preferences. The instance also
 * holds the session id and cookie store for other code.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brinevan.order.data.AppLoginData;
import com.brinevan.order.data.ImageData;
import com.brinevan.order.data.ProductData;
import com.brinevan.order.data.UpdateCityDistrictData;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.ImageServer;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Config;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.StrJson;
import com.brinevan.order.util.Tools;
import com.brinevan.order.util.UpdateManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.client.CookieStore;

public class OrderSteel extends BaseApplication {
	/**
	 * 是否是调试
	 */
	public static final boolean DEBUG = true;
	
	/**
	 * Mirrors DEBUG, so both flags always have the same value.
	 */
	public static final boolean GLOBAL_DEBUG = DEBUG;

	/**
	 * 正在登录
	 */
	public boolean onDoLogin = false;

	/**
	 * Assigned only inside GetDataTask.doInBackground; the handlers, loaders and tasks below all
	 * read it, and they are only reached after that assignment.
	 */
	private PrefsUtils prefsUtils;
	
	/**
	 * Created with the no-argument Handler constructor during application construction, so
	 * messages are handled on the main thread, which is what lets the Toast below be shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mLoginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				AppLoginData applogin = (AppLoginData) msg.obj;
				// Flag "0" marks a rejected login: the binding preference is set to "f" and the
				// session is dropped.
				if ("0".equals(applogin.getFlag())) {
					prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "f");
					 setSessionId(null);
				} else {
					// A forced password change also drops the session, and none of the profile
					// values are stored.
					if(applogin != null && "1".equals(applogin.getForceChangePwd())){
						 setSessionId(null);
					}else{
						Toast.makeText(OrderSteel.this, "已登录.", Toast.LENGTH_LONG).show();
						// On a normal login the user, customer, invoice, signature, avatar and
						// token values are copied into preferences and the binding flag becomes
						// "t".
						prefsUtils.setValue("com.brinevan.logistics.userId", applogin.getUserId());
						prefsUtils.setValue("com.brinevan.logistics.customerid",
								applogin.getCustomerId());
						prefsUtils.setValue("com.brinevan.logistics.customername",
								applogin.getCustomerName());
						prefsUtils.setValue("com.brinevan.orde.userTaxName",
								applogin.getInvoiceCompanyName());
						prefsUtils.setValue("com.brinevan.orde.userTaxNum",
								applogin.getInvoiceTax());
						prefsUtils.setValue("com.brinevan.logistics.name",
								applogin.getUserName());
						prefsUtils.setValue("com.brinevan.orde.userSign",
								applogin.getSignature());
						prefsUtils.setValue("com.brinevan.orde.userImgUrl",
								applogin.getHeadImgUrl());
						prefsUtils.setValue("com.brinevan.logistics.iphone.banding", "t");
						prefsUtils.setValue("com.brinevan.order.token",
								applogin.getToken());
					}
				}
				break;
			case Constants.HAND_GET_DATA_FAIL:
				// Clearing the stored password makes the check in GetDataTask fail on the next
				// launch, so no automatic login is tried until the user signs in again.
				if(msg.obj != null){
					PrefsUtils.getInstance().setValue("com.brinevan.logistics.password", "");
				}
				break;
			default:
				 // Any other code, such as MSG_NET_NOT_CONNECTED, also drops the session.
				 setSessionId(null);
				break;
			}
			// Runs for every message, ending the in-progress state that GetDataTask sets just
			// before starting the login thread.
			onDoLogin = false;
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mBannerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				ImageData imageData = (ImageData) msg.obj;
				String imgVersion = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison");
				if(imageData.getBannerList() == null){
					break;
				}
				// A new download is started only when the server's banner version differs from the
				// one recorded after the last complete download.
				if(!imageData.getBannerVersion().equals(imgVersion)){
					new GetImgTask(imageData).execute();
				}
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mProductHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				final ProductData productData = (ProductData) msg.obj;
				// The task itself returns early when the delivered data is null.
				new GetProductTask(productData).execute();
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mCityHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.HAND_GET_DATA_SUCCESS:
				UpdateCityDistrictData updateCityDistrictData = (UpdateCityDistrictData) msg.obj;
				new GetCityTask(updateCityDistrictData).execute();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Cookie store kept for other code through getCookie/setCookie; nothing in this class reads
	 * it.
	 */
	private CookieStore cookies = null;

	private String sessionId = null;

	@Override
	public void onCreate() {

		String version = UpdateManager.getVersionName(this);

		// The version name is handed to Config before BaseConfig is created.
		Config.setVersion(version);

		BaseConfig.getInstance(this);

		// Must run before GetDataTask, whose first step is PrefsUtils.getInstance().
		PrefsUtils.initializeInstance(getApplicationContext());

		PrefsUtils.getInstance().setValue("com.brinevan.logistics.showUpdated", true);
		
		new GetDataTask().execute();
	}
	
	/**
	 * 获取首页图片数据
	 */
	private void loadImageData(){
		if (Tools.isNetworkConnected(this)) {
			String url = Config.getInstance_2().getURL_getqueryPriceTopBanner();
			GetDataThread mThread = new GetDataThread(this, mBannerHandler, url,
					new ImageData());
			mThread.start();
		} else {
			mBannerHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	
	/**
	 * 获取产品类型数据
	 */
	private void loadProductData(){
		if (Tools.isNetworkConnected(this)) {
			String version = prefsUtils.getValueFromKey("com.brinevan.logistics.product_verison");
			// A missing or blank stored version is treated as "0" so the Float.parseFloat calls
			// below do not throw.
			if(version == null || "".equals(version.trim())){
				version = "0";
			}
			String url = "";
			// The request uses whichever version is higher, the stored one or the built-in one.
			// For example, if the built-in constant parsed to 3 and the stored value were "0", the
			// built-in version would be sent.
			if(Float.parseFloat(Config.PRODUCT_ORIGINAL_VERSION) < Float.parseFloat(version)){
				url = Config.getInstance_2().getURL_productTypeToNew(version);
			}else{
				url = Config.getInstance_2().getURL_productTypeToNew(Config.PRODUCT_ORIGINAL_VERSION);
			}
			GetDataThread mThread = new GetDataThread(this, mProductHandler, url,
					new ProductData());
			mThread.start();
		} else {
			mProductHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	
	/**
	 * 从本地文件读取产品类型
	 */
	private void readFileToProd(){
		try{
			// Reads the whole file in 1024-byte chunks, then parses the JSON into ProductData.
			FileInputStream fis =openFileInput("product.pro");
			byte[] buffer =new byte[1024];
			StringBuffer jsonString = new StringBuffer("");
			int len;  
			while((len = fis.read(buffer))>0)  
			{  
			    jsonString.append(new String(buffer, 0, len));    
			}  
			fis.close();
			String jString = jsonString.toString();
			Gson gson = new Gson();
			ProductData productData = gson.fromJson(jString, ProductData.class);
			StrJson.getType(productData);
		} catch (Exception e) {
			// A missing file or unparsable content falls back to the no-argument getType.
			StrJson.getType();
			e.printStackTrace();
		}
	}
	
	/**
	 * 去远端更新城市库
	 */
	private void loadCityData(){
		if (Tools.isNetworkConnected(this)) {
			String version = prefsUtils.getValueFromKey("com.brinevan.logistics.city_verison");
			if(version == null || "".equals(version.trim())){
				version = "0";
			}
			String url= "";
			// Same choice as for products: the request carries the higher of the stored and
			// built-in city versions.
			if(Float.parseFloat(Config.CITY_ORIGINAL_VERSION) < Float.parseFloat(version)){
				url = Config.getInstance_2().getURL_updateCityDistrict(version);
				}else{
				 url = Config.getInstance_2().getURL_updateCityDistrict(Config.CITY_ORIGINAL_VERSION);
				}
			GetDataThread mThread = new GetDataThread(this, mCityHandler, url,
					new UpdateCityDistrictData());
			mThread.start();
		} else {
			mCityHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);
		}
	}
	
	private class GetImgTask extends AsyncTask<Void, Void, String[]> {
		
		private ImageData mimageData;

		public GetImgTask(ImageData imageData) {
			this.mimageData = imageData;
		}
		
		@Override
		protected String[] doInBackground(Void... params) {
			String imgVersion = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison");
			if(mimageData.getBannerList() == null){
			}else{
				if(!mimageData.getBannerVersion().equals(imgVersion)){
					int i = 0;
					ImageServer imageServer = new ImageServer(OrderSteel.this);
					while(i < mimageData.getBannerList().size()){
					// Files are named "index_version.adv"; for version "7" with three banners this
					// gives 0_7.adv, 1_7.adv and 2_7.adv.
					String fname = i+"_"+mimageData.getBannerVersion()+".adv";
					String fpath = mimageData.getImgTopPath()+mimageData.getBannerList().get(i).getFilePath();
					if(imageServer.loadImage(fpath, fname)){
					}else{
						// If a download fails after at least one succeeded, every image of the new
						// version is deleted so no partial set remains. The loop then breaks with
						// i below the list size, so the version is not recorded and the next
						// launch tries again.
						if(i>0){
							imageServer.delImage(mimageData.getBannerVersion());
						}
						
						break;
					}
					i++;
					}
					// Only a complete download of a non-empty list records the new version,
					// deletes the previous version's images and broadcasts the refresh action.
					if((i > 0) && (i == mimageData.getBannerList().size())){
						prefsUtils.setValue("com.brinevan.logistics.adv_img_verison", mimageData.getBannerVersion());
						//删除旧版本图片
						if(imgVersion != null && ! "".equals(imgVersion.trim())){
							imageServer.delImage(imgVersion);
						}
						//发送广播找到指定页面刷新页面
						Intent intent = new Intent();
						intent.setAction("com.brinevan.order.topImageLoad");
						sendBroadcast(intent);
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * 产品类型更新
	 * 
	 */
	private class GetProductTask extends AsyncTask<Void, Void, String[]> {
		
		private ProductData productData;

		public GetProductTask(ProductData productData) {
			this.productData = productData;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			String version = prefsUtils.getValueFromKey("com.brinevan.logistics.product_verison");
			if(version == null || "".equals(version.trim())){
				version = "0";
			}
			if(productData == null){
				return null;
			}else{
				// Flag "1" means the server sent an update: it is applied to StrJson first, then
				// saved to product.pro. The version advances to maxId only once the file is
				// written.
				if("1".equals(productData.getFlag())){
					StrJson.getType(productData);
					try {
						FileOutputStream fos =openFileOutput("product.pro",MODE_PRIVATE);
						Gson gson = new Gson();
						String jsonString = gson.toJson(productData);
						fos.write(jsonString.getBytes());
						fos.close();
						prefsUtils.setValue("com.brinevan.logistics.product_verison", productData.getMaxId());
					} catch (Exception e) {
						// When writing fails, the stored version is set to the higher of its
						// current value and the built-in one. If that leaves it no higher than the
						// built-in version, the next launch uses getType() instead of the file.
						if(Float.parseFloat(Config.PRODUCT_ORIGINAL_VERSION) < Float.parseFloat(version)){
							prefsUtils.setValue("com.brinevan.logistics.product_verison", version);
						}else{
							prefsUtils.setValue("com.brinevan.logistics.product_verison", Config.PRODUCT_ORIGINAL_VERSION);
						}
						
						e.printStackTrace();
					}
				}
			}
				return null;
		}
	}
	
	/**
	 * 城市库更新
	 * 
	 */
	private class GetCityTask extends AsyncTask<Void, Void, String[]> {
		
		private UpdateCityDistrictData updateCityDistrictData;

		public GetCityTask(UpdateCityDistrictData updateCityDistrictData) {
			this.updateCityDistrictData = updateCityDistrictData;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			String version = prefsUtils.getValueFromKey("com.brinevan.logistics.city_verison");
			if(version == null || "".equals(version.trim())){
				version = "0";
			}
			if(updateCityDistrictData == null){
				return null;
			}else{
				if("1".equals(updateCityDistrictData.getFlag())){
					// Cleared before the shared city data is changed; onPostExecute sets it back
					// on the main thread.
					StrJson.isExceFinsh = false;
					StrJson.updateCityDistrict( updateCityDistrictData);
					try {
						FileOutputStream fos =openFileOutput("allDistricts.pro",MODE_PRIVATE);
						Gson gson = new Gson();
						String jsonString = gson.toJson(StrJson.getAllDistricts());
						fos.write(jsonString.getBytes());
						fos.close();
						
						fos =openFileOutput("hotDistricts.pro",MODE_PRIVATE);
						gson = new Gson();
						jsonString = gson.toJson(StrJson.getHotDistricts());
						fos.write(jsonString.getBytes());
						fos.close();
						// The version is recorded only after both allDistricts.pro and
						// hotDistricts.pro have been written. Failing on either file falls to the
						// same higher-of-two rule as for products.
						prefsUtils.setValue("com.brinevan.logistics.city_verison", updateCityDistrictData.getMaxId());
					} catch (Exception e) {
						if(Float.parseFloat(Config.CITY_ORIGINAL_VERSION) < Float.parseFloat(version)){
							prefsUtils.setValue("com.brinevan.logistics.city_verison", version);
						}else{
							prefsUtils.setValue("com.brinevan.logistics.city_verison", Config.CITY_ORIGINAL_VERSION);
						}
						e.printStackTrace();
					}
				}
			}
				return null;
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			StrJson.isExceFinsh = true;
			// Logs the thread's CPU time when the update finishes.
			System.out.println("-----------------secend exec finsh :"+android.os.SystemClock.currentThreadTimeMillis());
		}
	}
	
	
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			prefsUtils = PrefsUtils.getInstance();
			// 如果之前登录过就重新去登陆,拿到sessionid
			String un = prefsUtils.getValueFromKey("com.brinevan.logistics.user.name");
			String pwd = prefsUtils.getValueFromKey("com.brinevan.logistics.password");
			String loginType = prefsUtils.getValueFromKey("com.brinevan.logistics.other.loginType");
			// Automatic login needs both a non-blank user name and password; otherwise only the
			// data loads below run.
			if (un != null && !("".equals(un.trim())) && pwd != null
					&& !("".equals(pwd.trim()))) {
				
				String machineNum = Tools.getMachineNum(OrderSteel.this);				
				String url = "";
				// Login type "2" uses the alternative login URL; any other value uses the normal
				// app login with an empty final argument.
				if("2".equals(loginType)){
					url =  Config.getInstance_2().getURL_OtherWayLogin(un, pwd,
							machineNum);
				}else{
					url =  Config.getInstance_2().getAppLogin(un, pwd,
							machineNum,"");
				}
				
				// Without a network the login is skipped and onDoLogin stays false.
				if (Tools.isNetworkConnected(OrderSteel.this)) {
					onDoLogin = true;
					GetDataThread mThread = new GetDataThread(OrderSteel.this,
							mLoginHandler, url,
							new AppLoginData(),true);
					mThread.start();
				}
			}
			loadImageData();
			String version = prefsUtils.getValueFromKey("com.brinevan.logistics.product_verison");
			if(version == null || "".equals(version.trim())){
				version = "0";
			}
			// Cached products are read from product.pro only when the stored version is above the
			// built-in one; otherwise the built-in types are loaded. The remote refresh follows
			// either way.
			if(Float.parseFloat(Config.PRODUCT_ORIGINAL_VERSION) < Float.parseFloat(version)){
				readFileToProd();
			}else{
				StrJson.getType();
			}
			loadProductData();
			version = prefsUtils.getValueFromKey("com.brinevan.logistics.city_verison");
			if(version == null || "".equals(version.trim())){
				version = "0";
			}
			boolean isReadOut = false;
			// isReadOut is true only when the stored city version is above the built-in one. The
			// same flag is passed to both district loads before the remote city update starts.
			if(Float.parseFloat(Config.CITY_ORIGINAL_VERSION) < Float.parseFloat(version)){
				isReadOut = true;
			}
			StrJson.getAllDistricts(OrderSteel.this,isReadOut);
			StrJson.getHotDistricts(OrderSteel.this,isReadOut);
			loadCityData();
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			// Set on the main thread once the local loads and request starts are done. The remote
			// city update may still be running, and its own task toggles this flag again.
			StrJson.isExceFinsh = true;
			System.out.println("-----------------exec finsh :"+android.os.SystemClock.currentThreadTimeMillis());
			

		}
	}

	/**
	 * 获取sessionId
	 */
	@Override
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * 设置sessionId
	 */
	@Override
	public void setSessionId(String sessionId) {
		// Within this class the login handler only ever clears the session id; no non-null value
		// is assigned here.
		this.sessionId = sessionId;
	}

	public CookieStore getCookie() {
		return cookies;
	}

	public void setCookie(CookieStore cookieStore) {
		cookies = cookieStore;
	}

	@Override
	public Intent getBillIntent() {
		return new Intent(this, NewWeybillActivity.class);
	}

	@Override
	public Intent getEdBillIntent() {
		return null;
	}

	@Override
	public BaseConfig getUrlConfig() {
		// Returns the same Config instance that builds every request URL in this class.
		return Config.getInstance_2();
	}

	@Override
	public Intent getSelectDriverIntent() {
		return null;
	}
	
}
