/*
 * Prints the type and raw JSON of a getUserInfo call for seeded user 1, asserting only that a
 * callback arrives in time.
 */
package com.jalvevex.shanxin_chat.netease_nim_chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 示例：取用户信息并打印
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAppClientExample extends BackendTestCase {

	@Test
	public void run() throws Exception {
		Answer answer = call(cb -> ChatAppClient.getUserInfo("1", "token1", cb));
		System.out.println("type=" + answer.type + " result=" + answer.result);
	}
}
