package com.jalvevex.shanxin_chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvevex.shanxin_chat.activity.interfaces.GetResultCallBack;
import com.jalvevex.shanxin_chat.netease_nim_chat.ChatAppClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.FlashChatAppServer;

/**
 * 示例：启动后端替身，取用户信息并打印。运行：mvn -B test -Dtest=ChatAppClientExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAppClientExample {

	private String mResult;

	@Test
	public void run() throws Exception {
		FlashChatAppServer server = new FlashChatAppServer();
		int port = server.start();
		// 接口地址经代理连到替身
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		server.addUser("10001", "demo-token", "13800000000", "ABC123", "123456", "88.00");

		ChatAppClient.getUserInfo("10001", "demo-token", new GetResultCallBack() {
			@Override
			public void getResult(String result, int type) {
				mResult = "type=" + type + " result=" + result;
			}
		});
		for (int i = 0; i < 1000 && mResult == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		System.out.println(mResult);
		server.stop();
	}
}
