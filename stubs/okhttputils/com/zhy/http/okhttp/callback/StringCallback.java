package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * 替身 (stand-in)：okhttputils 的 StringCallback
 */
public abstract class StringCallback extends Callback<String> {

	@Override
	public String parseNetworkResponse(Response response, int id) throws Exception {
		return response.body().string();
	}
}
