package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * 替身 (stand-in)：okhttputils 库（没有仓库提供），HTTP 交给 OkHttp
 */
public class OkHttpUtils {

	private static OkHttpClient mClient;

	/**
	 * Unlike the library, callers cannot supply their own client here.
	 */
	public static synchronized OkHttpClient getClient() {
		if (mClient == null) {
			mClient = new OkHttpClient();
		}
		return mClient;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}
}
