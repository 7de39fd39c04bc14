/*
 * Mutable process-wide values: the backend base URL, the latest location and the logged-in user.
 * The web screen treats a userId of 0 as not logged in.
 */
package com.example.mylib.base;

public class Constant {
	/** 后台地址，以 / 结尾 */
	public static String IP = "http://127.0.0.1:8080/";
	/** 定位得到的纬度、经度，未定位时为 null */
	public static String lat, lng;
	public static int userId = 0;
	public static String nickname = "";
	public static String userPhoneNum = "";
	public static int cityId = 0;
	/** 支付结果回调的 JS 方法名 */
	public static String RESULT_FOR_PAYMENT_JS = "";
}
