/*
 * Builds request URLs for a freight ordering client and supplies its fixed service domains and
 * action ids, from one shared lazily created instance. Most builders start from the string
 * getURL_header returns for an action name, then append "&name=value" pairs in a fixed order. Some
 * values are taken from arguments and others are read from PrefsUtils under stored keys such as
 * the customer id, user id, type and push token. Selected free-text fields are encoded through
 * URLEncoder or the Tools UTF-8 and GBK helpers, and the rest are appended as given. Beyond the
 * singleton and the stored preferences, no state is kept, so the builders can be called in any
 * order.
 */
package com.brinevan.order.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A singleton subclass of BaseConfig. The private constructor means the only way to get an
 * instance is through getInstance or getInstance_2.
 */
public class Config extends BaseConfig {
	/**
	 * Declared volatile so that a thread reading a non-null value in the double-checked locking of
	 * getInstance_2 also sees a fully constructed object.
	 */
	private  static volatile Config sIntance;	
	/**
	 * Returns the same shared object as getInstance_2, typed as BaseConfig for callers that only
	 * need the base contract.
	 */
	public static BaseConfig getInstance(){
		return getInstance_2();	
	}
	private Config(){
		
	}
	/**
	 * Double-checked locking. The outer null check skips the lock once the instance exists. The
	 * inner check, made while holding the class lock, stops two threads that both saw null from
	 * each creating an instance.
	 */
	public static Config getInstance_2(){		
		if(sIntance ==  null){
			synchronized (Config.class) {
				if(sIntance ==  null)
					sIntance = new Config();
			}
		}
		return sIntance ;
	}
	public static final EnumApp PROJECT_CODE = EnumApp.RRYG;	
	public static final String DOMAIN = "http://app.freight.example/lp";
	/**
	 * Kept private and exposed only through getDownloadDomain.
	 */
	private static final String DOWNLOAD_DOMAIN = "http://dl.freight.example/app_agent/version.xml";
	public static final String PIC_DOMAIN = "http://static.freight.example/www/uploadfile";
	
	public static final String SPECIAL_CONTRAL = "/inlineApp/specialExplain.htm";
	public static final String CITY_ORIGINAL_VERSION = "0";
	public static final String DEFAULT_SPEC_HOUR = "17";
	/**
	 * Returned by getProductOriginalVersion.
	 */
	public static final String PRODUCT_ORIGINAL_VERSION ="4";
	
	@Override
	public String getDoman(){
		return DOMAIN;
	}
	@Override
	public String getDownloadDomain(){
		return DOWNLOAD_DOMAIN;
	}
	
	@Override
	public String getPicDomain(){
		return PIC_DOMAIN;
	}	
	@Override
	public EnumApp getProjectCode() {
		return PROJECT_CODE;
	}
	@Override
	public String getQueryMobileRegId() {		
		return "agQueryMobileReg";
	}
	@Override
	public String getCustomerRegId() {		
		return "agRegister";
	}
	@Override
	public String getAppLoginId() {		
		return "agLogin";
	}
	
	/**
	 * Reads the stored type preference and returns it as a "&type=" pair, unencoded.
	 * getURL_getTranOrderInfo and getURL_updateOrderTrace append this to their URLs.
	 */
	public String getURL_Type(){
		return "&type="+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type");
	}


	//询价单查询
	public String getQueryInquiry(String page, String size, String customerId, String queryType) {
		// The customer id comes from the argument, and the user-id fragment from getURL_UserId is
		// placed between customerId and queryType.
		StringBuilder builder = new StringBuilder(getURL_header("agQueryInquiry"));
		builder.append("&page=").append(page).append("&size=").append(size).append("&customerId=")
		            .append(customerId).append(getURL_UserId()).append("&queryType=")
		            .append(queryType);
		return builder.toString();
	}
	//订单查询
	public String getQueryOrder(String page, String size, String customerId, String queryType,String reEmployment) {
		// The last argument, reEmployment, is sent under the parameter name type, not under its
		// own name.
		StringBuilder builder = new StringBuilder(getURL_header("agQueryOrder"));
		builder.append("&page=").append(page)
		.append("&size=").append(size).append("&customerId=")
		.append(customerId).append(getURL_UserId()).append("&queryType=")
		.append(queryType).append("&type=").append(reEmployment);
		return builder.toString();
	}

	/**
	 * Returns the fixed query flag "2" for this configuration.
	 */
	@Override
	public String getQueryFlag() {
		return "2";
	}
	/**
	 * Returns null here, so callers going through BaseConfig must handle a null URL.
	 */
	@Override
	public String getQueryAgentCustomerList(String type) {
		return null;
	}
	//立即下单
	public String getSubmitOrderSelf(String agCustomerId,String productType, String productTypeName, String netWeight,
			String startCity, String startDistrict, String destCity,
			String destDistrict, String startCnt, String destCnt, String billAddr,
			String specialMemo, String startThTime, String needDeliveryTime,
			String invoiceType, String taxRate, String iszx, String cjPrice,
			String fareprice, String cntDetails, String feeDetails,
			String paymentType, String requestCount, String payTools ,String waybillId20,
			String specUrl , String cpPriceType ,String agUid ,String vehicle, String vehiclePrice,String agentFee,String batchId) {
		// These four fields start empty, so if encoding throws, the empty strings are sent in
		// place of the values. The exception is only printed and is not rethrown.
		String encodeCntDetail  = "";
		String encodeFeeDetail  = "";
		String encodestartThTime = "";
		String encodespecialMemo = "";
		try {
			// Only these four arguments go through URLEncoder with UTF-8. productTypeName and
			// billAddr go through Tools.EncodetoUTF8 below, and all other fields are appended as
			// passed.
			encodeCntDetail  = URLEncoder.encode(cntDetails, "utf-8");
			encodeFeeDetail  = URLEncoder.encode(feeDetails, "utf-8");
			encodestartThTime = URLEncoder.encode(startThTime,"utf-8");
			encodespecialMemo = URLEncoder.encode(specialMemo,"utf-8");
		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// When vehicle is "10", any given price is dropped. For example, vehicle "10" with
		// vehiclePrice "300" produces "&vehiclePrice=" with an empty value.
		if("10".equals(vehicle)){
			vehiclePrice="";
		}
		// A null price type becomes "", because StringBuilder.append would otherwise write the
		// four characters "null" into the URL.
		if(cpPriceType==null){
			cpPriceType="";
		}
		StringBuilder builder = new StringBuilder(getURL_header("submitOrderSelf"));
		// The member and user ids come first, straight after the header. specUrl is appended with
		// no parameter name of its own, so the caller must pass ready-made "&name=value" text or
		// an empty string. orderType is always "10" for this request.
		builder.append(getURL_MemberUserIds())
		       .append("&productType=").append(productType)
		       .append("&productTypeName=").append(Tools.EncodetoUTF8(productTypeName))
		       .append("&netWeight=").append(netWeight).append("&startCity=")
	    	   .append(startCity).append("&startDistrict=")
		       .append(startDistrict).append("&destCity=").append(destCity)   
		       .append("&destDistrict=")
    	       .append(destDistrict).append("&startCnt=")
    	       .append(startCnt).append("&destCnt=")
    	       .append(destCnt).append("&billAddr=")
              // encodespecialMemo添加参数
    	       .append(Tools.EncodetoUTF8(billAddr)).append("&specialMemo=")
    	       .append(encodespecialMemo).append("&startThTime=")
    	       .append(encodestartThTime).append("&needDeliveryTime=")
    	       .append(needDeliveryTime)
    	       .append("&invoiceType=").append(invoiceType)
    	       .append("&taxRate=").append(taxRate)
    	       .append("&iszx=").append(iszx)
    	       .append("&cjPrice=").append(cjPrice)
    	       .append("&cntDetails=").append(encodeCntDetail)
    	       .append("&feeDetails=").append(encodeFeeDetail)
    	       .append("&paymentType=").append(paymentType)
    	       .append("&requestCount=").append(requestCount)
    	       .append("&fareprice=").append(fareprice)
    	       //付款方式
    	       .append("&payTools=").append(payTools)
    	       .append("&waybillId20=").append(waybillId20)
    	       .append("&cpPriceType=").append(cpPriceType)
    	       .append(specUrl)
    	       .append("&vehicle=").append(vehicle)
    	       .append("&vehiclePrice=").append(vehiclePrice)
    	       .append("&agUserId=").append(agUid)
    	       .append("&agCustomerId=").append(agCustomerId)
    	       .append("&agentFee=").append(agentFee)
    	       .append("&orderType=").append("10")
    	       //批次id
    	       .append("&batchId=").append(batchId);
    	       return   builder.toString();
	}

	/**
	 * Holds only the header and the member and user ids, with no other parameters.
	 */
	public String getAgMy56steel() {
		StringBuilder builder = new StringBuilder(getURL_header("agMy56steel"));
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}

	//运单详情
	public String getQueryWaybillDetail(String customerId, String waybillId) {
		StringBuilder builder = new StringBuilder(getURL_header("agQueryWaybillDetail"));
		builder.append("&customerId=").append(customerId).
		append(getURL_UserId()).append("&waybillId=").
		append(waybillId);
		return builder.toString();
	}


	@Override
	public String TCStartAddress(){
		return null;
	}
	@Override
	public String TCEndAddress(){
		return null;
	}
	/**
	 * Unlike getQueryWaybillDetail, the customer id here is read from the stored preferences, not
	 * passed in.
	 */
	public String getURL_queryAssess(String waybillId) {
		StringBuilder builder = new StringBuilder(getURL_header("queryAssess"));
		builder.append("&customerId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid"))
				.append(getURL_UserId()).append("&waybillId=").append(waybillId);
		return builder.toString();
	}

	public String getURL_submitAssess(String waybillId,
			String timeliness, String quality, String satisfaction,
			String message) {
		// Only the free-text message is URL-encoded as UTF-8. It stays empty if encoding fails,
		// while the three rating values are appended raw.
		String strContent  = "";
		try {
			strContent  = URLEncoder.encode(message, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder builder = new StringBuilder(getURL_header("submitAssess"));
		builder.append("&customerId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid"))
				.append(getURL_UserId()).append("&waybillId=").append(waybillId)
				.append("&timeliness=").append(timeliness).append("&quality=")
				.append(quality).append("&satisfaction=").append(satisfaction)
				.append("&message=").append(strContent);
		return builder.toString();
	}

	/**
	 * No parameters besides the header.
	 */
	public String getURL_getqueryPriceTopBanner() {
		return getURL_header("queryPriceTopBanner");
	}

	/**
	 * The four payment fields are appended unencoded after the stored customer id and the user id.
	 */
	public String getURL_pushPaymentInfo(String appBatchId, String outTradeNo,
			String paymentStatus, String prepayid) {
		StringBuilder builder = new StringBuilder(getURL_header("pushPaymentInfo"));
		builder.append("&customerId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid"))
				.append(getURL_UserId()).append("&appBatchId=").append(appBatchId).append("&outTradeNo=")
				.append(outTradeNo).append("&paymentStatus=").append(paymentStatus).append("&prepayid=").append(prepayid);
		return builder.toString();
	}

	/**
	 * Adds only the user-id fragment to the header.
	 */
	@Override
	public String getURL_queryOffLinePaymentInfo() {
		StringBuilder builder = new StringBuilder(getURL_header("queryOffLinePaymentInfo"));
		builder.append(getURL_UserId());
		return builder.toString();
	}

	/**
	 * The user-id fragment comes before amount and waybillId. Amount is sent exactly as the caller
	 * formats it.
	 */
	public String getURL_AgCautionPayCaution(String amount, String waybillId) {
		StringBuilder builder = new StringBuilder(getURL_header("agCautionPayCaution"));
		builder.append(getURL_UserId()).append("&amount=").append(amount).append("&waybillId=").append(waybillId);
		return builder.toString();
	}

	/**
	 * Sends only the waybill id, with no customer or user ids.
	 */
	public String getURL_queryLoadingBillTrack(String waybillId) {
		StringBuilder builder = new StringBuilder(getURL_header("queryLoadingBillTrack"));
		builder.append("&waybillId=").append(waybillId);
		return builder.toString();
	}

	/**
	 * applyType is always sent as 70 for a recharge request.
	 */
	public String getURL_submitRecharge(String rechargePrice, String payTools) {
		StringBuilder builder = new StringBuilder(getURL_header("submitRecharge"));
		builder.append("&rechargePrice=").append(rechargePrice).append("&payTools=").append(payTools).append("&applyType=70").append(getURL_UserId());
		return builder.toString();
	}

	/**
	 * payType is always sent as 20. totalFee is passed through as text with no formatting.
	 */
	public String getURL_waybillPayment(String waybillId, String payTools, String totalFee) {
		StringBuilder builder = new StringBuilder(getURL_header("waybillPayment"));
		builder.append("&waybillId=").append(waybillId).append("&payTools=").append(payTools).append("&totalFee=").append(totalFee).append("&payType=20").append(getURL_UserId());
		return builder.toString();
	}
	/**
	 * The stored customer id is sent under the parameter name memberId, followed by the user-id
	 * fragment.
	 */
	public String getURL_getMySettleInfo(String page, String size, String queryType) {
		StringBuilder builder = new StringBuilder(getURL_header("getMySettleInfo"));
		builder.append("&page=").append(page).append("&size=").append(size).append("&queryType=").append(queryType);
		builder.append("&memberId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid")).append(getURL_UserId());
		return builder.toString();
	}

	/**
	 * Only the settle id, with no user ids.
	 */
	public String getURL_getInvoiceInfoDeal(String settleId) {
		StringBuilder builder = new StringBuilder(getURL_header("getInvoiceInfoDeal"));
		builder.append("&settleId=").append(settleId);
		return builder.toString();
	}

	/**
	 * This overload reads the customer id from the stored preferences.
	 */
	public String getURL_myCredit(String page, String size) {
		StringBuilder builder = new StringBuilder(getURL_header("myCredit"));
		builder.append("&customerId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid"));
		builder.append("&page=").append(page).append("&size=").append(size);
		return builder.toString();
	}
	
	/**
	 * Same action as the two-argument overload, but the customer id comes from the caller and is
	 * appended after the paging pair.
	 */
	public String getURL_myCredit(String customerId,String page, String size) {
		StringBuilder builder = new StringBuilder(getURL_header("myCredit"));
		builder.append("&page=");
		builder.append(page).append("&size=").append(size);
		builder.append("&customerId=").append(customerId);
		return builder.toString();
	}

	/**
	 * The waybill id comes first, then the user-id fragment.
	 */
	public String getURL_useCoipon(String waybillId) {
		StringBuilder builder = new StringBuilder(getURL_header("useCoipon"));
		builder.append("&waybillId=").append(waybillId).append(getURL_UserId());
		return builder.toString();
	}

	/**
	 * The grab order id comes before the member and user ids. The same layout is used by
	 * getURL_GetGrabOrderInfo and getURL_NewGetGrabOrderInfo.
	 */
	public String getURL_GetNewestOrder(String grabOrderId) {
		StringBuilder builder = new StringBuilder(getURL_header("getNewestOrder"));
		builder.append("&grabOrderId=").append(grabOrderId).append(getURL_MemberUserIds());
		return builder.toString();
	}
	/**
	 * The type is appended last, after the ids and paging.
	 */
	public String getURL_GetGrabOrder(String type, String page, String size) {
		StringBuilder builder = new StringBuilder(getURL_header("getGrabOrder"));
		builder.append(getURL_MemberUserIds()).append("&page=").append(page).append("&size=").append(size);
		builder.append("&type=").append(type);
		return builder.toString();
	}
	public String getURL_GetGrabOrderInfo(String grabOrderId) {
		StringBuilder builder = new StringBuilder(getURL_header("getGrabOrderInfo"));
		builder.append("&grabOrderId=").append(grabOrderId).append(getURL_MemberUserIds());
		return builder.toString();
	}
	
	/**
	 * Same parameters as getURL_GetGrabOrderInfo, but with the action getGrabOrderInfoForPD.
	 */
	public String getURL_NewGetGrabOrderInfo(String grabOrderId) {
		StringBuilder builder = new StringBuilder(getURL_header("getGrabOrderInfoForPD"));
		builder.append("&grabOrderId=").append(grabOrderId).append(getURL_MemberUserIds());
		return builder.toString();
	}
	
	/**
	 * All three geneGrabOrder builders GBK-encode name and memberName through Tools. This overload
	 * sends neither tradePrice nor isAttention.
	 */
	public String getURL_GeneGrabOrder(String grabOrderId, String name, String memberName) {
		StringBuilder builder = new StringBuilder(getURL_header("geneGrabOrder"));
		builder.append(getURL_MemberUserIds()).append("&grabOrderId=").append(grabOrderId)
		.append("&name=").append(Tools.EncodetoGBK(name))
		.append("&memberName=").append(Tools.EncodetoGBK(memberName));
		return builder.toString();
	}
	
	/**
	 * Adds tradePrice, unencoded, after the encoded names.
	 */
	public String getURL_GeneGrabOrder(String grabOrderId, String name, String memberName, String tradePrice) {
		StringBuilder builder = new StringBuilder(getURL_header("geneGrabOrder"));
		builder.append(getURL_MemberUserIds()).append("&grabOrderId=").append(grabOrderId)
		.append("&name=").append(Tools.EncodetoGBK(name))
		.append("&memberName=").append(Tools.EncodetoGBK(memberName))
		.append("&tradePrice=").append(tradePrice);
		return builder.toString();
	}
	
	/**
	 * Adds the attention argument under the parameter name isAttention.
	 */
	public String getURL_GeneGrabOrder_gz(String grabOrderId, String name, String memberName,String attention) {
		StringBuilder builder = new StringBuilder(getURL_header("geneGrabOrder"));
		builder.append(getURL_MemberUserIds()).append("&grabOrderId=").append(grabOrderId)
		.append("&name=").append(Tools.EncodetoGBK(name))
		.append("&memberName=").append(Tools.EncodetoGBK(memberName))
		.append("&isAttention=").append(attention);
		return builder.toString();
	}
	
	/**
	 * Prints the id to standard output, then URL-encodes it as GBK and sends it as genGrabOrders.
	 * GBK is not among the charsets every Java runtime must support. If it is missing, the
	 * exception is swallowed and an empty string is returned, so callers should treat "" as no
	 * URL.
	 */
	public String getURL_NewGeneGrabOrder(String grabOrderId, String name, String memberName) {
        System.out.println(grabOrderId);
		String url ="";
		String encodedOrders;
        try {
			encodedOrders = URLEncoder.encode(grabOrderId,"GBK");
			StringBuilder builder = new StringBuilder(getURL_header("geneGrabOrderForPD"));
			builder.append(getURL_MemberUserIds())
			.append("&genGrabOrders=").append(encodedOrders)
			.append("&name=").append(Tools.EncodetoGBK(name))
			.append("&memberName=").append(Tools.EncodetoGBK(memberName));
			url = builder.toString();
		} catch (UnsupportedEncodingException e) {
			
		}
		return url;
	}
	
	/**
	 * Same as getURL_NewGeneGrabOrder plus isAttention. The only other difference is that an
	 * encoding failure prints its stack trace, still returning "".
	 */
	public String getURL_NewGeneGrabOrder_gz(String grabOrderId, String name, String memberName,String attention) {
		  System.out.println(grabOrderId);
		  String url ="";
		  String encodedOrders;
		try {
			encodedOrders = URLEncoder.encode(grabOrderId,"GBK");
			StringBuilder builder = new StringBuilder(getURL_header("geneGrabOrderForPD"));
			builder.append(getURL_MemberUserIds())
			.append("&genGrabOrders=").append(encodedOrders)
			.append("&name=").append(Tools.EncodetoGBK(name))
			.append("&memberName=").append(Tools.EncodetoGBK(memberName))
			.append("&isAttention=").append(attention);
			 url = builder.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		  
		return url;
	}

	
	/**
	 * Ids first, then paging, then type and orderStatus.
	 */
	public String getURL_MyTranOrder(String page, String size, String type, String orderStatus) {
		StringBuilder builder = new StringBuilder(getURL_header("getMyTranOrder"));
		builder.append(getURL_MemberUserIds()).append("&page=").append(page).append("&size=").append(size);
		builder.append("&type=").append(type).append("&orderStatus=").append(orderStatus);
		return builder.toString();
	}
	/**
	 * Like getURL_MyTranOrder but without orderStatus.
	 */
	public String getURL_MyHisTranOrder(String page, String size, String type) {
		StringBuilder builder = new StringBuilder(getURL_header("getMyHisTranOrder"));
		builder.append(getURL_MemberUserIds()).append("&page=").append(page).append("&size=").append(size);
		builder.append("&type=").append(type);
		return builder.toString();
	}

	/**
	 * Ends with the stored type pair from getURL_Type, after the member and user ids.
	 */
	public String getURL_getTranOrderInfo(String tranOrderId, String carId) {
		StringBuilder builder = new StringBuilder(getURL_header("getTranOrderInfo"));
		builder.append("&tranOrderId=").append(tranOrderId).append("&carId=").append(carId);
		builder.append(getURL_MemberUserIds()).append(getURL_Type());
		return builder.toString();
	}
	/**
	 * Also ends with the stored type pair, so the type sent is whatever is saved at call time.
	 */
	public String getURL_updateOrderTrace(String orderId, String carId, String traceStatus) {
		StringBuilder builder = new StringBuilder(getURL_header("updateOrderTrace"));
		builder.append("&orderId=").append(orderId).append("&carId=").append(carId);
		builder.append("&traceStatus=").append(traceStatus).append(getURL_MemberUserIds()).append(getURL_Type());
		return builder.toString();
	}
	/**
	 * Same ids as getURL_getTranOrderInfo but without the stored type pair.
	 */
	public String getURL_getCarStatus(String tranOrderId, String carId) {
		StringBuilder builder = new StringBuilder(getURL_header("getCarStatus"));
		builder.append("&tranOrderId=").append(tranOrderId).append("&carId=").append(carId);
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	/**
	 * gpsType is always 1, and no user ids are added.
	 */
	public String getURL_getCarLine(String carId, String orderId) {
		StringBuilder builder = new StringBuilder(getURL_header("getCarLine"));
		builder.append("&carId=").append(carId).append("&orderId=").append(orderId).append("&gpsType=1");
		return builder.toString();
	}
	/**
	 * Only the header and the member and user ids.
	 */
	public String getURL_getPlanCar() {
		StringBuilder builder = new StringBuilder(getURL_header("planCar"));
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	/**
	 * carIds is passed through as a single string. Any joining of several ids is left to the
	 * caller.
	 */
	public String getURL_getConfirmPlanCar(String tranOrderId, String carIds) {
		StringBuilder builder = new StringBuilder(getURL_header("confirmPlanCar"));
		builder.append("&tranOrderId=").append(tranOrderId).append("&carIds=").append(carIds);
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	/**
	 * Only the transport order id and the member and user ids.
	 */
	public String getURL_getRePlanCar(String tranOrderId) {
		StringBuilder builder = new StringBuilder(getURL_header("rePlanCar"));
		builder.append("&tranOrderId=").append(tranOrderId);
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	/**
	 * Same parameters as getURL_getConfirmPlanCar, under the action confirmRePlanCar.
	 */
	public String getURL_confirmRePlanCar(String tranOrderId, String carIds) {
		StringBuilder builder = new StringBuilder(getURL_header("confirmRePlanCar"));
		builder.append("&tranOrderId=").append(tranOrderId).append("&carIds=").append(carIds);
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	/**
	 * Starts from getURL_headerUpLoad instead of getURL_header, and adds no user ids.
	 */
	public String getURL_getSubmitOtherPrice(String carId, String orderId, String otherPrice, String type) {
		StringBuilder builder = new StringBuilder(getURL_headerUpLoad("submitOtherPrice"));
		builder.append("&carId=").append(carId).append("&orderId=").append(orderId).append("&otherPrice=").append(otherPrice).append("&type=").append(type);
		return builder.toString();
	}
	
	//卸货
	public String getURL_SubmitUnLoad(String carId, String orderId, String type) {
		// Also built on getURL_headerUpLoad, carrying the car id, order id and type.
		StringBuilder builder = new StringBuilder(getURL_headerUpLoad("submitUnLoad"));
		builder.append("&carId=").append(carId).append("&orderId=").append(orderId).append("&type=").append(type);
		return builder.toString();
	}
	public String getURL_submitCarGPS(String longitude, String latitude,String content) {
		// The car number is the stored user name, GBK-encoded. Coordinates and content are
		// appended raw, and type is always 1.
		StringBuilder builder = new StringBuilder(getURL_header("submitCarGPS"));
		builder.append("&carNum=").append(Tools.EncodetoGBK(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")))
			.append("&longitude=").append(longitude).append("&latitude=").append(latitude).append("&content=").append(content).append("&type=1");
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	//登陆
	public String getURL_login(String username, String password, String machineCode) {
		// Username and password are GBK-encoded and machineCode is not. The stored push token is
		// read at call time and appended last.
		StringBuilder builder = new StringBuilder(getURL_header("login"));
		builder.append("&username=").append(Tools.EncodetoGBK(username));
		builder.append("&password=").append(Tools.EncodetoGBK(password)).append("&machineCode=").append(machineCode);
		builder.append("&pushtoken=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.pushToken"));
		return  builder.toString();
	}
	     // 注册
	public String getURL_Register(String account, String pwd, String checkcode) {
		// The phone number and check code are sent as given, and only the password is GBK-encoded.
		StringBuilder builder = new StringBuilder(getURL_header("register"));
		builder.append("&cellphone=").append(account).append("&password=").append(Tools.EncodetoGBK(pwd)).append("&checkcode=").append(checkcode);
		return builder.toString();
	}
	//验证码
	public String getURL_CheckCode(String account) {
		// Only the phone number is sent.
		StringBuilder builder = new StringBuilder(getURL_header("getCheckcode"));
		builder.append("&cellphone=").append(account);
		return builder.toString();
	}
	
	/**
	 * No parameters besides the header.
	 */
	public String getURL_versionss() {
		return getURL_header("version");
	}
	/**
	 * No parameters besides the header.
	 */
	public String getURL_help() {
		return getURL_header("help");
	}

	public String getURL_getMyInfoData(String memberId, String userId) {
		// Takes memberId and userId as arguments instead of from stored values.
		StringBuilder builder = new StringBuilder(getURL_header("getMyInfo"));
		builder.append("&memberId=").append(memberId).append("&userId=").append(userId);
		return builder.toString();
	}
	
	

	public String getURL_getMyCar(String type) {
		// Adds the member and user ids, then the type.
		StringBuilder builder = new StringBuilder(getURL_header("getMyCar"));
		builder.append(getURL_MemberUserIds()).append("&type=").append(type);
		return builder.toString();
	}
	public String getURL_addCar(String userId, String memberId, String carId, String number, String name, String card, String mobile, String password,String vin,String info,String load,String length,String model,String owner,String engine) {
		// Of the fifteen fields, only the password is encoded (GBK). Names, card, vin and the
		// other text are appended as passed.
		StringBuilder builder = new StringBuilder(getURL_header("addCar"));
		builder.append("&userId=").append(userId).append("&memberId=").append(memberId).append("&carId=").append(carId);
		builder.append("&number=").append(number).append("&name=").append(name).append("&card=").append(card).append("&mobile=").append(mobile);
		builder.append("&password=").append(Tools.EncodetoGBK(password));
		builder.append("&vin=").append(vin);
		builder.append("&info=").append(info);
		builder.append("&load=").append(load);
		builder.append("&length=").append(length);
		builder.append("&model=").append(model);
		builder.append("&owner=").append(owner);
		builder.append("&engine=").append(engine);
		return builder.toString();
	}
	public String getURL_setCarStatus(String userId, String memberId, String carId, String status) {
		StringBuilder builder = new StringBuilder(getURL_header("updateCarStatus"));
		builder.append("&userId=").append(userId).append("&memberId=").append(memberId);
		builder.append("&status=").append(status);
		// A null carId leaves the parameter out entirely. For example, carId "7" adds "&carId=7",
		// while null adds nothing.
		builder.append(carId==null ? "":"&carId="+carId);
		return builder.toString();
	}
	public String getURL_delCar(String carId, String userId, String memberId) {
		// Car, user and member ids are all taken from the arguments.
		StringBuilder builder = new StringBuilder(getURL_header("delCar"));
		builder.append("&carId=").append(carId).append("&userId=").append(userId).append("&memberId=").append(memberId);
		return builder.toString();
	}
	public String getURL_getUserInfo(String memberId, String userId) {
		// Member and user ids come from the arguments.
		StringBuilder builder = new StringBuilder(getURL_header("getUserInfo"));
		builder.append("&memberId=").append(memberId).append("&userId=").append(userId);
		return builder.toString();
	}
	public String getURL_updateUserInfo(String memberId, String userId, String username, String password, String mobile, String name,String card,String memberName) {
		// As in getURL_addCar, only the password is GBK-encoded, and username, name, card and
		// memberName are sent raw.
		StringBuilder builder = new StringBuilder(getURL_header("updateUserInfo"));
		builder.append("&memberId=").append(memberId).append("&userId=").append(userId);
		builder.append("&username=").append(username).append("&password=").append(Tools.EncodetoGBK(password)).append("&mobile=").append(mobile).append("&name=").append(name)
			.append("&card=").append(card).append("&memberName=").append(memberName);
		return builder.toString();
	}
	public String getURL_getMyAccInfo() {
		// Only the header and the member and user ids.
		StringBuilder builder = new StringBuilder(getURL_header("getMyAccInfo"));
		builder.append(getURL_MemberUserIds());
		return builder.toString();
	}
	public String getURL_getMyMonthAccInfo(int monthType, int page, int size) {
		// The int arguments are appended as decimal text. For example, monthType 3, page 1 and
		// size 20 give "&monthType=3&page=1&size=20".
		StringBuilder builder = new StringBuilder(getURL_header("getMyMonthAccInfo"));
		builder.append(getURL_MemberUserIds()).append("&monthType=").append(monthType).append("&page=").append(page).append("&size=").append(size);;
		return builder.toString();
	}
	public String getURL_getMyScoreInfo(String page,String size, String memberId, String userId) {
		// The member and user ids come before the paging pair.
		StringBuilder builder = new StringBuilder(getURL_header("getMyScore"));
		builder.append("&memberId=").append(memberId).append("&userId=").append(userId);
		builder.append("&page=").append(page).append("&size=").append(size);
		return builder.toString();
	}
	public String getURL_logout(String memberId, String userId) {
		// Member and user ids come from the arguments.
		StringBuilder builder = new StringBuilder(getURL_header("logout"));
		builder.append("&memberId=").append(memberId).append("&userId=").append(userId);
		return builder.toString();
	}

	public String getURL_push(String isPush) {
		// Appends isPush after the member and user ids.
		StringBuilder builder = new StringBuilder(getURL_header("push"));
		builder.append(getURL_MemberUserIds()).append("&isPush=").append(isPush);;
		return builder.toString();
	}
	public String getURL_GPS(String content) {
		// Does not use getURL_header. It starts from a fixed address and opens the query with
		// "?c=", appending the content unencoded.
		StringBuilder builder = new StringBuilder("http://app.freight.example/lp/steel56GPS");
		builder.append("?c=").append(content);
		return builder.toString();
	}

	public String getURL_getDlwl(String type) {
		// The type follows the member and user ids.
		StringBuilder builder = new StringBuilder(getURL_header("getDlwl"));
		builder.append(getURL_MemberUserIds()).append("&type=").append(type);;
		return builder.toString();
	}
    // 订单填写报价接口
	public String getURL_orderRequirements(String startCity,String startDistrict, String destCity, 
			String destDistrict, String startCnt, String destCnt,
			String productType, String netWeight, String waybillId20,String startThTime , String cpStartThTime,String cpPriceType,String raleId) {
		// Both time strings have every '-', space and ':' removed. For example, "17:00" becomes
		// "1700". A null time is sent as an empty value.
		String startTime="";
		if(startThTime!=null){
			startTime=startThTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
		}
		String cpStartTime="";
		if(cpStartThTime!=null){
			cpStartTime=cpStartThTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
		}
		// A null price type is sent as an empty value instead of the text "null".
		String priceType= cpPriceType ==null ? "" :cpPriceType;
		
		String raleIdParam="";
		
		// raleId is only added when it is not the empty string. For example, "" adds nothing,
		// while "5" adds "&raleId=5".
		if(!"".equals(raleId)){
			raleIdParam="&raleId="+raleId;
		}
		
		
		// The stored customer id is used, and agentFlag "1" and orderType "10" are fixed.
		// raleIdParam is appended last, so it comes after orderType.
		StringBuilder builder = new StringBuilder(getURL_header("orderRequirements"));
		builder.append(getURL_UserId()).append("&customerId=")
		.append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.customerid")).append("&startCity=")
		.append(startCity).append("&startDistrict=")
		.append(startDistrict).append("&destCity=")
		.append(destCity).append("&destDistrict=").append(destDistrict)
		.append("&startCnt=").append(startCnt)
		.append("&destCnt=").append(destCnt)
		.append("&productType=").append(productType)
		.append("&netWeight=").append(netWeight)
		.append("&waybillId20=")
		.append(waybillId20)
		.append("&startThTime=")
		.append(startTime)
		.append("&cpStartThTime=")
		.append(cpStartTime)
		.append("&cpPriceType=")
		.append(priceType)
		.append("&agentFlag=")
		.append("1")
		.append("&orderType=")
		.append("10")
		.append(raleIdParam);
		return builder.toString();
	}
	public String getURL_comfirmFeeOver(String waybillId,String appBatchId) {
		// orderType is fixed at "40" here, unlike the "10" sent with order submission and
		// requirements.
		StringBuilder builder = new StringBuilder(getURL_header("comfirmFeeOver"));
		builder.append(getURL_MemberUserIds())
		.append("&waybillId=").append(waybillId).append("&appBatchId=").append(appBatchId).append("&orderType=").append("40");
		return builder.toString();
	}
	
	//代理商-客户列表
	public String getAgQueryCustomerList(String type) {
		// The query type comes first, then the user-id fragment.
		StringBuilder builder = new StringBuilder(getURL_header("agQueryCustomerList"));
		builder.append("&queryType=").append(type).append(getURL_UserId());
		return builder.toString();
	}

	@Override
	public String getManagerAgentPerson(String type, String relaId) {
		return null;
	}
	
	public String getAgMyCautionMoney() {
		// Reads the stored user id directly into a "&userId=" pair instead of going through
		// getURL_UserId.
		StringBuilder builder = new StringBuilder(getURL_header("agMyCautionMoney"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		;
		return builder.toString();
	}
	public String getAgMyBrokerage() {
		// Same layout as getAgMyCautionMoney, under the action agMyBrokerage.
		StringBuilder builder = new StringBuilder(getURL_header("agMyBrokerage"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		;
		return builder.toString();
	}
	public String getAgDoCustomer(String doType,String agCustomerName,String agUserName,String agMobile,String relaId) {
		String relaIdParam="";
		// doType must be non-null, since equals is called on it. relaId is sent for every doType
		// except "10". For example, "10" omits it, while "20" with relaId "9" adds "&relaId=9".
		if(!doType.equals("10")){
			relaIdParam="&relaId="+relaId;
		}
		StringBuilder builder = new StringBuilder(getURL_header("agDoCustomer"));
		// The customer name and user name are UTF-8 encoded through Tools, and the mobile number
		// is sent raw.
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		//操作类型
		.append("&doType=").append(doType)
		
		.append("&agCustomerName=").append(Tools.EncodetoUTF8(agCustomerName))
		
		.append("&agUserName=").append(Tools.EncodetoUTF8(agUserName))
		
		.append("&agMobile=").append(agMobile)
		
		.append(relaIdParam);
		return builder.toString();
	}
	public String getAgDrawMoneyApply(String moneyType,String amount) {
		// moneyType and amount are appended unencoded after the stored user id.
		StringBuilder builder = new StringBuilder(getURL_header("agDrawMoneyApply"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		.append("&moneyType=").append(moneyType)
		.append("&amount=").append(amount)
		;
		return builder.toString();
	}
	public String getAgBankInfo(String doType,String bankUserName,String bankCardNumber,String bankName,String bankBranchName) {
		// Account holder, bank and branch names are UTF-8 encoded, while the card number is sent
		// raw.
		StringBuilder builder = new StringBuilder(getURL_header("agBankInfo"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		//操作类型
		.append("&doType=").append(doType)
		
		.append("&bankUserName=").append(Tools.EncodetoUTF8(bankUserName))
		
		.append("&bankCardNumber=").append(bankCardNumber)
		
		.append("&bankName=").append(Tools.EncodetoUTF8(bankName))
		.append("&bankBranchName=").append(Tools.EncodetoUTF8(bankBranchName))
		;
		return builder.toString();
	}
	public String getAgBankInfo(String doType) {
		// Shorter overload that sends only the stored user id and doType, without any bank
		// details.
		StringBuilder builder = new StringBuilder(getURL_header("agBankInfo"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		//操作类型
		.append("&doType=").append(doType)
		;
		return builder.toString();
	}
	public String getAgQueryBankList() {
		// Just the header with no parameters. The builder adds nothing to it.
		StringBuilder builder = new StringBuilder(getURL_header("agQueryBankList"));
		return builder.toString();
	}
	public String getAgBrokerageInfo(String moneyType) {
		// The stored user id and moneyType, with no paging.
		StringBuilder builder = new StringBuilder(getURL_header("agBrokerageInfo"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		.append("&moneyType=").append(moneyType)
		;
		return builder.toString();
	}
	public String getAgCautionInfo(String moneyType) {
		// Same layout as getAgBrokerageInfo, under the action agCautionInfo.
		StringBuilder builder = new StringBuilder(getURL_header("agCautionInfo"));
		builder.append("&userId=").append(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.userId"))
		.append("&moneyType=").append(moneyType)
		;
		return builder.toString();
	}



	@Override
	public String getProductOriginalVersion() {
		return PRODUCT_ORIGINAL_VERSION;
	}

}
