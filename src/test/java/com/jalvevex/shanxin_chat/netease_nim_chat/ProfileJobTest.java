package com.jalvevex.shanxin_chat.netease_nim_chat;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends BackendTestCase {

	@Test
	public void getUserInfoBringsTheProfile() throws Exception {
		Answer answer = call(cb -> ChatAppClient.getUserInfo("1", "token1", cb));
		assertEquals(219, answer.type);
		JSONObject data = answer.data();
		assertEquals("1", data.getString("id"));
		assertEquals("13800000001", data.getString("mobile"));
		assertEquals("INV1", data.getString("invite_code"));
		assertEquals("100.00", data.getString("balance"));
	}

	@Test
	public void getUserInfoWithWrongTokenBringsTheFailure() throws Exception {
		Answer answer = call(cb -> ChatAppClient.getUserInfo("1", "wrong", cb));
		assertEquals(219, answer.type);
		assertEquals("100", answer.json().getString("code"));
	}
}
