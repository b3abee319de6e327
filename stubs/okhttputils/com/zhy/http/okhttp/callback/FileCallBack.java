package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * 替身 (stand-in)：okhttputils 的 FileCallBack，把响应存为文件
 */
public abstract class FileCallBack extends Callback<File> {

	private String destFileDir;
	private String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response, int id) throws Exception {
		File dir = new File(destFileDir);
		dir.mkdirs();
		File file = new File(dir, destFileName);
		long total = response.body().contentLength();
		long sum = 0;
		byte[] buf = new byte[2048];
		int len;
		try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				sum += len;
				// Progress is reported on the OkHttp worker thread here; the library posts each
				// progress call to the main thread.
				inProgress(total > 0 ? sum * 1.0f / total : 0, total, id);
			}
		}
		return file;
	}
}
