/*
 * Logcat helpers: info under tag api, errors under tag error.
 */
package com.jalvevex.shanxin_chat.util;

import android.util.Log;

public class LogsUtil {

	public static void api(String msg) {
		Log.i("api", msg);
	}

	public static void error(String msg) {
		Log.e("error", msg);
	}
}
