package com.jalvevex.shanxin_chat.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogsUtil {

	public static final String TAG_API = "api";
	public static final String TAG_ERROR = "error";

	public static void api(String msg) {
		Log.i(TAG_API, msg);
	}

	public static void error(String msg) {
		Log.e(TAG_ERROR, msg);
	}
}
