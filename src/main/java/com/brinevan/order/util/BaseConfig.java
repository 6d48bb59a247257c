/*
 * Builds, as strings, the query URLs the app sends to its server. Subclasses supply the domain,
 * the request ids that differ per build, the project code and a few addresses. Each builder starts
 * from getURL_header, or from getURL_headerUpLoad for the photo path. That header adds the request
 * id, timestamp, os type, the static version, the project code and the stored token, and the
 * builder then appends its own parameters. The shared instance comes from the application through
 * getInstance(BaseApplication). Builders read the token and ids through PrefsUtils, so PrefsUtils
 * must be initialized before any URL is built.
 */
package com.brinevan.order.util;

import com.brinevan.order.activity.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class BaseConfig {
	/**
	 * Holds the config the application hands out; null until getInstance(BaseApplication) runs, so
	 * the no-argument getInstance returns null before that.
	 */
	private static BaseConfig sIntance;
	/**
	 * Shared by every instance and appended to each header; if setVersion was never called, string
	 * concatenation writes the text "null" into the URL.
	 */
	protected static String version;
	/**
	 * Start of every header URL and of the captcha image address.
	 */
	public abstract String getDoman();
	/*查询这个手机是否注册*/
	public abstract String getQueryMobileRegId();
	/*新用户注册*/
	public abstract String getCustomerRegId();
	/*用户登陆*/
	public abstract String getAppLoginId();
	/*图片下载*/
	public abstract String getPicDomain();
	public abstract String getQueryFlag();
	/**
	 * The enum constant's name is appended as projectCode, and RRYG also selects captchaType "30"
	 * in getCaptcha.
	 */
	public abstract EnumApp getProjectCode();
	/**
	 * @return 天成终点
	 */
	public abstract String TCEndAddress();
	/**
	 * @return 天成起点
	 */
	public abstract String TCStartAddress();
	/* 原厂提货点 */
	public abstract String getProductOriginalVersion();
	/**
	 * 下载文件的域名
	 * @return
	 */
	public abstract String getDownloadDomain();

	/**
	 * 管理所代理的人
	 * @return
	 */
	public abstract String getManagerAgentPerson(String pageNum, String pageSize);

	public abstract String getQueryAgentCustomerList(String customerId);
	public static String getVersion() {
		return version;
	}
	public static void setVersion(String version) {
		BaseConfig.version = version;
	}
	/**
	 * The first call that finds no stored config asks the given application for one. Every later
	 * call returns that stored object and ignores the argument.
	 */
	public static BaseConfig getInstance(BaseApplication app) {
		if (sIntance == null) {
			synchronized (BaseConfig.class) {
				sIntance = app.getUrlConfig();
			}
		}
		return sIntance;
	}

	public static BaseConfig getInstance() {
		return sIntance;
	}
	/**
	 * Read once, when DataStatisticsConfig computes its static final DOMAIN: 1 picks the first
	 * address and any other value picks the second. Changing it after that class has loaded does
	 * not move the statistics URL.
	 */
	public static int environmentFlag = 1;



	/**
	 * Common prefix for most requests. The request id must be non-null because equals is called on
	 * it. Example: request id edStartPointWarehouse with project RRYG and stored token abc gives
	 * domain +
	 * "/steel56?requestid=edStartPointWarehouse&timestamp=<ms>&ostype=1&version=<version>&projectCode=RRYG&token=abc".
	 */
	protected String getURL_header(String requestid) {
		String timestamp = "";
		String token = "";
		timestamp = "&timestamp=" + System.currentTimeMillis();
		// The login request carries no token parameter at all. Every other request always gets
		// "&token=", which is empty when nothing is stored, because getValueFromKey returns "" for
		// a missing key.
		if (!requestid.equals(getAppLoginId())) {
			token = PrefsUtils.getInstance().getValueFromKey(Constants.PREFERENCES_TOKEN);
			if (token == null)
				token = "&token=";
			else
				token = "&token=" + token;
		}
		// The token (or nothing, for login) is the last header part, so callers append their
		// parameters starting with "&".
		return getDoman() + "/steel56?" + "requestid=" + requestid + timestamp+ "&ostype=1&version=" + version
				+"&projectCode="+ getProjectCode()+ token;
	}

	/**
	 * Same pieces as getURL_header but under the "/steel56PhotoCustApp?" path. The token is always
	 * included here, even for the login id, and a token of only whitespace is sent as empty.
	 */
	protected String getURL_headerUpLoad(String requestid) {
		String timestamp = "";
		String token = "";
		timestamp = "&timestamp=" + System.currentTimeMillis();
		token = PrefsUtils.getInstance().getValueFromKey(Constants.PREFERENCES_TOKEN);
		if (token == null || ("").equals(token.trim())) {
			token = "&token=";
		}else {
			token = "&token=" + token;
		}
		return getDoman() + "/steel56PhotoCustApp?" + "requestid=" + requestid
				+ timestamp + "&ostype=1&version=" + version+"&projectCode="+ getProjectCode() + token;
	}


	/**
	 * Both ids come from preferences and are "" when not stored, giving "&customerId=&userId=".
	 */
	public String getURL_MemberUserIds() {
		return "&customerId="
				+ PrefsUtils.getInstance().getValueFromKey(Constants.CUSTOMER_ID)
				+ "&userId=" + PrefsUtils.getInstance().getValueFromKey(Constants.USER_ID);// 用户Id
	}

	public String getURL_UserId() {
		return "&userId=" + PrefsUtils.getInstance().getValueFromKey(Constants.USER_ID);// 用户Id
	}



	/**
	 * 根据手机号，查看改手机是否是会员
	 * @param mobile
	 * @param machineNum
	 * @return
	 */
	public String getQueryMobileReg(String mobile, String machineNum) {
		// The mobile number and device id are appended exactly as given; a null argument becomes
		// the text "null".
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header(getQueryMobileRegId()));// 请求地址
		sb.append("&mobile=").append(mobile);// 手机号
		sb.append("&machineNum=").append(machineNum);// app的设备
		return sb.toString();
	}


	/**
	 * 提货点
	 * @return
	 */
	public String getEdStartPointWarehouse() {
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("edStartPointWarehouse"));// 请求地址
		return sb.toString();
	}
	/**
	 * 查询产品的分类
	 * @return
	 */
	public String getEdQueryCommodityType() {
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("edQueryCommodityType"));// 请求地址
		return sb.toString();
	}

	/**
	 * 注册
	 * @param mobile
	 * @param captcha
	 * @param customerName
	 * @param machineNum
	 * @return
	 */
	public String getCustomerReg(String mobile,String captcha,String customerName,String machineNum) {
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header(getCustomerRegId()));// 请求地址
		sb.append("&mobile=").append(mobile);// 手机号
		sb.append("&captcha=").append(captcha);// 验证码
		// Only the customer name is passed through Tools.EncodetoUTF8; the other values go in
		// unchanged.
		sb.append("&customerName=").append(Tools.EncodetoUTF8(customerName));// 注册姓名
		sb.append("&machineNum=").append(machineNum);// app的设备
		return sb.toString();
	}
	/**
	 * 用户登陆
	 * @param loginName
	 * @param machineNum
	 * @param captcha
	 * @return
	 */
	public String getAppLogin(String loginName,String password,String machineNum,String captcha) {
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header(getAppLoginId()));// 请求地址
		sb.append("&loginName=").append(loginName);// 用户账号
		sb.append("&password=").append(Tools.EncodetoUTF8(password));// 密码
		sb.append("&machineNum=").append(machineNum);// app的设备
		// The push token is read from preferences at call time, so a token stored later is picked
		// up by the next login URL.
		sb.append("&pushToken=").append(PrefsUtils.getInstance().getValueFromKey(Constants.PREFERENCES_PUSHTOKEN));
		sb.append("&captcha=").append(captcha);
		return sb.toString();
	}

	/**
	 * 获取短信验证码
	 * @param mobile
	 * @return
	 */
	public String getCaptcha(String mobile) {
		// The captcha type is "30" only for project RRYG. For YGHZB the URL ends with
		// "&captchaType=" and an empty value.
		EnumApp em=getProjectCode();
		String type="";
		if(em==EnumApp.RRYG){
			type="30";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("getCaptcha"));// 请求地址
		sb.append("&mobile=").append(mobile);// 手机号
		sb.append("&captchaType=").append(type);// 验证码类型
		return sb.toString();
	}
	/**
	 * 获取短信验证码
	 * @param mobile
	 * @return
	 */
	public String getCaptcha(String mobile, String uuId, String rand) {
		// Same as the one-argument getCaptcha, then appends uuId and rand in that order.
		EnumApp em=getProjectCode();
		String type="";
		if(em==EnumApp.RRYG){
			type="30";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("getCaptcha"));// 请求地址
		sb.append("&mobile=").append(mobile);// 手机号
		sb.append("&captchaType=").append(type);// 验证码类型
		sb.append("&uuId=").append(uuId);// 验证码
		sb.append("&rand=").append(rand);// 验证码
		return sb.toString();
	}
	
	
	
	/**
	 * 获取短信验证码
	 * @param mobile
	 * @return
	 */
	public String getURL_getVerification(String mobile, String type) {
		// The type is passed through unchanged, unlike getCaptcha, which derives it from the
		// project code.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("getVerification"));// 请求地址
		sb.append("&mobile=").append(mobile);// 手机号
		sb.append("&type=").append(type);// 验证码类型
		return sb.toString();
	}
	/**
	 * 获取短信验证码
	 * @param mobile
	 * @return
	 */
	public String getURL_getVerification(String mobile, String type, String uuId,
			String rand) {
		// Appends uuId before rand, the reverse of the argument list's order only in
		// getURL_getVerification2.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("getVerification"));// 请求地址
		sb.append("&mobile=").append(mobile);// 手机号
		sb.append("&type=").append(type);// 验证码类型
		sb.append("&uuId=").append(uuId);// 验证码
		sb.append("&rand=").append(rand);// 验证码
		return sb.toString();
	}
	
	
	

	



	/**
	 * 其他方式登录
	 */
	public String getURL_OtherWayLogin(String loginName,String psw,String machineNum) {
		// String concatenation inside append writes "null" for a null login name or device id, the
		// same as the chained appends elsewhere.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("otherWayLogin"));// 请求地址
		sb.append("&loginName=" + loginName);// 用户账号
		sb.append("&password=" + Tools.EncodetoUTF8(psw));// 密码
		sb.append("&machineNum=" + machineNum);// app的设备
		sb.append("&pushToken=" + PrefsUtils.getInstance().getValueFromKey(Constants.PREFERENCES_PUSHTOKEN));
		return sb.toString();
	}

	/**
	 * 重置会员教新密码
	 */
	public String getURL_resetPassword(String mobile,String captcha,String newPwd) {
		// The customer id is read from preferences, and getURL_UserId adds the stored user id
		// after it.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("resetPassword"));
		sb.append("&mobile="+mobile);
		sb.append("&captcha="+captcha);
		sb.append("&newPassword="+Tools.EncodetoUTF8(newPwd));
		sb.append("&customerId="+PrefsUtils.getInstance().getValueFromKey((Constants.CUSTOMER_ID)));
		sb.append(getURL_UserId());// 用户Id
		return sb.toString();
	}

	/**
	 * Unlike getURL_resetPassword, the customer id here comes from the caller, while the user id
	 * still comes from preferences.
	 */
	public String getURL_changePassword(String customerId, String oldPwd, String newPwd){
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("changePassword"));
		sb.append("&customerId=" + customerId);
		sb.append(getURL_UserId());// 用户Id
		sb.append("&oldPassword=" + Tools.EncodetoUTF8(oldPwd));
		sb.append("&newPassword=" + Tools.EncodetoUTF8(newPwd));
		return sb.toString();
	}

	/**
	 * 上传头像
	 */
	public String getURL_uploadAvatar(String signature) {
		// The signature is URL-encoded as UTF-8, a charset every Java platform supports, so the
		// catch only matters in theory; if it were hit, an empty signature would be sent. A null
		// signature makes URLEncoder.encode throw.
		StringBuffer sb = new StringBuffer();
		String encodedSignature ="";
		try {
			encodedSignature = URLEncoder.encode(signature,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Uses the photo-upload header, so the token is included and checked for whitespace.
		sb.append(getURL_headerUpLoad("uploadAvatar"));
		sb.append("&customerId="+PrefsUtils.getInstance().getValueFromKey((Constants.CUSTOMER_ID)));
		sb.append(getURL_UserId());// 用户Id
		sb.append("&signature=" + encodedSignature);
		return sb.toString();
	}
	/**
	 * 上传头像
	 */
	public String getURL_uploadAvatar2(String signature) {
		StringBuffer sb = new StringBuffer();
		String encodedSignature ="";
		try {
			encodedSignature = URLEncoder.encode(signature,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Same query as getURL_uploadAvatar, but under the ordinary "/steel56?" header.
		sb.append(getURL_header("uploadAvatar"));
		sb.append("&customerId="+PrefsUtils.getInstance().getValueFromKey((Constants.CUSTOMER_ID)));
		sb.append(getURL_UserId());// 用户Id
		sb.append("&signature=" + encodedSignature);
		return sb.toString();
	}

	/**
	 * 查询线下支付信息
	 */
	public String getURL_queryOffLinePaymentInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("queryOffLinePaymentInfo"));
		sb.append(getURL_UserId());// 用户Id
		return sb.toString();
	}

	/**
	 * 仓库信息查询
	 */
	public String getURL_warehouseAddrSelect(String addrDistrict, String companyName) {
		// The district and company name are appended without encoding, so characters such as "&"
		// in them would split the query.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("warehouseAddrSelect"));
		sb.append("&addrDistrict="+addrDistrict);
		sb.append("&companyName="+companyName);
		sb.append(getURL_UserId());// 用户Id
		return sb.toString();
	}

	/**
	 * 运费查询
	 */
	public String getQueryPrice(String productTypeId,
							   String netWeight,
							   String warehouseId,
							   String warehouseName,
							   String startProvince,
							   String startCity,
							   String startDistrict,
							   String destProvince,
							   String destCity,
							   String destDistrict,
							   String startCnt,
							   String destCnt) {
		// Sends the full route: start and destination province, city and district, plus warehouse
		// id and name. Both the user id and the customer id come from preferences.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("queryPrice"));
		sb.append(getURL_UserId());// 用户Id
		sb.append("&customerId=" + PrefsUtils.getInstance().getValueFromKey(Constants.CUSTOMER_ID));
		sb.append("&productType=" + productTypeId);
		sb.append("&netWeight=" + netWeight);
		sb.append("&warehouseId=" + warehouseId);
		sb.append("&warehouseName=" + warehouseName);
		sb.append("&startProvince=" + startProvince);
		sb.append("&startCity=" + startCity);
		sb.append("&startDistrict=" + startDistrict);
		sb.append("&destProvince=" + destProvince);
		sb.append("&destCity=" + destCity);
		sb.append("&destDistrict=" + destDistrict);
		sb.append("&startCnt=" + startCnt);
		sb.append("&destCnt=" + destCnt);
		return sb.toString();
	}
	/**
	 * 运费查询
	 */
	public String getEdQueryPrice(String productTypeId,
								  String netWeight,
								  String warehouseId,
								  String destProvince,
								  String destCity,
								  String destDistrict,
								  String startCnt,
								  String destCnt) {
		// Same parameters as getQueryPrice except warehouseName and the three start-location
		// fields, under request id edQueryPrice.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("edQueryPrice"));
		sb.append(getURL_UserId());// 用户Id
		sb.append("&customerId=" + PrefsUtils.getInstance().getValueFromKey(Constants.CUSTOMER_ID));
		sb.append("&productType=" + productTypeId);
		sb.append("&netWeight=" + netWeight);
		sb.append("&warehouseId=" + warehouseId);
		sb.append("&destProvince=" + destProvince);
		sb.append("&destCity=" + destCity);
		sb.append("&destDistrict=" + destDistrict);
		sb.append("&startCnt=" + startCnt);
		sb.append("&destCnt=" + destCnt);
		return sb.toString();
	}

	/**
	 * 客服人工提交
	 */
	public String getURL_getsubmitOrderArtificial(String isLogin,
												 String captcha,
												 String mobile,
												 String productType,
												 String productTypeName,
												 String netWeight,
												 String startCity,
												 String startDistrict,
												 String destCity,
												 String destDistrict,
												 String startCnt,
												 String destCnt) {
		// Carries the caller's login flag and captcha with the order details; only the two ids
		// come from preferences.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("submitOrderArtificial"));
		sb.append("&customerId=" + PrefsUtils.getInstance().getValueFromKey(Constants.CUSTOMER_ID));
		sb.append(getURL_UserId());// 用户Id
		sb.append("&isLogin=" + isLogin);
		sb.append("&captcha=" + captcha);
		sb.append("&mobile=" + mobile);
		sb.append("&productType=" + productType);
		sb.append("&productTypeName=" + productTypeName);
		sb.append("&netWeight=" + netWeight);
		sb.append("&startCity=" + startCity);
		sb.append("&startDistrict=" + startDistrict);
		sb.append("&destCity=" + destCity);
		sb.append("&destDistrict=" + destDistrict);
		sb.append("&startCnt=" + startCnt);
		sb.append("&destCnt=" + destCnt);
		return sb.toString();
	}
	
	/**
	 * 产品列表
	 */
	public String getURL_productTypeToNew(String maxId) {
		// The caller's maxId is passed through as given.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("productTypeToNew"));
		sb.append("&maxId="+maxId);
		return sb.toString();
	}
	
	/**
	 * 城市
	 */
	public String getURL_updateCityDistrict(String maxId) {
		// Same shape as getURL_productTypeToNew, under request id updateCityDistrict.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("updateCityDistrict"));
		sb.append("&maxId="+maxId);
		return sb.toString();
	}
	
	/**
	 * 天成产品
	 */
	public String getURL_TCQuryProductType() {
		// The product type is fixed to "TC" rather than taken from an argument.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("TCQuryProductType"));
		sb.append("&productType=TC");
		return sb.toString();
	}

	/**
	 * 校验码图片请求地址
	 * @return
	 */
	public String getURL_AuthImage(){
		// Built without getURL_header, so this address has no request id, timestamp, version or
		// token.
		StringBuffer sb = new StringBuffer();
		sb.append(getDoman()).append("/AuthImage/").append("uuId.htm");
		return sb.toString();
	}

	/**
	 * 验证码请求地址
	 * @param value
	 * @return
	 */
	public String getURL_getYanzhengUrl(String value){
		// Builds the same address as getURL_AuthImage.
		StringBuffer sb = new StringBuffer();
		sb.append(getDoman()).append("/AuthImage/").append("uuId.htm");
		return sb.toString();
	}


	/**
	 * 获取短信验证码
	 * @param mobile
	 * @return
	 */
	public String getURL_getVerification2(String mobile, String type, String rand ,String uuId) {
		// Takes rand before uuId in its arguments but writes uuId first in the query; callers must
		// keep the argument order, because swapping them sends each value under the other name.
		StringBuffer sb = new StringBuffer();
		sb.append(getURL_header("getVerification"));
		sb.append("&mobile=").append(mobile);
		sb.append("&type=").append(type);
		sb.append("&uuId=").append(uuId);
		sb.append("&rand=").append(rand);
		return sb.toString();
	}
}
