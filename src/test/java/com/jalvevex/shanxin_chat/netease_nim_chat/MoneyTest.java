/*
 * Tests packet payment, opening and transfers against the local server, checking each answer's
 * type and its JSON data. Users start with 100.00 (user 1) and 50.00 (user 2), and each seeded
 * user's token is token plus its id.
 */
package com.jalvevex.shanxin_chat.netease_nim_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends BackendTestCase {

	private String balance(String id) throws Exception {
		return call(cb -> ChatAppClient.getUserInfo(id, "token" + id, cb)).data().getString("balance");
	}

	/**
	 * Asks as user 1 about whichever packet is given; type 313 carries a paid flag.
	 */
	private boolean paid(String payCode) throws Exception {
		Answer answer = call(cb -> ChatAppClient.getChatPayRpResult("1", "token1", payCode, null, cb));
		assertEquals(313, answer.type);
		return answer.data().getBoolean("paid");
	}

	/**
	 * tid is empty for a single packet and the group id for a group packet; type 315 carries the
	 * amount.
	 */
	private String open(String id, String payCode, String tid) throws Exception {
		Answer answer = call(cb -> ChatAppClient.getOpenSingleRpResult(id, "token" + id, payCode, tid, cb));
		assertEquals(315, answer.type);
		return answer.data().getString("money");
	}

	@Test
	public void singlePacketIsPaidOpenedAndDetailed() throws Exception {
		Answer sent = call(cb -> ChatAppClient.postSendSingleRp("1", "token1", "2", "10.00", "hi", cb));
		assertEquals(311, sent.type);
		String payCode = sent.data().getString("pay_code");
		// The packet is not paid yet, so opening it is refused and the test expects type 405.
		assertEquals(405, call(cb -> ChatAppClient.getOpenSingleRpResult("2", "token2", payCode, "", cb)).type);
		assertEquals(312, call(cb -> ChatAppClient.postRestMoneyRp("1", "token1", payCode, null, cb)).type);
		assertTrue(paid(payCode));
		assertEquals("10.00", open("2", payCode, ""));
		Answer detail = call(cb -> ChatAppClient.getRpDetailResult("1", "token1", payCode, null, cb));
		assertEquals(317, detail.type);
		assertEquals("{\"2\":\"10.00\"}", detail.data().getJSONObject("opened").toString());
		// 100.00 - 10.00 = 90.00 for the sender, and 50.00 + 10.00 = 60.00 for the receiver.
		assertEquals("90.00", balance("1"));
		assertEquals("60.00", balance("2"));
	}

	@Test
	public void groupPacketIsSplitAmongItsOpeners() throws Exception {
		server.addUser("3", "token3", "13800000003", "INV3", "333333", "0.00");
		assertEquals(308, call(cb -> ChatAppClient.postGroupCreate("1", "token1", "g1", "Friends", null, cb)).type);
		Answer group = call(cb -> ChatAppClient.postGroupEditGroupFlag("2", "token2", "g1", null, cb));
		assertEquals(310, group.type);
		assertEquals("Friends", group.data().getString("tname"));
		Answer sent = call(cb -> ChatAppClient.postSendGroupRp("1", "token1", "g1", "10.00", "3", "hi", cb));
		assertEquals(311, sent.type);
		String payCode = sent.data().getString("pay_code");
		// The type is unchecked here; the payment is needed only so that the opens below can
		// succeed.
		call(cb -> ChatAppClient.postRestMoneyRp("1", "token1", payCode, null, cb));
		// Shares round down over what is left: 10.00/3 gives 3.33, then 6.67/2 = 3.335 gives 3.33,
		// and the last opener takes the remaining 3.34.
		assertEquals("3.33", open("1", payCode, "g1"));
		assertEquals("3.33", open("2", payCode, "g1"));
		assertEquals("3.34", open("3", payCode, "g1"));
	}

	@Test
	public void alipayAnswersParametersAndLeavesThePacketUnpaid() throws Exception {
		String payCode = call(cb -> ChatAppClient.postSendSingleRp("1", "token1", "2", "5.00", "hi", cb)).data().getString("pay_code");
		// Expects order parameters as type 316 with the amount, while the packet stays unpaid.
		Answer order = call(cb -> ChatAppClient.postRestAlipayRp("1", "token1", payCode, null, cb));
		assertEquals(316, order.type);
		assertEquals("5.00", order.data().getString("amount"));
		assertFalse(paid(payCode));
	}

	@Test
	public void transferMovesTheMoney() throws Exception {
		// 111111 is user 1's pay password; 100.00 - 12.50 = 87.50, and 50.00 + 12.50 = 62.50.
		assertEquals(312, call(cb -> ChatAppClient.postTransferAccount("1", "token1", "2", "12.50", "111111", cb)).type);
		assertEquals("87.50", balance("1"));
		assertEquals("62.50", balance("2"));
	}
}
