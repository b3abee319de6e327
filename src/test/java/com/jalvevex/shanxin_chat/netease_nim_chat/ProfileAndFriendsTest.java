/*
 * Tests profile, nickname, friend and pay-password calls against the local server, reading stored
 * changes back through the profile helper, which expects type 219. Each test checks the answer
 * type and, where it matters, the JSON code or data.
 */
package com.jalvevex.shanxin_chat.netease_nim_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndFriendsTest extends BackendTestCase {

	private JSONObject profile() throws Exception {
		Answer answer = call(cb -> ChatAppClient.getUserInfo("1", "token1", cb));
		assertEquals(219, answer.type);
		return answer.data();
	}

	@Test
	public void getUserInfoBringsTheProfileForTheRightTokenAlone() throws Exception {
		assertEquals("13800000001", profile().getString("mobile"));
		Answer answer = call(cb -> ChatAppClient.getUserInfo("1", "wrong", cb));
		assertEquals(219, answer.type);
		// A wrong token still comes back as type 219; only code 100 in the body shows the refusal.
		assertEquals("100", answer.json().getString("code"));
	}

	@Test
	public void nicknamesAreStored() throws Exception {
		// g1 must exist before a group nickname can be stored for it.
		call(cb -> ChatAppClient.postGroupCreate("1", "token1", "g1", "Friends", null, cb));
		final Answer group = new Answer();
		// 同时进行的两个调用
		assertEquals(222, call(cb -> {
			ChatAppClient.postModifyNick("1", "token1", "Alice", cb);
			// This answer is recorded on its own; call waits only for cb, which goes to the
			// nickname request and must be type 222.
			ChatAppClient.postModifyGroupNick("1", "token1", "g1", "Ally", (result, type) -> group.result = result);
		}).type);
		// The group-nickname answer may arrive after the other one, so the test waits for it
		// before reading the profile.
		assertTrue(idleUntil(() -> group.result != null, 1500));
		JSONObject profile = profile();
		assertEquals("Alice", profile.getString("nickname"));
		assertEquals("Ally", profile.getJSONObject("group_nicknames").getString("g1"));
	}

	@Test
	public void postGetMobileFindsTheInviteCode() throws Exception {
		Answer answer = call(cb -> ChatAppClient.postGetMobile("1", "token1", "INV2", null, cb));
		assertEquals(309, answer.type);
		assertEquals("13800000002", answer.data().getString("mobile"));
	}

	@Test
	public void postFriendAddBlackAddsAndTakesOff() throws Exception {
		// The same call adds with add and removes with out; types 324 and 325 tell the two apart.
		assertEquals(324, call(cb -> ChatAppClient.postFriendAddBlack("1", "token1", "13800000002", "add", cb)).type);
		assertEquals("[\"13800000002\"]", profile().getJSONArray("blacklist").toString());
		assertEquals(325, call(cb -> ChatAppClient.postFriendAddBlack("1", "token1", "13800000002", "out", cb)).type);
		assertEquals(0, profile().getJSONArray("blacklist").length());
	}

	@Test
	public void postUserCheckPayPasswordRefusesAWrongOneAs405() throws Exception {
		assertEquals(319, call(cb -> ChatAppClient.postUserCheckPayPassword("1", "token1", "111111", cb)).type);
		Answer wrong = call(cb -> ChatAppClient.postUserCheckPayPassword("1", "token1", "222222", cb));
		// A wrong pay password turns the type into 405, with the server's code 102 in the body.
		assertEquals(405, wrong.type);
		assertEquals("102", wrong.json().getString("code"));
	}

	@Test
	public void getWithCheckHandsTheBodyWithTheTypeGiven() throws Exception {
		Answer answer = call(cb -> {
			// The test sets the static mCallback before calling getWithCheck and expects the 500
			// it passes to come back as the type.
			ChatAppClient.mCallback = cb;
			ChatAppClient.getWithCheck(String.format(ChatAppClient.API_GET_USER_BASE_INFO, "2", "token2"), 500);
		});
		assertEquals(500, answer.type);
		assertEquals("50.00", answer.data().getString("balance"));
	}

	@Test
	public void transportFailureIs404() throws Exception {
		// With the server stopped the connection fails, and the test expects that failure as type
		// 404.
		server.stop();
		assertEquals(404, call(cb -> ChatAppClient.postModifyNick("1", "token1", "Alice", cb)).type);
	}
}
