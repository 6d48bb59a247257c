/*
 * Serves each app request as one call: handle locks the Store, run checks the session and
 * dispatches on requestid, and the chosen handler reads string parameters and returns an ordered
 * map. Every reply is built from ok, fail or flag, so result, errorCode and errorstr are always
 * keys, and handlers add their own fields with put. All state lives in the shared Store and is
 * changed in place: accounts, shippers, waybills, inquiries, ledgers and recharge orders. Several
 * flows rely on call order: login issues the token later requests must echo, sendSms issues codes
 * that register, resetPassword, agLogin and staffOrder consume, and recharge creates the order
 * that pushPayment later credits.
 */
package stubserver;

import stubserver.Store.Account;
import stubserver.Store.Entry;
import stubserver.Store.Inquiry;
import stubserver.Store.Ledger;
import stubserver.Store.Route;
import stubserver.Store.Shipper;
import stubserver.Store.Waybill;
import stubserver.Store.Withdrawal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server (test code): answers the app's /lp/steel56 requests from the store. */
class Api {
	/**
	 * Request ids that skip the token check in run. submitOrderArtificial is also open, but only
	 * when isLogin is not "1".
	 */
	static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("agLogin", "otherWayLogin", "agQueryMobileReg", "getVerification",
			"getCaptcha", "agRegister", "resetPassword", "queryPriceTopBanner", "productTypeToNew", "updateCityDistrict", "queryPrice",
			"agQueryBankList", "queryLoadingBillTrack"));
	/**
	 * Flat pairs of state code and display name, read by stateName at even indices; for example
	 * "30" maps to the element after it.
	 */
	static final String[] STATES = {"10", "待提车", "20", "待提货", "30", "运输中", "40", "已到达", "50", "已完成"};

	private final Store store;
	private final Map<String, String> params;

	private Api(Store store, Map<String, String> params) {
		this.store = store;
		this.params = params;
	}

	/**
	 * Locking the store serialises every request, so handlers can read, check and then modify
	 * store lists and counters such as seq without interleaving. upload is the uploaded image's
	 * URL string; only uploadAvatar uses it.
	 */
	static Map<String, Object> handle(Store store, Map<String, String> params, String upload) {
		synchronized (store) {
			return new Api(store, params).run(upload);
		}
	}

	private String param(String key) {
		// A missing key reads as "", so handlers compare with equals without null checks. Where
		// presence itself matters (uuId, signature, raleId, spec_ keys), params.containsKey is
		// used instead.
		String v = params.get(key);
		return v == null ? "" : v;
	}

	static Map<String, Object> ok() {
		// LinkedHashMap keeps insertion order, so these three keys lead the reply. fail and flag
		// reuse this map and only overwrite values, so the order is kept.
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("result", "true");
		r.put("errorCode", "");
		r.put("errorstr", "");
		return r;
	}

	static Map<String, Object> fail(String code, String msg) {
		Map<String, Object> r = ok();
		r.put("result", "false");
		r.put("errorCode", code);
		r.put("errorstr", msg);
		return r;
	}

	private static Map<String, Object> flag(String f, String msg) {
		// With flag, result stays "true": the request itself succeeded, and the business outcome
		// is carried in flag ("1" done, "0" refused) with errorstr as the message.
		Map<String, Object> r = ok();
		r.put("flag", f);
		r.put("errorstr", msg);
		return r;
	}

	private Map<String, Object> run(String upload) {
		String id = param("requestid");
		Account a = store.byUserId(param("userId"));
		// && binds tighter than ||, so this reads as PUBLIC.contains(id) || (id is
		// submitOrderArtificial && isLogin != "1").
		boolean open = PUBLIC.contains(id) || id.equals("submitOrderArtificial") && !"1".equals(param("isLogin"));
		// Only requests that send a userId are token-checked. A non-public request without one
		// passes here and is refused by the a == null test below. A public request is never
		// checked, even with a stale token.
		if (!open && !param("userId").isEmpty() && (a == null || a.token == null || !a.token.equals(param("token"))))
			return fail("1001", "登录已过期,请重新登录");
		if (id.equals("agLogin")) return agLogin();
		if (id.equals("otherWayLogin")) return otherWayLogin();
		if (id.equals("agQueryMobileReg")) return queryMobileReg();
		// SMS type 30 is login, 20 is reset, and 10 is order. Any other type yields null, which
		// sendSms rejects with 3001.
		if (id.equals("getVerification")) return sendSms(param("type").equals("30") ? "login" : param("type").equals("20") ? "reset" : param("type").equals("10") ? "order" : null);
		if (id.equals("getCaptcha")) return sendSms("register");
		if (id.equals("agRegister")) return register();
		if (id.equals("resetPassword")) return resetPassword();
		if (id.equals("queryPriceTopBanner")) return banner();
		if (id.equals("productTypeToNew")) return products();
		if (id.equals("updateCityDistrict")) return cityChanges();
		if (id.equals("queryPrice")) return queryPrice();
		if (id.equals("agQueryBankList")) return put(ok(), "bankList", store.banks);
		if (id.equals("queryLoadingBillTrack")) return track();
		// staffOrder gets a possibly null account; it decides from isLogin whether one is
		// required.
		if (id.equals("submitOrderArtificial")) return staffOrder(a);
		// Every case in the switch below relies on a being non-null.
		if (a == null) return fail("1001", "请先登录");
		switch (id) {
			case "changePassword": return changePassword(a);
			case "uploadAvatar": return uploadAvatar(a, upload);
			case "orderRequirements": return orderRequirements(a);
			case "agQueryCustomerList": return shippers(a);
			case "submitOrderSelf": return submitOrderSelf(a);
			case "agQueryOrder": return queryOrder(a);
			case "agQueryInquiry": return queryInquiry(a);
			case "agQueryWaybillDetail": return detail(a);
			case "comfirmFeeOver": return confirmFee(a);
			case "queryAssess": return queryAssess(a);
			case "submitAssess": return submitAssess(a);
			case "queryOffLinePaymentInfo": return putAll(ok(), store.offlinePayment);
			case "agCautionPayCaution": return payByDeposit(a);
			case "agMy56steel": return badges(a);
			case "agDoCustomer": return doCustomer(a);
			case "agMyCautionMoney": return ledger(a, a.deposit);
			case "agMyBrokerage": return ledger(a, a.agency);
			case "agDrawMoneyApply": return withdraw(a);
			case "agCautionInfo": return put(ok(), "brokerageInfoList", reversed(a.deposit.withdrawals));
			case "agBrokerageInfo": return put(ok(), "brokerageInfoList", reversed(a.agency.withdrawals));
			case "agBankInfo": return bankInfo(a);
			case "submitRecharge": return recharge(a);
			case "pushPaymentInfo": return pushPayment(a);
			default: return fail("404", "未知的请求:" + id);
		}
	}

	private static Map<String, Object> put(Map<String, Object> r, Object... kv) {
		// Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException at
		// kv[i + 1]. The same map is returned so calls can chain.
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	private static Map<String, Object> putAll(Map<String, Object> r, Map<String, ?> m) {
		r.putAll(m);
		return r;
	}

	private static <T> List<T> reversed(List<T> l) {
		List<T> r = new ArrayList<>();
		// Copies into a new list newest-first, since ledger entries and withdrawals are appended
		// in time order. The store's own list is left as is.
		for (int i = l.size() - 1; i >= 0; i--) r.add(l.get(i));
		return r;
	}

	private static boolean isMobile(String m) {
		// matches needs the whole string: 11 digits beginning with 1.
		return m.matches("1\\d{10}");
	}

	private static BigDecimal amount(String s) {
		try {
			// Surrounding spaces are ignored. Anything BigDecimal cannot parse gives null. Callers
			// check sign separately, so "0" and "-5" still come back as numbers.
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return null;
		}
	}

	// ---- sign-in and settings ----

	/** True when the app's version (dotted numbers) is below the store's minimum. */
	private boolean tooOld() {
		String[] have = param("version").split("\\."), need = store.minVersion.split("\\.");
		// Segments are compared numerically, and a missing segment counts as 0. So "2.1" equals
		// "2.1.0", and "2.10" is newer than "2.9" because 10 > 9.
		for (int i = 0; i < Math.max(have.length, need.length); i++) {
			int h = i < have.length ? Store.num(have[i]).intValue() : 0, n = i < need.length ? Store.num(need[i]).intValue() : 0;
			if (h != n) return h < n;
		}
		return false;
	}

	private Map<String, Object> agLogin() {
		Account a = store.account(param("loginName"));
		// Checks run in this order: version, then existence, then password, then device binding.
		// An old app is refused even with a wrong login name.
		if (tooOld()) return fail("1000", "当前版本过低,请更新后登录");
		if (a == null) return fail("2003", "用户不存在");
		if (!a.password.equals(param("password"))) return fail("2004", "用户名或密码错误");
		// An unknown machineNum needs a login SMS code. flag "0" tells the app to ask for one.
		// Once the code is accepted, the device is bound for good and later logins from it skip
		// the code.
		if (!a.machineNums.contains(param("machineNum"))) {
			if (!store.useSms(a.mobile, "login", param("captcha"))) return flag("0", "设备未绑定,请输入短信验证码");
			a.machineNums.add(param("machineNum"));
		}
		return login(a);
	}

	private Map<String, Object> otherWayLogin() {
		Account a = null;
		// The loop has no break, so if several accounts share an otherLoginName the last one wins.
		// This path has no device-binding step.
		for (Account x : store.accounts) if (param("loginName").equals(x.otherLoginName)) a = x;
		if (tooOld()) return fail("1000", "当前版本过低,请更新后登录");
		if (a == null) return fail("2003", "用户不存在");
		if (!param("password").equals(a.otherPassword)) return fail("2004", "用户名或密码错误");
		return login(a);
	}

	private Map<String, Object> login(Account a) {
		// Each login replaces the token, so a session opened earlier on another device fails the
		// 1001 check on its next call.
		a.token = Store.token();
		a.pushToken = param("pushToken");
		return put(flag("1", ""), "forceChangePwd", a.forceChangePwd, "userId", a.userId, "customerId", a.customerId,
				"customerName", a.customerName, "invoiceCompanyName", a.invoiceCompanyName, "invoiceTax", a.invoiceTax,
				"userName", a.userName, "signature", a.signature, "headImgUrl", a.headImgUrl, "token", a.token);
	}

	private Map<String, Object> queryMobileReg() {
		Account a = store.account(param("mobile"));
		// queryFlag "2" means unregistered, "1" means registered and this device is bound, and
		// "10" means registered but the device is new.
		return put(ok(), "queryFlag", a == null ? "2" : a.machineNums.contains(param("machineNum")) ? "1" : "10");
	}

	private Map<String, Object> sendSms(String kind) {
		String m = param("mobile");
		if (kind == null) return fail("3001", "验证码类型错误");
		// The image captcha is checked only when the client sends uuId. Otherwise this step is
		// skipped.
		if (params.containsKey("uuId") && !store.useImageCode(param("uuId"), param("rand"))) return fail("2001", "图形验证码错误");
		if (!isMobile(m)) return flag("0", "手机号码格式不正确");
		Account a = store.account(m);
		// Register codes need an unregistered number, and login and reset codes need a registered
		// one. Order codes go to any valid number.
		if (kind.equals("register") && a != null) return fail("3004", "该手机号已注册");
		if ((kind.equals("login") || kind.equals("reset")) && a == null) return fail("100001", "用户不存在");
		store.issueSms(m, kind);
		return flag("1", "验证码已发送");
	}

	private Map<String, Object> register() {
		String m = param("mobile");
		if (!isMobile(m)) return fail("3001", "手机号码格式不正确");
		if (store.account(m) != null) return fail("3004", "该手机号已注册");
		if (!store.useSms(m, "register", param("captcha"))) return fail("2002", "验证码错误或已过期");
		Account a = new Account();
		a.mobile = m;
		// The initial password is the last six digits of the mobile; 13912345678 gives "345678".
		// forceChangePwd "1" makes the app ask for a new one.
		a.password = m.substring(5);
		// Ids come from the account count before the add: with 3 accounts, userId becomes 10004
		// and customerId 20004.
		a.userId = String.valueOf(10001 + store.accounts.size());
		a.customerId = String.valueOf(20001 + store.accounts.size());
		a.customerName = a.userName = a.invoiceCompanyName = param("customerName");
		a.signature = a.headImgUrl = a.invoiceTax = "";
		a.forceChangePwd = "1";
		if (!param("machineNum").isEmpty()) a.machineNums.add(param("machineNum"));
		store.accounts.add(a);
		// No SMS is sent; the initial password is only printed to standard output.
		System.out.println("[stub] sms password for " + m + ": " + a.password);
		return put(ok(), "errorstr", "注册成功,初始密码已短信发送");
	}

	private Map<String, Object> resetPassword() {
		Account a = store.account(param("mobile"));
		if (a == null) return flag("0", "用户不存在");
		if (!store.useSms(a.mobile, "reset", param("captcha"))) return flag("0", "验证码错误或已过期");
		// Any non-empty password is accepted here, unlike changePassword, which requires at least
		// 6 characters.
		if (param("newPassword").isEmpty()) return flag("0", "请输入新密码");
		a.password = param("newPassword");
		a.forceChangePwd = "0";
		return flag("1", "");
	}

	private Map<String, Object> changePassword(Account a) {
		if (!a.password.equals(param("oldPassword"))) return flag("0", "原密码不正确");
		if (param("newPassword").length() < 6) return flag("0", "新密码长度至少为6位");
		a.password = param("newPassword");
		a.forceChangePwd = "0";
		return flag("1", "");
	}

	private Map<String, Object> uploadAvatar(Account a, String upload) {
		// A null upload keeps the current avatar. signature is replaced whenever the key is sent,
		// so an empty value clears it.
		if (upload != null) a.headImgUrl = upload;
		if (params.containsKey("signature")) a.signature = param("signature");
		return put(flag("1", ""), "signature", a.signature, "headImgUrl", a.headImgUrl);
	}

	private Map<String, Object> banner() {
		List<Object> l = new ArrayList<>();
		for (String f : store.banners) l.add(put(new LinkedHashMap<>(), "filePath", f));
		return put(ok(), "bannerList", l, "bannerVersion", store.bannerVersion, "imgTopPath", store.imgTopPath);
	}

	private int maxId() {
		try {
			// Parsed as float so "12.0" gives 12. A missing or bad value gives 0, meaning the
			// client has nothing yet.
			return (int) Float.parseFloat(param("maxId"));
		} catch (Exception e) {
			return 0;
		}
	}

	private Map<String, Object> products() {
		// Incremental sync: the full product list is sent only when the store's version exceeds
		// the client's maxId. Otherwise flag "0" echoes the client's own maxId back.
		if (store.productVersion <= maxId()) return put(ok(), "flag", "0", "maxId", String.valueOf(maxId()));
		return put(ok(), "flag", "1", "maxId", String.valueOf(store.productVersion), "productList", store.products);
	}

	private Map<String, Object> cityChanges() {
		int max = maxId(), newest = max;
		List<Object> l = new ArrayList<>();
		for (Store.CityChange c : store.cityChanges) {
			// Only changes newer than the client's maxId are sent. The reply's maxId is the
			// highest version sent, or the client's own when nothing is new; with maxId 5 and
			// versions 4, 6, 7, it returns 6 and 7 and maxId 7.
			if (c.version <= max) continue;
			l.add(put(new LinkedHashMap<>(), "district", c.district, "changeType", c.changeType));
			newest = Math.max(newest, c.version);
		}
		return put(ok(), "flag", l.isEmpty() ? "0" : "1", "maxId", String.valueOf(newest), "data", l);
	}

	// ---- freight query ----

	private Route route(String from, String to) {
		// Needs an exact match on both city ids and returns the first match. No reverse-direction
		// route is tried.
		for (Route r : store.rates.routes) if (r.startCity.equals(from) && r.destCity.equals(to)) return r;
		return null;
	}

	/** Per-ton price before the T+n surcharge, or null when no rate applies. */
	private BigDecimal basePrice(Route r) {
		// The product-type surcharge falls back to the "default" entry. Each loading or unloading
		// point beyond the first costs pointFee. With route price 100, add 5, pointFee 20,
		// startCnt 2 and destCnt 3: points = 1 + 2 = 3, so 100 + 5 + 60 = 165.
		if (r == null) return null;
		String add = store.rates.perTon.containsKey(param("productType")) ? store.rates.perTon.get(param("productType")) : store.rates.perTon.get("default");
		if (add == null) return null;
		int points = Math.max(0, cnt("startCnt") - 1) + Math.max(0, cnt("destCnt") - 1);
		return Store.num(r.price).add(Store.num(add)).add(Store.num(store.rates.pointFee).multiply(BigDecimal.valueOf(points)));
	}

	private int cnt(String k) {
		try {
			// Non-digits are stripped, so "3装" gives 3. Empty input, values too large for int, and
			// 0 fall back to 1.
			return Math.max(1, Integer.parseInt(param(k).replaceAll("\\D", "")));
		} catch (Exception e) {
			return 1;
		}
	}

	private static String day(int plus, String time) {
		Calendar c = Calendar.getInstance();
		// Calendar rolls across month and year ends. The result is the local date plus the given
		// time text.
		c.add(Calendar.DAY_OF_MONTH, plus);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
	}

	private Map<String, Object> queryPrice() {
		BigDecimal w = amount(param("netWeight"));
		// Weight is checked before the route, so a bad weight is reported even on a route with no
		// price.
		if (w == null || w.signum() <= 0) return fail("3001", "请输入正确的吨数");
		Route r = route(param("startCity"), param("destCity"));
		BigDecimal base = basePrice(r);
		List<Object> t = new ArrayList<>(), cp = new ArrayList<>(), buttons = new ArrayList<>();
		if (base != null) {
			String[] names = {"当天提货", "次日提货", "后天提货"};
			for (int i = 0; i < 3; i++) {
				String code = "T+" + i;
				// Only the T+0 to T+2 codes that have a configured surcharge are offered, each at
				// base plus that surcharge.
				if (!store.rates.tSurcharge.containsKey(code)) continue;
				t.add(put(new LinkedHashMap<>(), "tproductCode", code, "tproductName", names[i],
						"tproductPrice", Store.plain(base.add(Store.num(store.rates.tSurcharge.get(code)))), "tproductPriceUnit", "元/吨",
						"tdescribe", "含税价," + cnt("startCnt") + "装" + cnt("destCnt") + "卸,预计" + r.days + "天到达",
						"startThTime", day(i, "17:00")));
			}
			Map<String, String> sh = store.rates.shared;
			// The shared offer depends on weight: up to dcMaxWeight gives code "10", up to
			// pcMaxWeight gives "20", and heavier gives none. With limits 10 and 30, 12 tons gives
			// "20". r is non-null here because base is.
			String code = w.compareTo(Store.num(sh.get("dcMaxWeight"))) <= 0 ? "10" : w.compareTo(Store.num(sh.get("pcMaxWeight"))) <= 0 ? "20" : null;
			if ("1".equals(r.shared) && code != null)
				cp.add(put(new LinkedHashMap<>(), "cpProductCode", code, "cpProductName", code.equals("10") ? "运钢搭车" : "运钢拼车",
						"cpProductPrice", Store.plain(base.add(Store.num(sh.get(code)))), "cpProductPriceUnit", "元/吨",
						"cpProductType", "2", "startThTime", day(1, "17:00")));
		}
		// The manual-order button is always enabled. Self-service is enabled only when a base
		// price exists.
		buttons.add(put(new LinkedHashMap<>(), "isUse", "1", "buttonName", "人工下单"));
		buttons.add(put(new LinkedHashMap<>(), "isUse", base == null ? "0" : "1", "buttonName", "自助下单"));
		return put(ok(), "tproductList", t, "cpProductList", cp, "singleButtonList", buttons);
	}

	private Map<String, Object> staffOrder(Account a) {
		String m = param("mobile");
		// A logged-in caller uses the account's own mobile and needs no SMS. Otherwise the mobile
		// needs an order code, and the inquiry is linked to an account only if that number is
		// registered (else userId stays "").
		if ("1".equals(param("isLogin"))) {
			if (a == null) return fail("1001", "请先登录");
			m = a.mobile;
		} else {
			if (!isMobile(m)) return flag("0", "手机号码格式不正确");
			if (!store.useSms(m, "order", param("captcha"))) return flag("0", "验证码错误或已过期");
			a = store.account(m);
		}
		if (amount(param("netWeight")) == null) return flag("0", "请输入正确的吨数");
		Inquiry q = new Inquiry();
		q.waybillId = store.nextId("XJ");
		q.userId = a == null ? "" : a.userId;
		q.mobile = m;
		// The inquiry starts as 询价中 with empty price and validTime. orderRequirements and
		// queryInquiry use those fields only once the inquiry is 已回复.
		q.inquiryType = "询价中";
		q.askArrivalTime = "";
		q.priceUnit = q.priceDesc = q.validTime = "";
		q.startCity = param("startCity");
		q.startDistrict = param("startDistrict");
		q.destCity = param("destCity");
		q.destDistrict = param("destDistrict");
		q.productType = param("productType");
		q.productTypeName = param("productTypeName");
		q.weight = param("netWeight");
		q.number = "";
		q.startCnt = String.valueOf(cnt("startCnt"));
		q.destCnt = String.valueOf(cnt("destCnt"));
		store.inquiries.add(q);
		return put(flag("1", "下单信息已提交"), "waybillId", q.waybillId);
	}

	// ---- order entry ----

	private Shipper shipper(Account a, String id) {
		// Matches either the relation id or the shipper's user id.
		for (Shipper x : a.shippers) if (x.id.equals(id) || x.agUserId.equals(id)) return x;
		return null;
	}

	private Map<String, Object> orderRequirements(Account a) {
		Route r = route(param("startCity"), param("destCity"));
		BigDecimal base = basePrice(r), w = amount(param("netWeight"));
		Inquiry q = store.inquiry(param("waybillId20"));
		// A replied inquiry owned by this user overrides the tariff, even on a route with no rate.
		// A route must still exist, because its days and ids are used below.
		if (q != null && q.userId.equals(a.userId) && q.inquiryType.equals("已回复")) base = Store.num(q.price);
		if (base == null || r == null) return fail("3005", "该线路暂无报价");
		if (w == null || w.signum() <= 0) return fail("3001", "请输入正确的吨数");
		// startThTime is preferred, and cpStartThTime is used when it is empty.
		String st = param("startThTime").isEmpty() ? param("cpStartThTime") : param("startThTime");
		Calendar c = Calendar.getInstance();
		try {
			// Expects a 12-digit yyyyMMddHHmm value. On failure, today at 17:00 is used instead.
			c.setTime(new SimpleDateFormat("yyyyMMddHHmm").parse(st));
		} catch (Exception e) {
			c.set(Calendar.HOUR_OF_DAY, 17);
			c.set(Calendar.MINUTE, 0);
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String start = f.format(c.getTime());
		// Arrival is pickup plus the route's days. r.days must be an integer string, or parseInt
		// throws.
		c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(r.days));
		String arrive = f.format(c.getTime());
		Calendar min = Calendar.getInstance();
		min.add(Calendar.DAY_OF_MONTH, 1);
		Map<String, Object> res = put(ok(), "thTimeChangeFlag", "1", "currentTime", Store.now("yyyy-MM-dd HH:mm:ss"), "captchaFlag", "0",
				"startThTime", start, "needDeliveryTime", arrive, "startThTimeMin", Store.now("yyyy-MM-dd HH:mm"), "needDeliveryTimeMin", f.format(min.getTime()),
				"waybillId20", param("waybillId20"), "orderType", "10", "transportLineId", r.startCity + "-" + r.destCity,
				"batchId", store.nextId("B"), "specHour", "17");
		List<Object> fares = new ArrayList<>(), pays = new ArrayList<>(), adds = new ArrayList<>();
		fares.add(put(new LinkedHashMap<>(), "startTime", start.substring(0, 10) + " 00:00", "endTime", start.substring(0, 10) + " 23:59",
				"fareType", "10", "farePrice", Store.plain(base), "farePriceDesc", "元/吨"));
		// Pay-now (XF) costs base × weight, and pay-on-arrival (DF) adds 2 per ton. With base 165
		// and 10 tons, that is 1650 versus 1670.
		pays.add(put(new LinkedHashMap<>(), "paymentTitle", "现付", "paymentValue", "XF", "paymentDeail", "下单后以保证金支付运费",
				"price", Store.plain(base.multiply(w)), "priceType", "1", "priceDesc", "元"));
		pays.add(put(new LinkedHashMap<>(), "paymentTitle", "到付", "paymentValue", "DF", "paymentDeail", "到货后由收货方支付运费",
				"price", Store.plain(base.add(BigDecimal.valueOf(2)).multiply(w)), "priceType", "1", "priceDesc", "元"));
		String[] names = {"当天提货", "次日提货", "后天提货"};
		for (int i = 0; i < 3; i++)
			adds.add(put(new LinkedHashMap<>(), "productCode", "T+" + i, "productName", names[i], "productAddPrice", store.rates.tSurcharge.get("T+" + i),
					"productAddPriceDesc", "元/吨", "isHotDay", "0", "productSerial", String.valueOf(i + 1)));
		res.put("fareList", fares);
		res.put("paymentMethodList", pays);
		res.put("productAddPriceList", adds);
		Shipper sh = null;
		// With raleId sent, that relation is chosen; otherwise the one flagged default is. There
		// is no break, so the last match wins.
		for (Shipper x : a.shippers) if (params.containsKey("raleId") ? x.id.equals(param("raleId")) : "1".equals(x.defaultAgentFlag)) sh = x;
		if (sh != null)
			res.put("ag4CustomerInfoMap", put(new LinkedHashMap<>(), "customerId", sh.agCustomerId, "raleId", sh.id, "customerName", sh.agCustomerName,
					"userId", sh.agUserId, "userName", sh.agUserName, "mobile", sh.agMobile));
		return res;
	}

	private Map<String, Object> shippers(Account a) {
		List<Shipper> l = new ArrayList<>();
		// queryType "20" keeps only shippers whose agRet1 is "1". Any other value lists all.
		for (Shipper x : a.shippers) if (!"20".equals(param("queryType")) || "1".equals(x.agRet1)) l.add(x);
		return put(ok(), "agentCustomerList", l);
	}

	private Map<String, Object> submitOrderSelf(Account a) {
		BigDecimal w = amount(param("netWeight")), price = amount(param("cjPrice"));
		if (w == null || w.signum() <= 0) return fail("3001", "请输入正确的吨数");
		if (price == null || price.signum() <= 0) return fail("3001", "成交价不正确");
		if (store.district(param("startDistrict")) == null || store.district(param("destDistrict")) == null) return fail("3001", "请选择起止地址");
		Shipper sh = shipper(a, param("agUserId"));
		// An empty agUserId means no shipper and is allowed. Only a non-empty id that matches none
		// of this account's shippers is refused.
		if (!param("agUserId").isEmpty() && sh == null) return fail("3002", "货主不存在");
		Waybill b = new Waybill();
		b.waybillId = store.nextId("YD");
		b.userId = a.userId;
		// New waybills start in state "10", the first entry of STATES.
		b.orderTypeId = "10";
		b.askDeliveryTime = param("startThTime");
		b.askArrivalTime = param("needDeliveryTime");
		b.startCity = param("startCity");
		b.startDistrict = param("startDistrict");
		b.destCity = param("destCity");
		b.destDistrict = param("destDistrict");
		b.productType = param("productType");
		b.productTypeName = param("productTypeName");
		b.weight = Store.plain(w);
		b.number = param("requestCount");
		b.startCnt = String.valueOf(cnt("startCnt"));
		b.destCnt = String.valueOf(cnt("destCnt"));
		b.price = Store.plain(price);
		b.cpPriceType = param("cpPriceType").isEmpty() ? "1" : param("cpPriceType");
		// Only cpPriceType "10" or "20" marks the waybill as carpooling and shared. Other values
		// stay only in cpPriceType.
		b.carpoolingFlag = param("cpPriceType").equals("10") || param("cpPriceType").equals("20") ? param("cpPriceType") : "";
		b.shareFlag = b.carpoolingFlag.isEmpty() ? "0" : "1";
		if (sh != null) {
			b.agCustomerId = sh.agCustomerId;
			b.agCustomerName = sh.agCustomerName;
			b.agUserId = sh.agUserId;
		}
		b.paymentType = param("paymentType");
		b.payTools = param("payTools");
		b.invoiceTypeName = param("invoiceType").equals("6") ? "增值税普通发票" : "增值税专用发票";
		b.remark = param("specialMemo");
		b.iszx = param("iszx").isEmpty() ? "0" : param("iszx");
		b.batchId = param("batchId");
		b.billAddr = param("billAddr");
		b.vehicle = param("vehicle");
		b.cntDetails = param("cntDetails");
		b.feeDetails = param("feeDetails");
		// Freight is deal price × weight rounded half-up to whole units: 165 × 10.5 = 1732.5
		// becomes 1733.
		b.fees.add(fee(Store.plain(price.multiply(w).setScale(0, RoundingMode.HALF_UP)), "运费"));
		// Each configured special service sent as spec_<key> is stored and adds a fee line using
		// the request's value verbatim.
		for (Store.Special sp : store.specials)
			if (params.containsKey("spec_" + sp.key)) {
				b.special.put(sp.key, param("spec_" + sp.key));
				b.fees.add(fee(param("spec_" + sp.key), sp.desc));
			}
		store.waybills.add(b);
		return put(flag("1", "下单成功"), "waybillId", b.waybillId);
	}

	private static Store.Fee fee(String price, String desc) {
		Store.Fee f = new Store.Fee();
		f.price = price;
		f.priceDesc = desc;
		return f;
	}

	// ---- orders and inquiries ----

	static String stateName(String id) {
		// An unknown code gives "".
		for (int i = 0; i < STATES.length; i += 2) if (STATES[i].equals(id)) return STATES[i + 1];
		return "";
	}

	private List<Waybill> waybills(Account a) {
		List<Waybill> l = new ArrayList<>();
		// Inserting at index 0 reverses store order, so the most recently added waybill comes
		// first.
		for (Waybill b : store.waybills) if (b.userId.equals(a.userId)) l.add(0, b);
		return l;
	}

	private int count(List<Waybill> l, String state) {
		int n = 0;
		for (Waybill b : l) if (b.orderTypeId.equals(state)) n++;
		return n;
	}

	private Map<String, Object> page(Map<String, Object> r, List<?> all) {
		// page and size below 1 are clamped to 1, and unparsable values fall back to 1 and 10.
		// pageNum is a ceiling division: 25 items at size 10 give 3, and 0 items give 0.
		int page = Math.max(1, cntOr("page", 1)), size = Math.max(1, cntOr("size", 10));
		r.put("page", String.valueOf(page));
		r.put("size", String.valueOf(size));
		r.put("count", String.valueOf(all.size()));
		r.put("pageNum", String.valueOf((all.size() + size - 1) / size));
		return r;
	}

	private int cntOr(String k, int d) {
		try {
			return Integer.parseInt(param(k));
		} catch (Exception e) {
			return d;
		}
	}

	private <T> List<T> slice(List<T> all) {
		int page = Math.max(1, cntOr("page", 1)), size = Math.max(1, cntOr("size", 10));
		// Page 3 of 25 items at size 10 covers items 20 to 25. A page past the end gives an empty
		// list rather than an error.
		int from = Math.min(all.size(), (page - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private Map<String, Object> queryOrder(Account a) {
		List<Waybill> mine = waybills(a), sel = new ArrayList<>();
		String qt = param("queryType");
		// An empty queryType or "00" lists every state.
		for (Waybill b : mine) if (qt.isEmpty() || qt.equals("00") || b.orderTypeId.equals(qt)) sel.add(b);
		int noEval = 0, noFee = 0;
		// The badge counts cover all of the user's waybills, not just the filtered ones.
		// Unevaluated means arrived or completed with no assessment stored.
		for (Waybill b : mine) {
			if ((b.orderTypeId.equals("40") || b.orderTypeId.equals("50")) && !store.assessments.containsKey(b.waybillId)) noEval++;
			if ("20".equals(b.confrimFeeFlag)) noFee++;
		}
		Map<String, Object> r = page(ok(), sel);
		put(r, "notCarNum", String.valueOf(count(mine, "10")), "notDeliveryNum", String.valueOf(count(mine, "20")),
				"notArriveNum", String.valueOf(count(mine, "30")), "notEvaluationNum", String.valueOf(noEval), "notConfirmFeeNum", String.valueOf(noFee),
				"waitingCarSum", String.valueOf(count(mine, "10")), "waitingGetSum", String.valueOf(count(mine, "20")),
				"waitingArriveSum", String.valueOf(count(mine, "30")));
		List<Object> data = new ArrayList<>();
		for (Waybill b : slice(sel))
			data.add(put(new LinkedHashMap<>(), "waybillId", b.waybillId, "askArrivalTime", b.askArrivalTime, "orderType", stateName(b.orderTypeId),
					"orderTypeId", b.orderTypeId, "plateNumber", b.plateNumber, "startAddres", store.address(b.startCity, b.startDistrict),
					"endAddres", store.address(b.destCity, b.destDistrict), "productTypeName", b.productTypeName, "weight", b.weight, "number", b.number,
					"zdCount", b.startCnt, "xdCount", b.destCnt, "price", b.price, "confrimFeeFlag", b.confrimFeeFlag, "carpoolingFlag", b.carpoolingFlag,
					"shareFlag", b.shareFlag, "agCustomerName", b.agCustomerName));
		r.put("data", data);
		return r;
	}

	private Map<String, Object> queryInquiry(Account a) {
		// queryType 10, 20 or 30 filters by status. Any other value lists all.
		String qt = param("queryType"), type = qt.equals("10") ? "询价中" : qt.equals("20") ? "已回复" : qt.equals("30") ? "已关闭" : null;
		List<Inquiry> sel = new ArrayList<>();
		int asking = 0, replied = 0;
		for (Inquiry q : store.inquiries) {
			if (!q.userId.equals(a.userId)) continue;
			if (q.inquiryType.equals("询价中")) asking++;
			if (q.inquiryType.equals("已回复")) replied++;
			if (type == null || type.equals(q.inquiryType)) sel.add(0, q);
		}
		Map<String, Object> r = put(page(ok(), sel), "inquiryNum", String.valueOf(asking), "replyNum", String.valueOf(replied));
		String now = Store.now("yyyy-MM-dd HH:mm");
		List<Object> data = new ArrayList<>();
		for (Inquiry q : slice(sel)) {
			// This is a string comparison. It orders correctly only while validTime uses the same
			// yyyy-MM-dd HH:mm layout, and an empty validTime never counts as valid. The expired
			// label appears only for replied inquiries.
			boolean valid = q.inquiryType.equals("已回复") && q.validTime.compareTo(now) > 0;
			data.add(put(new LinkedHashMap<>(), "waybillId", q.waybillId, "askArrivalTime", q.askArrivalTime, "inquiryType", q.inquiryType,
					"price", q.price, "priceUnit", q.priceUnit, "priceDesc", q.priceDesc, "validTime", q.validTime, "selfSubmitFlag", valid ? "1" : "0",
					"selfSubmitButtonName", valid || !q.inquiryType.equals("已回复") ? "自助下单" : "报价已过期",
					"startAddres", store.address(q.startCity, q.startDistrict), "endAddres", store.address(q.destCity, q.destDistrict),
					"startCityId", q.startCity, "startDistrictId", q.startDistrict, "endCityId", q.destCity, "endDistrictId", q.destDistrict,
					"productTypeName", q.productTypeName, "productType", q.productType, "weight", q.weight, "number", q.number,
					"zdCount", q.startCnt, "xdCount", q.destCnt));
		}
		r.put("data", data);
		return r;
	}

	private Waybill mine(Account a) {
		Waybill b = store.waybill(param("waybillId"));
		// A waybill owned by another user reads as null, so callers report it as not found.
		return b != null && b.userId.equals(a.userId) ? b : null;
	}

	private Map<String, Object> detail(Account a) {
		Waybill b = mine(a);
		if (b == null) return fail("3002", "运单不存在");
		BigDecimal total = BigDecimal.ZERO, confirm = BigDecimal.ZERO;
		List<String> types = new ArrayList<>();
		// Total is the sum of fee lines. It fills cautionMoney, totalFee and totalPrice alike.
		for (Store.Fee f : b.fees) {
			total = total.add(Store.num(f.price));
			types.add(f.priceDesc);
		}
		for (Store.ConfirmFee f : b.confirmFees) confirm = confirm.add(Store.num(f.settleAmount));
		String start = store.address(b.startCity, b.startDistrict), end = store.address(b.destCity, b.destDistrict);
		List<Object> imgs = new ArrayList<>();
		for (String[] ph : photos(b)) imgs.add(put(new LinkedHashMap<>(), "path", ph[1], "imageName", ph[2], "remark", ph[3]));
		return put(ok(), "agentComfrimFlag", "1", "sureStatus", "1", "agCustomerName", b.agCustomerName, "agCustomerId", b.agCustomerId,
				"cautionMoneyFlag", "0", "cautionMoney", Store.money(total), "shareFlag", b.shareFlag, "cpPriceType", b.cpPriceType, "coiponUsed", "0",
				"appBatchId", b.batchId, "paymentStatus", b.paymentStatus, "paymentType", b.paymentType, "feeType", types,
				"startAddres", start, "endAddres", end, "productTypeName", b.productTypeName, "weight", b.weight, "zdCount", b.startCnt,
				"xdCount", b.destCnt, "askDeliveryTime", b.askDeliveryTime, "askArrivalTime", b.askArrivalTime, "iszx", b.iszx, "iszxPriceAdd", "0",
				"invoiceTypeName", b.invoiceTypeName, "invoiceCompanyName", a.invoiceCompanyName, "remark", b.remark,
				"zxData", Arrays.asList(put(new LinkedHashMap<>(), "productTypeName", b.productTypeName, "weight", b.weight, "number", b.number,
						"startAddres", start, "endAddres", end)),
				"isPay", b.paymentStatus, "totalFee", Store.money(total), "priceList", b.fees, "waybillId", b.waybillId, "totalPriceDesc", "运费合计",
				"totalPrice", Store.money(total), "confrimFeeFlag", "20".equals(b.confrimFeeFlag) ? "0" : "1", "fdWeight", b.track == null ? "" : b.track.resultWeight,
				"feeAmount", Store.money(confirm), "imgList", imgs, "confrimFeeData", b.confirmFees, "price", b.price);
	}

	/** Photos of a waybill: {type, absolute URL, name, time}. */
	private List<String[]> photos(Waybill b) {
		List<String[]> l = new ArrayList<>();
		Store.Track t = b.track;
		if (t == null) return l;
		String base = "http://static.freight.example/www/uploadfile/track/" + b.waybillId;
		String[][] steps = {{"10", t.traceTime10, "_T1.png", "到达提货点"}, {"20", t.traceTime20, "_T20.png", "提货完成"},
				{"30", t.traceTime, "_T3.png", "运输在途"}, {"40", t.traceTime40, "_T4.png", "到达卸货点"}};
		// Only steps with a recorded time get a photo. Receipts are numbered from 1 to receipts
		// and carry the unload time.
		for (String[] st : steps) if (st[1] != null && !st[1].isEmpty()) l.add(new String[]{st[0], base + st[2], st[3], st[1]});
		for (int i = 1; i <= t.receipts; i++)
			l.add(new String[]{"50", "http://static.freight.example/www/uploadfile/receipt/" + b.waybillId + "_" + i + ".png", "回单" + i, t.traceTime40});
		return l;
	}

	private Map<String, Object> track() {
		// Because this id is in PUBLIC, the waybill is looked up without an account or ownership
		// check.
		Waybill b = store.waybill(param("waybillId"));
		if (b == null) return fail("3002", "运单不存在");
		List<Object> bills = new ArrayList<>(), imgs = new ArrayList<>();
		Store.Track t = b.track;
		if (t != null) {
			Map<String, Object> m = put(new LinkedHashMap<>(), "traceTime", t.traceTime, "traceTime10", t.traceTime10, "traceTime20", t.traceTime20,
					"traceTime40", t.traceTime40, "persName", t.persName, "persPath", "http://static.freight.example/www/uploadfile/head/driver_" + t.loadingBillId + ".png",
					"mPhone", t.mPhone, "vehicle", t.vehicle, "waybillId", b.waybillId, "loadingBillId", t.loadingBillId, "resultWeight", t.resultWeight);
			String[] keys = {"filePathT1", "filePathT20", "filePathT3", "filepathT4"};
			for (String[] ph : photos(b)) {
				if (ph[0].equals("50")) {
					imgs.add(put(new LinkedHashMap<>(), "type", "50", "path", ph[1], "date", ph[3]));
				} else {
					// Maps step codes to key indices: 10 to 0, 20 to 1, 30 to 2 and 40 to 3.
					int i = Integer.parseInt(ph[0]) / 10 - 1;
					m.put("type" + ph[0], "1");
					m.put(keys[i], ph[1]);
				}
			}
			bills.add(m);
		}
		return put(ok(), "loadingBillTrackDate", bills, "imgList", imgs);
	}

	private Map<String, Object> confirmFee(Account a) {
		Waybill b = mine(a);
		if (b == null) return fail("3002", "运单不存在");
		// Only fees awaiting confirmation ("20") can be confirmed. They move to "30", so a second
		// call fails with 3003.
		if (!"20".equals(b.confrimFeeFlag)) return fail("3003", "该运单没有待确认的费用");
		b.confrimFeeFlag = "30";
		return flag("1", "费用已确认");
	}

	private Map<String, Object> queryAssess(Account a) {
		Waybill b = mine(a);
		if (b == null) return fail("3002", "运单不存在");
		Store.Assess e = store.assessments.get(b.waybillId);
		if (e == null) return flag("0", "尚未评价");
		return put(flag("1", ""), "timeliness", e.timeliness, "quality", e.quality, "satisfaction", e.satisfaction, "message", e.message, "assessTime", e.time);
	}

	private Map<String, Object> submitAssess(Account a) {
		Waybill b = mine(a);
		if (b == null) return fail("3002", "运单不存在");
		// Assessment is allowed only once a waybill has arrived or completed, and only once per
		// waybill.
		if (!b.orderTypeId.equals("40") && !b.orderTypeId.equals("50")) return flag("0", "运单未到达,暂不能评价");
		if (store.assessments.containsKey(b.waybillId)) return flag("0", "该运单已评价");
		Store.Assess e = new Store.Assess();
		e.timeliness = param("timeliness");
		e.quality = param("quality");
		e.satisfaction = param("satisfaction");
		e.message = param("message");
		e.time = Store.now("yyyy-MM-dd HH:mm:ss");
		store.assessments.put(b.waybillId, e);
		return flag("1", "评价成功");
	}

	// ---- account and payments ----

	private static Entry entry(String in, String out, String status, String name, String waybillId, String remark) {
		Entry e = new Entry();
		e.amount = in;
		e.amountOut = out;
		e.status = status;
		e.statusName = name;
		e.doTime = Store.now("yyyy-MM-dd HH:mm:ss");
		e.waybillId = waybillId;
		e.remark = remark;
		return e;
	}

	private Map<String, Object> payByDeposit(Account a) {
		Waybill b = mine(a);
		BigDecimal amt = amount(param("amount"));
		if (b == null) return fail("3002", "运单不存在");
		if (amt == null || amt.signum() <= 0) return fail("3001", "支付金额不正确");
		if ("1".equals(b.paymentStatus)) return fail("3003", "该运单已支付");
		// Only the requested amount is checked, against the deposit's valid balance. The payment
		// is recorded as an outgoing deposit entry, and the waybill is marked paid with
		// paymentType "4".
		if (amt.compareTo(a.deposit.valid()) > 0) return fail("3003", "保证金余额不足,可用保证金" + Store.money(a.deposit.valid()) + "元,请先充值");
		a.deposit.entries.add(entry("0", Store.plain(amt), "20", "运费支付", b.waybillId, "保证金支付运费"));
		b.paymentStatus = "1";
		b.paymentType = "4";
		return ok();
	}

	private Map<String, Object> badges(Account a) {
		List<Waybill> l = waybills(a);
		return put(ok(), "waitingCarSum", String.valueOf(count(l, "10")), "waitingGetSum", String.valueOf(count(l, "20")),
				"waitingArriveSum", String.valueOf(count(l, "30")));
	}

	private Map<String, Object> doCustomer(Account a) {
		String t = param("doType");
		// doType "10" adds a shipper, "20" makes one the default, and "30" removes one. Any other
		// value fails after the relation lookup.
		if (t.equals("10")) {
			if (param("agCustomerName").isEmpty() || param("agUserName").isEmpty()) return fail("3001", "请输入货主名称和联系人");
			if (!isMobile(param("agMobile"))) return fail("3001", "手机号码格式不正确");
			// Shippers are unique per account by mobile.
			for (Shipper x : a.shippers) if (x.agMobile.equals(param("agMobile"))) return fail("3004", "该货主已存在");
			Shipper x = new Shipper();
			// Ids share one store-wide counter: if seq was 7, the ids become R8, 38 and 48. The
			// first shipper added becomes the default.
			x.id = "R" + (++store.seq);
			x.agCustomerId = "3" + store.seq;
			x.agUserId = "4" + store.seq;
			x.agCustomerName = param("agCustomerName");
			x.agUserName = param("agUserName");
			x.agMobile = param("agMobile");
			x.agRet1 = "0";
			x.defaultAgentFlag = a.shippers.isEmpty() ? "1" : "0";
			a.shippers.add(x);
			return put(ok(), "relaId", x.id);
		}
		Shipper x = null;
		for (Shipper y : a.shippers) if (y.id.equals(param("relaId"))) x = y;
		if (x == null) return fail("3002", "货主不存在");
		if (t.equals("20")) {
			for (Shipper y : a.shippers) y.defaultAgentFlag = y == x ? "1" : "0";
		} else if (t.equals("30")) {
			// Removing the default shipper leaves none flagged until a doType "20" call.
			a.shippers.remove(x);
		} else {
			return fail("3001", "操作类型错误");
		}
		return ok();
	}

	private Map<String, Object> ledger(Account a, Ledger l) {
		String card = a.bank == null ? "" : a.bank.bankCardNumber;
		Map<String, Object> tot = put(new LinkedHashMap<>(), "allMoney", Store.money(l.all()), "validMoney", Store.money(l.valid()),
				"lockMoney", Store.money(Store.num(l.lockMoney)), "bankName", a.bank == null ? "" : a.bank.bankName,
				"bankCardNumberLt4", card.length() < 4 ? card : card.substring(card.length() - 4));
		return put(ok(), "brokerageTotle", tot, "brokerageInfoList", reversed(l.entries));
	}

	private Map<String, Object> withdraw(Account a) {
		// moneyType "10" draws on the deposit and "20" on the agency ledger.
		Ledger l = param("moneyType").equals("10") ? a.deposit : param("moneyType").equals("20") ? a.agency : null;
		BigDecimal amt = amount(param("amount"));
		if (l == null) return fail("3001", "提现类型错误");
		if (amt == null || amt.signum() <= 0) return fail("3001", "请输入有效金额");
		if (a.bank == null) return fail("3003", "用户还未绑定银行卡");
		if (amt.compareTo(l.valid()) > 0) return fail("3003", "提现金额大于可提现金额" + Store.money(l.valid()) + "元");
		String card = a.bank.bankCardNumber, lt4 = card.substring(Math.max(0, card.length() - 4));
		// The outgoing entry is added immediately, while the withdrawal record stays 审核中.
		// restMoney is read after the entry is appended.
		l.entries.add(entry("0", Store.plain(amt), "20", "提现", "", "提现至尾号" + lt4));
		Withdrawal w = new Withdrawal();
		w.doTime = Store.now("yyyy-MM-dd HH:mm:ss");
		w.status = "10";
		w.statusName = "审核中";
		w.remark = "提现申请已提交,等待审核";
		w.amountOut = w.amount = Store.plain(amt);
		w.restMoney = Store.plain(l.all());
		w.bankCardNumberLt4 = lt4;
		l.withdrawals.add(w);
		return ok();
	}

	private Map<String, Object> bankInfo(Account a) {
		// doType "1" reads the card, returning an empty BankCard's fields when none is bound.
		// doType "2" replaces the whole card.
		if (param("doType").equals("1")) {
			Store.BankCard c = a.bank == null ? new Store.BankCard() : a.bank;
			return put(ok(), "bankUserName", c.bankUserName, "bankCardNumber", c.bankCardNumber, "bankBranchName", c.bankBranchName, "bankName", c.bankName);
		}
		if (!param("doType").equals("2")) return fail("3001", "操作类型错误");
		if (param("bankUserName").isEmpty() || param("bankName").isEmpty() || param("bankBranchName").isEmpty()) return fail("3001", "请填写完整的银行卡信息");
		// The card number must be 12 to 19 digits and nothing else.
		if (!param("bankCardNumber").matches("\\d{12,19}")) return fail("3001", "银行卡号不正确");
		Store.BankCard c = new Store.BankCard();
		c.bankUserName = param("bankUserName");
		c.bankCardNumber = param("bankCardNumber");
		c.bankName = param("bankName");
		c.bankBranchName = param("bankBranchName");
		a.bank = c;
		return ok();
	}

	private Map<String, Object> recharge(Account a) {
		BigDecimal amt = amount(param("rechargePrice"));
		if (amt == null || amt.signum() <= 0) return fail("3001", "请输入有效金额");
		if (!param("payTools").equals("1") && !param("payTools").equals("2")) return fail("3001", "支付方式错误");
		Store.Recharge o = new Store.Recharge();
		o.outTradeNo = store.nextId("CZ");
		o.userId = a.userId;
		o.amount = Store.plain(amt);
		o.payTools = param("payTools");
		// The order is only stored here. The deposit is credited when pushPayment reports status
		// "1".
		store.recharges.add(o);
		Map<String, Object> r = put(ok(), "outTradeNo", o.outTradeNo);
		// payTools "1" returns only trade name and description. "2" adds prepay fields signed with
		// MD5 over prepayid, nonce and timestamp joined in that order.
		if (o.payTools.equals("1")) return put(r, "outTradeName", "保证金充值", "outTradeDescribe", "保证金充值" + Store.money(amt) + "元");
		o.prepayid = "wx" + o.outTradeNo;
		String nonce = Store.token(), ts = String.valueOf(System.currentTimeMillis() / 1000);
		return put(r, "prepayid", o.prepayid, "noncestr", nonce, "wxtimestamp", ts, "sign", md5(o.prepayid + nonce + ts));
	}

	private static String md5(String t) {
		try {
			StringBuilder b = new StringBuilder();
			// Uppercase hex of the UTF-8 bytes, always 32 characters.
			for (byte x : MessageDigest.getInstance("MD5").digest(t.getBytes("UTF-8"))) b.append(String.format("%02X", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Map<String, Object> pushPayment(Account a) {
		Store.Recharge o = null;
		// Matches this user's orders by outTradeNo or prepayid. There is no break, so the last
		// match wins.
		for (Store.Recharge x : store.recharges)
			if (x.userId.equals(a.userId) && (x.outTradeNo.equals(param("outTradeNo")) || (x.prepayid != null && x.prepayid.equals(param("prepayid"))))) o = x;
		if (o == null) return fail("3002", "充值订单不存在");
		o.paymentStatus = param("paymentStatus");
		// credited makes crediting happen once, even if status "1" is pushed again. paymentStatus
		// is still overwritten on every call.
		if (o.paymentStatus.equals("1") && !o.credited) {
			o.credited = true;
			a.deposit.entries.add(entry(o.amount, "0", "10", "充值", "", o.payTools.equals("1") ? "支付宝充值" : "微信充值"));
		}
		return ok();
	}
}
