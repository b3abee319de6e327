/*
 * StringCallback with empty error and response handlers, so subclasses override only the ones they
 * need.
 */
package com.jalvevex.shanxin_chat.activity.interfaces;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 字符串请求的回调，子类在各方法中处理结果
 */
public abstract class GetStringCallBack extends StringCallback {

	@Override
	public void onError(Call call, Exception e, int id) {
	}

	@Override
	public void onResponse(String response, int id) {
	}
}
