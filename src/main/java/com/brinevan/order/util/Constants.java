/*
 * Shared string and number constants for the app. They cover the SharedPreferences file and its
 * keys, read and written through PrefsUtils and read by BaseConfig and DataStatisticsConfig. They
 * also cover activity request codes, Handler message codes, user-facing error texts, broadcast
 * action names, order status codes and review labels.
 */
package com.brinevan.order.util;

/**
 * Holds only static members; the class is never instantiated here.
 */
public class Constants {
    /**
     * APP沙盒文件名称
     */
    public static final String USER_SHARED_PREFERENCES = "com.brinevan.order.userSession";

    /***存放每次推送得到的token，可能每次会改变***/
    public static final String PREFERENCES_PUSHTOKEN="com.brinevan.logistics.pushToken";

    /**
     * 存放没有登录状态之前的第一入口是什么
     */
    public static final String USER_LOGIN_TYPE = "com.brinevan.logistics.other.loginType";
    /**
     * APP登陆后存储的车源客户名字，关联电话
     */
    public static final String USER_NAME = "com.brinevan.logistics.user.name";
    /**
     * APP登陆后存储的客户id，关联电话
     */
    public static final String USER_ID = "com.brinevan.logistics.userId";
    /**
     * APP登陆后存储的客户Cellphone，关联电话
     */
    public static final String USER_CELLPHONE = "com.brinevan.logistics.cellphone";
    /**
     * 记录IPHONE用户是否绑定
     */
    public static final String IPHONE_BANDING = "com.brinevan.logistics.iphone.banding";
    /**
     * 记录用户是否登录
     */
    public static final String USER_IS_LOGIN = "com.brinevan.logistics.isLogin";
    /**
     * 用户密码
     */
    public static final String USER_PASSWORD = "com.brinevan.logistics.password";
    /**
     * 是否保存密码
     */
    public static final String USER_SAVEPASSWORD = "com.brinevan.logistics.savepassword";

    /**
     * 请求到LoginActivity
     */
    public static final int LOGIN_ACTIVITY_REQUEST = 2000;
    /**
     * LoginActivity返回信息property
     */
    public static final String LOGIN_ACTIVITY_EXTRA = "com.brinevan.logistics.loginExtra";
    /**
     * Request codes 2000 and 2001 must stay distinct so onActivityResult can tell the login result
     * from the welcome result.
     */
    public static final int WELCOME_ACTIVITY_REQUEST = 2001;
    /**
     * Intent extra key; the sender and the reader must use this same string.
     */
    public static final String MAIN_ACTIVITY_EXTRA = "com.brinevan.logistics.mainExtra";

    /**
     * 广告图片的version
     */
    public static final String ADV_IMG_VERSION = "com.brinevan.logistics.adv_img_verison";
    /**
     * 城市库的version
     */
    public static final String CITY_VERSION = "com.brinevan.logistics.city_verison";
    /**
     * 产品库的version
     */
    public static final String PRODUCT_VERSION = "com.brinevan.logistics.product_verison";


    /**
     * Keys for the app-update check: the offered version, whether it was updated or shown, and its
     * download URL and name.
     */
    public static final String PREFERENCES_UPDATE_VERSION = "com.brinevan.logistics.updateVersion";
    public static final String PREFERENCES_ISUPDATED = "com.brinevan.logistics.isUpdated";
    public static final String PREFERENCES_SHOWUPDATED = "com.brinevan.logistics.showUpdated";
    public static final String PREFERENCES_UPDATE_VERSION_URL = "com.brinevan.logistics.updateVersionUrl";
    public static final String PREFERENCES_UPDATE_VERSION_NAME = "com.brinevan.logistics.updateVersionName";

    /**
     * Stores whether the welcome screen has been passed.
     */
    public static final String PREFERENCES_WELCOME_FALST = "com.brinevan.logistics.iswelcome";
    /**
     * BaseConfig reads this key for every header. An absent value reads as "" and produces an
     * empty "&token=".
     */
    public static final String PREFERENCES_TOKEN = "com.brinevan.order.token";
    public static final String PREFERENCES_PUSH_ISPUSH = "com.brinevan.logistics.isPush";




    /**
     * The stored key strings are the contract with data already saved on the device; renaming one
     * loses the value kept under the old name.
     */
    public static final String USER_TYPE = "com.brinevan.logistics.type";// 用户类型
    public static final String USER_IDENTITY = "com.brinevan.logistics.user_identity"; // 身份类型
    public static final String USER_PAY = "com.brinevan.logistics.pay";// 单证类型
    /**
     * DataStatisticsConfig sends this value, URL-encoded, as userName.
     */
    public static final String NAME = "com.brinevan.logistics.name";
    public static final String CUSTOMER_NAME = "com.brinevan.logistics.customername";
    /**
     * BaseConfig reads CUSTOMER_ID and USER_ID to add customerId and userId to requests.
     */
    public static final String CUSTOMER_ID = "com.brinevan.logistics.customerid";
    public static final String USER_MEMBER_ID = "com.brinevan.logistics.memberId";
    public static final String USER_MEMBER_NAME = "com.brinevan.logistics.memberName";
    public static final String USER_SUBMITFREC = "com.brinevan.logistics.submitfrec";

    /**
     * These four keys use the "orde" prefix and must keep it to reach values already written under
     * it.
     */
    public static final String USER_SIGN = "com.brinevan.orde.userSign"; // 个性签名
    public static final String USER_TAX_NUM = "com.brinevan.orde.userTaxNum"; // 税号
    public static final String USER_TAX_NAME = "com.brinevan.orde.userTaxName"; // 单位名称
    public static final String USER_IMGURL = "com.brinevan.orde.userImgUrl"; // 图像URL地址

    /**
     * 调试标记。注意：发布版本时 必须改为 false。
     */
    public static final boolean GLOBAL_DEBUG = true;

    /**
     * Handler message codes 0 to 7; each must be unique among the messages one handler switches
     * on.
     */
    public static final int MSG_NOTIFY_UPDATE = 0;
    public static final int MSG_NET_ERROR = 1;
    public static final int MSG_EXCEPTION = 2;
    public static final int MSG_NOTIFY_RELOAD = 3;
    public static final int MSG_NET_NOT_CONNECTED = 4;
    public static final int MSG_NOTIFY_UPDATE_CONTINUE = 5;
    public static final int UPLOAD_IMG_SUCCESS = 6;
    public static final int UPLOAD_IMG_FAIL = 7;

    /**
     * Result codes in a separate 1001 range so they cannot collide with the 0 to 7 codes above.
     */
    public static final int HAND_GET_DATA_SUCCESS = 1001;
    public static final int HAND_GET_DATA_FAIL = 1002;
    /**
     * A String, unlike the int HAND_GET_DATA_SUCCESS of the same digits, so it only matches values
     * compared as text.
     */
    public static final String HAND_NEED_LOGIN = "1001";//需要重新登录


    /**
     * 启动GPS的经度范围
     */
    public static final int DLWL_BJ = 1000;

    /**
     * These messages are not final and can be reassigned at run time; every reader sees the
     * current value.
     */
    public static String DATA_OK = "SUCCESS!";
    public static String DATA_ERR = "服务器数据异常";
    public static String CONN_TIMEOUT = "连接超时";
    public static String UNKNOWN_HOST = "未知的域名";
    public static String IO_ERR = "网络异常,请检查当前网络是否已连接";
    public static String EXCEPTION_ERR = "未知的异常";
    public static String NET_NOT_CONNECTED = "网络未连接，请连接网络";

    /**
     * Broadcast action names; a sender and its receiver match only when both use the same
     * constant.
     */
    public static final String BROADCAST_REFRESH = "com.brinevan.logistics.broadcast.refresh";
    public static final String BROADCAST_REFRESH_TROCKORDER = "com.brinevan.logistics.TrockOrder.broadcast";
    public static final String BROADCAST_REFRESH_MYTRANORDER = "com.brinevan.logistics.mytranorder.broadcast";
    public static final String BROADCAST_REFRESH_CAR_ORDER = "com.brinevan.logistics.carorder.broadcast.refesh";
    public static final String BROADCAST_REFRESH_FINISHACTIVITY = "com.brinevan.logistics.driveractivity.broadcast";
    public static final String BROADCAST_LOADCARS = "com.brinevan.logistics.broadcast.loadcars";
    public static final String BROADCAST_TRADE_PATH = "com.brinevan.logistics.broadcast.tradepath";
    public static final String BROADCAST_GRABORDER_SUBMIT  = "com.brinevan.logistics.broadcast.grabordersubmit";
    public static final String BROADCAST_DLWL = "com.brinevan.location.apis.geofencedemo.broadcast";
    public static final String BROADCAST_IMG = "com.brinevan.order.img";
    public static final String BROADCAST_QUITE  = "com.brinevan.order.quite";
    public static final String BROADCAST_TOP_IMAGE_LOAD  = "com.brinevan.order.topImageLoad";
    public static final String BROADCAST_SHARE_SUCCESS = "com.brinevan.order.share.success";

    /**
     * Order status codes are strings in steps of ten, from "0" to "60". STATUS_DZC "9" sorts
     * numerically between "0" and "10" but comes after "10" when compared as text, so ordering
     * needs parsed numbers.
     */
    public static final String STATUS1 = "0";//待接单
    public static final String STATUS2 = "10";//已接单
    public static final String STATUS3 = "20";//已发车
    public static final String STATUS4 = "30";//已到装车/厂
    public static final String STATUS5 = "40";//已装车
    public static final String STATUS6 = "50";//已卸货/货下/发起者已收
    public static final String STATUS7 = "60";//服务已完成
    public static final String STATUS_DZC = "9";//待装车
    //是否重新加载订单列表
    public static final String ACTION_TAKEORDER_REFESH = "com.brinevan.logistics.broadcast.orderRefesh";
    //是否重新加载订单详情信息
    public static final String ACTION_ORDERINFO_FRESH = "com.brinevan.logistics.broadcast.infoRefesh";
    //是否重新加载订单详情信息,交易路径
    public static final String ACTION_DETAIL_REFESH = "com.brinevan.logistics.broadcast.detailFinish";
    //好评
    public static final String EVALUATE_GOOD = "好评";
    /**
     * The quoted variants hold the same label wrapped in literal double quotes.
     */
    public static final String EVALUATE_GOOD1 = "\"好评\"";
    //中评
    public static final String EVALUATE_MIDDLE = "中评";
    public static final String EVALUATE_MIDDLE1 = "\"中评\"";
    //差评
    public static final String EVALUATE_BAD = "差评";
    public static final String EVALUATE_BAD1 = "\"差评\"";


}
