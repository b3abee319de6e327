/*
 * Base for Robolectric tests that send real HTTP to an in-process FlashChatAppServer, which is
 * started and seeded with users 1 and 2 before each test and stopped after it. Client callbacks
 * land on the main looper, so call and idleUntil pump that looper until the awaited answer
 * appears.
 */
package com.jalvevex.shanxin_chat.netease_nim_chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvevex.shanxin_chat.activity.interfaces.GetResultCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.FlashChatAppServer;

/**
 * 测试基类：启动后端替身，代理指向它，并等待主线程上的回调
 */
public abstract class BackendTestCase {

	protected FlashChatAppServer server;

	/**
	 * Holds one callback's arguments; result stays null until the callback fires, which is what
	 * call polls for.
	 */
	protected static class Answer {
		String result;
		int type;

		JSONObject json() throws Exception {
			return new JSONObject(result);
		}

		JSONObject data() throws Exception {
			return json().getJSONObject("data");
		}
	}

	@Before
	public void startServer() throws Exception {
		server = new FlashChatAppServer();
		int port = server.start();
		// OkHttp's default client follows the JVM proxy properties, so plain-HTTP requests reach
		// the local server on this port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		server.addUser("1", "token1", "13800000001", "INV1", "111111", "100.00");
		server.addUser("2", "token2", "13800000002", "INV2", "222222", "50.00");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * 发起调用，等主线程收到回调
	 */
	protected static Answer call(Consumer<GetResultCallBack> call) throws Exception {
		final Answer answer = new Answer();
		call.accept((result, type) -> {
			answer.result = result;
			answer.type = type;
		});
		assertTrue("no callback in time", idleUntil(() -> answer.result != null, 1500));
		return answer;
	}

	/**
	 * 运行主线程至多 rounds 轮（每轮 10 毫秒），直到 done
	 */
	protected static boolean idleUntil(BooleanSupplier done, int rounds) throws Exception {
		// done is checked before each round, so a condition that is already met skips idling and
		// sleeping.
		for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}
}
