package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 替身 (stand-in)：代替后端 FlashChatApp 服务（无法获得），状态在内存中，客户端经代理连到这里。
 * 成功时返回 code 000 和 data，失败时返回其他 code 和 msg。
 */
public class FlashChatAppServer {

	public static final String CODE_TOKEN = "100";
	public static final String CODE_PARAM = "101";
	public static final String CODE_REFUSED = "102";

	private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, Map<String, String>> groups = new HashMap<String, Map<String, String>>(); // tid -> tid, tname, owner
	private final Map<String, Packet> packets = new HashMap<String, Packet>();
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>(); // 路径 -> 图片
	private HttpServer server;

	private static class User {
		String id;
		String token;
		String mobile;
		String inviteCode;
		String payPassword;
		BigDecimal balance;
		String nickname = "";
		Map<String, String> groupNicknames = new HashMap<String, String>(); // tid -> 群昵称
		Set<String> blacklist = new LinkedHashSet<String>(); // 手机号
	}

	/**
	 * 红包，字段即详情：单个红包有 receiver，群组红包有 tid
	 */
	private static class Packet {
		String payCode;
		String sender;
		String receiver;
		String tid;
		String totalMoney;
		transient BigDecimal left;
		int count;
		String text;
		boolean paid;
		Map<String, String> opened = new LinkedHashMap<String, String>(); // 用户 id -> 金额
	}

	private static class Failure extends Exception {
		final String code;

		Failure(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/FlashChatApp/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addUser(String id, String token, String mobile, String inviteCode, String payPassword, String balance) {
		User user = new User();
		user.id = id;
		user.token = token;
		user.mobile = mobile;
		user.inviteCode = inviteCode;
		user.payPassword = payPassword;
		user.balance = new BigDecimal(balance).setScale(2);
		users.put(id, user);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/FlashChatApp/".length());
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (pictures.containsKey(path)) {
			send(exchange, "image/jpeg", pictures.get(path));
			return;
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		try {
			Object data;
			if (path.equals("upload/uploadPic")) {
				// 上传图片不带 lt-id 和 lt-token
				data = Map.of("url", upload(exchange, body));
			} else {
				Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
				params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
				data = dispatch(path, params);
			}
			answer.put("code", "000");
			answer.put("data", data);
		} catch (Failure e) {
			answer.put("code", e.code);
			answer.put("msg", e.getMessage());
		}
		send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * 存下 multipart 中的 img 部分，返回它的网址
	 */
	private String upload(HttpExchange exchange, byte[] body) throws Failure {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int part = text.indexOf("name=\"img\"");
		if (!type.contains("boundary=") || part < 0) {
			throw new Failure(CODE_PARAM, "img is missing");
		}
		int start = text.indexOf("\r\n\r\n", part) + 4;
		int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
		String path = "upload/pic/" + (pictures.size() + 1);
		pictures.put(path, Arrays.copyOfRange(body, start, end));
		return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/FlashChatApp/" + path;
	}

	private Object dispatch(String path, Map<String, String> params) throws Failure {
		User user = checkUser(params);
		switch (path) {
			case "user/personInfo":
				return profile(user);
			case "user/updateNickname":
				user.nickname = required(params, "nickname");
				return profile(user);
			case "group/editInfo":
				user.groupNicknames.put(known(groups, required(params, "tid"), "group").get("tid"), required(params, "nickname"));
				return profile(user);
			case "friend/getMobile":
				return Map.of("mobile", find(null, required(params, "invite_code")).mobile);
			case "friend/getBlack":
				user.blacklist.add(find(required(params, "mobile"), null).mobile);
				return user.blacklist;
			case "friend/shiftOut":
				user.blacklist.remove(find(required(params, "mobile"), null).mobile);
				return user.blacklist;
			case "user/checkPayPassword":
				checkPayPassword(user, required(params, "password"));
				return null;
			case "group/create":
				String tid = required(params, "tid");
				if (groups.containsKey(tid)) {
					throw new Failure(CODE_REFUSED, "group exists");
				}
				groups.put(tid, Map.of("tid", tid, "tname", required(params, "tname"), "owner", user.id));
				return groups.get(tid);
			case "group/getGroupInfo":
				return known(groups, required(params, "tid"), "group");
			case "charRp/sendSingleRp":
				return send(user, known(users, required(params, "open_user_id"), "user").id, null, 1, params);
			case "charRp/sendGroupRp":
				return send(user, null, known(groups, required(params, "tid"), "group").get("tid"), Integer.parseInt(required(params, "count")), params);
			case "pay/restmoney":
				Packet packet = unpaid(user, params);
				pay(user, new BigDecimal(packet.totalMoney));
				packet.paid = true;
				return Map.of("balance", user.balance.toPlainString());
			case "payParams/getChatRpByAliPayParams":
				// 支付宝不重建：只给出订单参数，从不完成付款
				packet = unpaid(user, params);
				return Map.of("pay_code", packet.payCode, "amount", packet.totalMoney);
			case "charRp/getChatRpResult":
				packet = packet(params);
				return Map.of("paid", packet.paid);
			case "charRp/openSingleRp":
			case "charRp/openGroupRp":
				packet = packet(params);
				boolean mine = path.endsWith("openSingleRp") ? user.id.equals(packet.receiver)
						: packet.tid != null && packet.tid.equals(params.get("tid"));
				if (!mine || !packet.paid || packet.opened.containsKey(user.id) || packet.opened.size() == packet.count) {
					throw new Failure(CODE_REFUSED, "can't open this packet");
				}
				// 剩余金额平分给剩下的份数，最后一份拿走余额
				BigDecimal share = packet.left.divide(BigDecimal.valueOf(packet.count - packet.opened.size()), 2, RoundingMode.DOWN);
				packet.left = packet.left.subtract(share);
				user.balance = user.balance.add(share);
				packet.opened.put(user.id, share.toPlainString());
				return Map.of("money", share.toPlainString());
			case "charRp/getRpDetail":
				return packet(params);
			case "spreadAwards/transferAccounts":
				User oppo = known(users, required(params, "oppo_user_id"), "user");
				checkPayPassword(user, required(params, "pay_password"));
				BigDecimal money = money(required(params, "money"));
				pay(user, money);
				oppo.balance = oppo.balance.add(money);
				return Map.of("balance", user.balance.toPlainString());
			default:
				throw new Failure(CODE_REFUSED, "no such endpoint: " + path);
		}
	}

	private Map<String, Object> profile(User user) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("id", user.id);
		data.put("nickname", user.nickname);
		data.put("mobile", user.mobile);
		data.put("invite_code", user.inviteCode);
		data.put("balance", user.balance.toPlainString());
		data.put("group_nicknames", user.groupNicknames);
		data.put("blacklist", user.blacklist);
		return data;
	}

	private User checkUser(Map<String, String> params) throws Failure {
		User user = users.get(params.get("lt-id"));
		if (user == null || !user.token.equals(params.get("lt-token"))) {
			throw new Failure(CODE_TOKEN, "lt-id or lt-token is wrong");
		}
		return user;
	}

	/**
	 * 已有的用户、群或红包
	 */
	private static <T> T known(Map<String, T> map, String key, String what) throws Failure {
		T value = map.get(key);
		if (value == null) {
			throw new Failure(CODE_REFUSED, "no such " + what);
		}
		return value;
	}

	private Packet packet(Map<String, String> params) throws Failure {
		return known(packets, required(params, "pay_code"), "packet");
	}

	/**
	 * 调用者自己发出、尚未付款的红包
	 */
	private Packet unpaid(User user, Map<String, String> params) throws Failure {
		Packet packet = packet(params);
		if (!packet.sender.equals(user.id) || packet.paid) {
			throw new Failure(CODE_REFUSED, "not an unpaid packet of yours");
		}
		return packet;
	}

	private Map<String, String> send(User user, String receiver, String tid, int count, Map<String, String> params) throws Failure {
		Packet packet = new Packet();
		packet.payCode = "rp" + (packets.size() + 1);
		packet.sender = user.id;
		packet.receiver = receiver;
		packet.tid = tid;
		packet.left = money(required(params, "total_money"));
		packet.totalMoney = packet.left.toPlainString();
		packet.count = count;
		packet.text = params.get("text");
		// 每份至少一分钱
		if (count < 1 || packet.left.movePointRight(2).intValue() < count) {
			throw new Failure(CODE_REFUSED, "too many shares");
		}
		packets.put(packet.payCode, packet);
		return Map.of("pay_code", packet.payCode);
	}

	private static void pay(User user, BigDecimal money) throws Failure {
		if (user.balance.compareTo(money) < 0) {
			throw new Failure(CODE_REFUSED, "balance is too small");
		}
		user.balance = user.balance.subtract(money);
	}

	private static BigDecimal money(String value) throws Failure {
		BigDecimal money = new BigDecimal(value).setScale(2);
		if (money.signum() <= 0) {
			throw new Failure(CODE_PARAM, "money must be more than zero");
		}
		return money;
	}

	/**
	 * 按手机号或邀请码找用户
	 */
	private User find(String mobile, String inviteCode) throws Failure {
		for (User other : users.values()) {
			if (other.mobile.equals(mobile) || other.inviteCode.equals(inviteCode)) {
				return other;
			}
		}
		throw new Failure(CODE_REFUSED, "no such user");
	}

	private static void checkPayPassword(User user, String password) throws Failure {
		if (!user.payPassword.equals(password)) {
			throw new Failure(CODE_REFUSED, "pay password is wrong");
		}
	}

	private static String required(Map<String, String> params, String name) throws Failure {
		String value = params.get(name);
		if (value == null || value.isEmpty()) {
			throw new Failure(CODE_PARAM, name + " is missing");
		}
		return value;
	}

	private static Map<String, String> parseForm(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
