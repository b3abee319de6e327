package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 替身 (stand-in)：okhttputils 的 RequestCall，回调回到主线程
 */
public class RequestCall {

	private String mUrl;
	private RequestBody mBody;
	private int mId;

	public RequestCall(String url, RequestBody body, int id) {
		mUrl = url;
		mBody = body;
		mId = id;
	}

	public <T> void execute(final Callback<T> callback) {
		Request request = new Request.Builder().url(mUrl).method(mBody == null ? "GET" : "POST", mBody).build();
		callback.onBefore(request, mId);
		OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliverError(call, e, callback);
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					// Non-2xx responses always become errors here; the library asks the callback's
					// validateReponse instead.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					final T result = callback.parseNetworkResponse(response, mId);
					runOnMain(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(result, mId);
							callback.onAfter(mId);
						}
					});
				} catch (Exception e) {
					deliverError(call, e, callback);
				} finally {
					response.close();
				}
			}
		});
	}

	private void deliverError(final Call call, final Exception e, final Callback<?> callback) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				callback.onError(call, e, mId);
				callback.onAfter(mId);
			}
		});
	}

	private static void runOnMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
