package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test code, not the real backend): its in-memory state, seeded from seed.json.
 * Fields are public so that tests can read and change them; lock on the store while doing so.
 */
public class Store {
	public static class Account {
		public String mobile, password, userId, customerId, customerName, userName, signature, headImgUrl,
				invoiceCompanyName, invoiceTax, forceChangePwd = "0", otherLoginName, otherPassword, token, pushToken;
		public List<String> machineNums = new ArrayList<>();
		public List<Shipper> shippers = new ArrayList<>();
		public BankCard bank;
		public Ledger deposit = new Ledger(), agency = new Ledger();
	}
	public static class Shipper { public String id, agCustomerId, agCustomerName, agUserId, agUserName, agMobile, agRet1, defaultAgentFlag; }
	public static class BankCard { public String bankUserName, bankCardNumber, bankBranchName, bankName; }
	public static class Ledger {
		public String lockMoney = "0";
		public List<Entry> entries = new ArrayList<>();
		public List<Withdrawal> withdrawals = new ArrayList<>();
		public BigDecimal all() {
			BigDecimal t = BigDecimal.ZERO;
			for (Entry e : entries) t = t.add(num(e.amount)).subtract(num(e.amountOut));
			return t;
		}
		public BigDecimal valid() { return all().subtract(num(lockMoney)).max(BigDecimal.ZERO); }
	}
	public static class Entry { public String amount = "0", amountOut = "0", status, statusName, doTime, waybillId = "", remark; }
	public static class Withdrawal { public String doTime, status, statusName, remark, amountOut, restMoney, amount, waybillId = "", bankCardNumberLt4; }
	public static class Fee { public String price, priceDesc; }
	public static class ConfirmFee { public String feeType, settleAmount, invoiceTypeName, bussinessType; }
	public static class Track {
		public String persName, mPhone, vehicle, loadingBillId, resultWeight, traceTime10, traceTime20, traceTime, traceTime40;
		public int receipts;
	}
	public static class Waybill {
		public String waybillId, userId, orderTypeId, askDeliveryTime, askArrivalTime, plateNumber = "", startCity, startDistrict,
				destCity, destDistrict, productType, productTypeName, weight, number, startCnt, destCnt, price, confrimFeeFlag = "10",
				carpoolingFlag = "", shareFlag = "0", cpPriceType = "1", agCustomerId, agCustomerName, agUserId, paymentStatus = "0",
				paymentType, payTools, invoiceTypeName, remark = "", iszx = "0", batchId, billAddr, vehicle;
		/** As submitted: cntDetails = JSON list of points with weights, feeDetails = JSON list of included fees. */
		public String cntDetails, feeDetails;
		public List<Fee> fees = new ArrayList<>();
		public List<ConfirmFee> confirmFees = new ArrayList<>();
		public Track track;
		public Map<String, String> special = new LinkedHashMap<>();
	}
	public static class Inquiry {
		public String waybillId, userId, mobile, inquiryType, askArrivalTime, price, priceUnit, priceDesc, validTime, startCity,
				startDistrict, destCity, destDistrict, productType, productTypeName, weight, number, startCnt, destCnt;
	}
	public static class Route { public String startCity, destCity, price, days, shared; }
	public static class Rates {
		public List<Route> routes;
		public Map<String, String> perTon, tSurcharge, shared;
		public String pointFee;
	}
	public static class District { public String cityId, cityName, districtId, districtName, cityShortPy, disShortPy; }
	public static class CityChange { public int version; public String changeType; public District district; }
	public static class Product { public String productTypeId, productTypeName; }
	public static class Special { public String key, value, desc, remark, type; }
	public static class Recharge { public String outTradeNo, prepayid, userId, amount, payTools, paymentStatus = ""; public boolean credited; }
	public static class Assess { public String timeliness, quality, satisfaction, message, time; }
	public static class Code { public String code; public long expires; }

	public List<Account> accounts;
	public List<Waybill> waybills;
	public List<Inquiry> inquiries;
	public Rates rates;
	public int productVersion;
	public List<Product> products;
	public List<District> districts;
	public List<String> hotCities;
	public List<CityChange> cityChanges;
	public String bannerVersion, imgTopPath;
	public List<String> banners;
	public List<Map<String, String>> banks;
	public Map<String, String> offlinePayment;
	public List<Special> specials;
	public Map<String, List<String>> rules;
	public int versionCode;
	public String versionName, apkName;
	/** Oldest app version (versionName) that may log in; older ones are refused with code 1000. */
	public String minVersion;
	public List<Recharge> recharges = new ArrayList<>();
	public Map<String, Assess> assessments = new LinkedHashMap<>();
	/** Issued SMS codes, key mobile + "|" + kind (login, register, reset, order). */
	public Map<String, Code> smsCodes = new LinkedHashMap<>();
	/** Image captcha codes by uuId; a code is used up by one check. */
	public Map<String, String> imageCodes = new LinkedHashMap<>();
	public List<Map<String, String>> statistics = new ArrayList<>();
	/** Uploaded files by path under /www/uploadfile. */
	public Map<String, byte[]> files = new LinkedHashMap<>();
	public long smsTtlMillis = 5 * 60 * 1000;
	public int seq = 1000;

	private static final SecureRandom RND = new SecureRandom();

	public static Store load() {
		try (InputStreamReader r = new InputStreamReader(Store.class.getClassLoader().getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(r, Store.class);
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	public synchronized Account account(String mobile) {
		for (Account a : accounts) if (a.mobile.equals(mobile)) return a;
		return null;
	}

	public synchronized Account byUserId(String userId) {
		for (Account a : accounts) if (a.userId.equals(userId)) return a;
		return null;
	}

	public synchronized Waybill waybill(String id) {
		for (Waybill w : waybills) if (w.waybillId.equals(id)) return w;
		return null;
	}

	public synchronized Inquiry inquiry(String id) {
		for (Inquiry q : inquiries) if (q.waybillId.equals(id)) return q;
		return null;
	}

	/** Districts after every city change (what the app shows once updated). */
	public synchronized District district(String districtId) {
		District d = null;
		for (District x : districts) if (x.districtId.equals(districtId)) d = x;
		for (CityChange c : cityChanges) if (c.district.districtId.equals(districtId)) d = "D".equals(c.changeType) ? null : c.district;
		return d;
	}

	public String address(String cityId, String districtId) {
		District d = district(districtId);
		if (d != null) return d.cityName + " " + d.districtName;
		for (District x : districts) if (x.cityId.equals(cityId)) return x.cityName;
		return "";
	}

	public synchronized String issueSms(String mobile, String kind) {
		Code c = new Code();
		c.code = String.format("%06d", RND.nextInt(1000000));
		c.expires = System.currentTimeMillis() + smsTtlMillis;
		smsCodes.put(mobile + "|" + kind, c);
		System.out.println("[stub] sms code for " + mobile + ": " + c.code + " (" + kind + ")");
		return c.code;
	}

	/** The live code, for tests; null when none or expired. */
	public synchronized String smsCode(String mobile, String kind) {
		Code c = smsCodes.get(mobile + "|" + kind);
		return c == null || c.expires < System.currentTimeMillis() ? null : c.code;
	}

	/** True and used up when the code matches a live one. */
	public synchronized boolean useSms(String mobile, String kind, String code) {
		String live = smsCode(mobile, kind);
		if (live == null || !live.equals(code)) return false;
		smsCodes.remove(mobile + "|" + kind);
		return true;
	}

	public synchronized String issueImageCode(String uuId) {
		String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code = "";
		for (int i = 0; i < 4; i++) code += abc.charAt(RND.nextInt(abc.length()));
		imageCodes.put(uuId, code);
		System.out.println("[stub] image code for " + uuId + ": " + code);
		return code;
	}

	public synchronized boolean useImageCode(String uuId, String text) {
		String c = imageCodes.remove(uuId);
		return c != null && c.equalsIgnoreCase(text == null ? "" : text.trim());
	}

	public synchronized String nextId(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
	}

	public static String token() {
		return Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
	}

	public static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Number from text; null, "" or bad text count as 0. */
	public static BigDecimal num(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	public static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static String plain(BigDecimal v) {
		return v.signum() == 0 ? "0" : v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
