package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/**
 * 替身 (stand-in)：okhttputils 的 GetBuilder
 */
public class GetBuilder {

	private String mUrl;
	private int mId;

	public GetBuilder url(String url) {
		mUrl = url;
		return this;
	}

	public GetBuilder id(int id) {
		mId = id;
		return this;
	}

	/**
	 * No params or headers here, unlike the library's GetBuilder.
	 */
	public RequestCall build() {
		return new RequestCall(mUrl, null, mId);
	}
}
