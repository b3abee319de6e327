package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 替身 (stand-in)：okhttputils 的 PostFormBuilder，有文件时发 multipart
 */
public class PostFormBuilder {

	private String mUrl;
	private Map<String, String> mParams;
	private List<MultipartBody.Part> mFiles = new ArrayList<MultipartBody.Part>();

	public PostFormBuilder url(String url) {
		mUrl = url;
		return this;
	}

	public PostFormBuilder params(Map<String, String> params) {
		mParams = params;
		return this;
	}

	public PostFormBuilder addFile(String name, String filename, File file) {
		// The part type is always octet-stream here; the library guesses it from the file name.
		mFiles.add(MultipartBody.Part.createFormData(name, filename,
				RequestBody.create(MediaType.parse("application/octet-stream"), file)));
		return this;
	}

	public RequestCall build() {
		FormBody.Builder form = new FormBody.Builder();
		MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// A null params map throws here, whereas the library skips null params.
		for (Map.Entry<String, String> entry : mParams.entrySet()) {
			form.add(entry.getKey(), entry.getValue());
			multipart.addFormDataPart(entry.getKey(), entry.getValue());
		}
		for (MultipartBody.Part part : mFiles) {
			multipart.addPart(part);
		}
		return new RequestCall(mUrl, mFiles.isEmpty() ? form.build() : multipart.build(), 0);
	}
}
