/*
 * Wraps the app server's HTTP endpoints for chat, friends, groups, red packets, payment and
 * pictures, sending each request through OkHttpUtils and reporting the result to a callback along
 * with an integer type code. Each static request method stores the caller's callback in the static
 * mCallback slot, fills a parameter map and hands it to post or get. Those two read the slot once
 * when building the request, then pass the trimmed reply, or the error text, to that callback.
 * post picks between the request's own type and 405 by checking the reply's JSON code through
 * isParse, and network errors arrive as 404. The instance methods download a list of image URLs
 * into a directory and report one combined ImgBean after every download has finished or failed.
 */
package com.jalvevex.shanxin_chat.netease_nim_chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalvevex.shanxin_chat.activity.base.Constant;
import com.jalvevex.shanxin_chat.activity.interfaces.GetBeanCallBack;
import com.jalvevex.shanxin_chat.activity.interfaces.GetResultCallBack;
import com.jalvevex.shanxin_chat.activity.interfaces.GetStringCallBack;
import com.jalvevex.shanxin_chat.bean.ImageBeanForOrder;
import com.jalvevex.shanxin_chat.bean.ImgBean;
import com.jalvevex.shanxin_chat.util.LogsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class ChatAppClient {

	/**
	 * Each POST endpoint constant ends with "?" and carries no query, because post sends the
	 * parameters as a form body rather than appending them to the URL.
	 */
	public static final String API_GET_PAY_ALIPAY_INFO = "http://203.0.113.10/FlashChatApp/payParams/getChatRpByAliPayParams?";
	public static final String API_GET_GROUP_EDIT_NICKNAME = "http://203.0.113.10/FlashChatApp/group/editInfo?"; // 修改群昵称
	public static final String API_POST_NOTICE_INFO = "http://203.0.113.10/FlashChatApp/notice/getPlatformNotice?"; // 获取平台公告
	public static final String API_GET_PAY_CHAT_RESULT_INFO = "http://203.0.113.10/FlashChatApp/charRp/getChatRpResult?"; // 获取红包结果
	public static final String API_GET_PAY_REST_MONEY_INFO = "http://203.0.113.10/FlashChatApp/pay/restmoney?"; // 获取红包付款
	public static final String API_GET__CHECK_PAY_PWD_INFO = "http://203.0.113.10/FlashChatApp/user/checkPayPassword?"; // 检查支付密码
	public static final String API_GET_SEND_SINGLE_PR_INFO = "http://203.0.113.10/FlashChatApp/charRp/sendSingleRp?"; // 发送单个福利
	public static final String API_GET_SEND_GROUP_PR_INFO = "http://203.0.113.10/FlashChatApp/charRp/sendGroupRp?"; // 发送群组福利
	public static final String API_GET_MOBILE_FROM_CODE = "http://203.0.113.10/FlashChatApp/friend/getMobile?"; // 根据邀请码获取手机号
	public static final String API_GET_OPEN_SINGLE_PR_INFO = "http://203.0.113.10/FlashChatApp/charRp/openSingleRp?"; // 打开单个福利
	public static final String API_GET_OPEN_GROUP_PR_INFO = "http://203.0.113.10/FlashChatApp/charRp/openGroupRp?"; // 打开群组福利
	public static final String API_GET_PR_DETAIL_INFO = "http://203.0.113.10/FlashChatApp/charRp/getRpDetail?"; // 福利的详情
	public static final String API_GET_GROUP_PR_DETAIL_INFO = "http://203.0.113.10/FlashChatApp/charRp/getGroupRpDetail?"; // 发送群组福利 的详情
	public static final String API_GET_SINGLE_PR_DETAIL_INFO = "http://203.0.113.10/FlashChatApp/charRp/getSingleRpDetail?"; // 发送单个福利 的详情
	public static final String API_GET_SINGLE_PR_SEND_SUCESS_INFO = "http://203.0.113.10/FlashChatApp/charRp/sendMessageResult?"; // 发送单个福利 成功
	public static final String API_GET_FRUIT_CATEGORIES = "http://203.0.113.10/FlashChatApp/group/create?"; // 新建群组完成
	public static final String API_GET_DELETE_FRIEND_SUCESS_INFO = "http://203.0.113.10/FlashChatApp/friend/delete?"; // 删除好友
	public static final String API_GET_FRIEND_ADD_BLACK_SUCESS_INFO = "http://203.0.113.10/FlashChatApp/friend/getBlack?"; // 加入黑名单
	public static final String API_GET_FRIEND_OUT_BLACK_SUCESS_INFO = "http://203.0.113.10/FlashChatApp/friend/shiftOut?"; // 移出黑名单
	public static final String API_GET_AGREE_FRIEND_SUCESS_INFO = "http://203.0.113.10/FlashChatApp/friend/agree?"; // 同意加好友

	public static final String API_POST_NICK_NAME_INFO = "http://203.0.113.10/FlashChatApp/user/updateNickname?"; // 修改昵称
	public static final String API_POST_SETTLEMENT = "http://203.0.113.10/FlashChatApp/spreadAwards/transferAccounts?"; // 转账结算
	public static final String API_POST_CHACT_FRIENDS_INFO = "http://203.0.113.10/FlashChatApp/user/getMailList?"; // 更新通讯录

	public static final String API_POST_UPLOAD_PIC = "http://203.0.113.10/FlashChatApp/upload/uploadPic?"; // 上传图片

	public static final String API_GET_GROUP_INFO = "http://203.0.113.10/FlashChatApp/group/getGroupInfo?"; // 获取群信息

	/**
	 * Unlike the POST endpoints, this one is a format template: getUserInfo fills the two %s slots
	 * with the id and the token, in that order. The token therefore travels in the query string,
	 * and get masks it before logging.
	 */
	public static final String API_GET_USER_BASE_INFO = "http://203.0.113.10/FlashChatApp/user/personInfo?lt-id=%s&lt-token=%s";

	public static final String TAG = "ChatAppClient";

	/**
	 * Shared slot for the callback of the next request. Every request method writes it first, and
	 * get or post copy it into a local when the request starts. A later request that overwrites
	 * the slot therefore does not redirect replies already in flight. Calling get or post directly
	 * without setting the slot reuses whichever callback was stored last.
	 */
	public static GetResultCallBack mCallback;


	/**
	 * Returns a fresh object on every call, so each instance has its own pos_download counter; the
	 * static request methods need no instance at all.
	 */
	public static ChatAppClient getInstance() {
		return new ChatAppClient();
	}

	/**
	 * 结算金额
	 */
	public static void postTransferAccount(String ltId, final String ltToken, final String oppoUserId, final String money,  final String pay_password, GetResultCallBack callback) {
		// The reply is reported with type 312, the same code postRestMoneyRp uses, so a shared
		// callback cannot tell these two replies apart by type alone.
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		params.put("money", money);
		params.put("oppo_user_id", oppoUserId);
		params.put("pay_password", pay_password);
		post(API_POST_SETTLEMENT, params, 312);
	}

	public static void postFriendAddBlack(String ltId, final String ltToken, final String mobile, String targetType, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		// Only the exact string "add" selects the add-to-blacklist endpoint, with type 324.
		// Because the literal is the receiver of equals, any other value, including null, sends
		// the same parameters to the move-out endpoint with type 325.
		if ("add".equals(targetType)) {
			post(API_GET_FRIEND_ADD_BLACK_SUCESS_INFO, params, 324);
		} else {
			post(API_GET_FRIEND_OUT_BLACK_SUCESS_INFO, params, 325);
		}
	}

	/**
	 * 添加群 确定创建
	 */
	public static void postGroupCreate(String ltId, final String ltToken, final String groupId, String groupName, String remark, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", groupId);
		params.put("tname", groupName);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		post(API_GET_FRUIT_CATEGORIES, params, 308);
	}

	/**
	 * 修改群昵称
	 */
	public static void postModifyGroupNick(String ltId, final String ltToken, final String groupId, String nick_name,  GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", groupId);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		params.put("nickname", nick_name);
		// Group nickname changes and personal nickname changes (postModifyNick) both report type
		// 222.
		post(API_GET_GROUP_EDIT_NICKNAME, params, 222);
	}

	/**
	 * 修改昵称
	 */
	public static void postModifyNick(String ltId, final String ltToken, String nick_name,  GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		params.put("nickname", nick_name);
		post(API_POST_NICK_NAME_INFO, params, 222);
	}


	/**
	 * 获取好友 手机号 code
	 */
	public static void postGetMobile(String ltId, final String ltToken, final String inviteCode, String flag, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		params.put("invite_code", inviteCode);
		// The flag argument is not sent; only the invite code goes out, as invite_code, and the
		// reply is typed 309.
		post(API_GET_MOBILE_FROM_CODE, params, 309);
	}

	/**
	 * 获取群信息
	 */
	public static void postGroupEditGroupFlag(String ltId, final String ltToken, final String groupId, String flag, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", groupId);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		// Requests the group info endpoint for the given tid and reports the reply as type 310;
		// flag is not sent.
		post(API_GET_GROUP_INFO, params, 310);
	}

	/**
	 * 发送单人红包
	 */
	public static void postSendSingleRp(String ltId, final String ltToken, final String openUserId, String totalMoney, String msg, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("open_user_id", openUserId);
		params.put("total_money", totalMoney);
		params.put("text", msg);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		// Single sends and group sends (postSendGroupRp) share type 311; the group variant adds
		// tid and count.
		post(API_GET_SEND_SINGLE_PR_INFO, params, 311);
	}

	/**
	 * 发送群组红包
	 */
	public static void postSendGroupRp(String ltId, final String ltToken, final String groupId, String total_money, String num, String msg, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		params.put("tid", groupId);
		params.put("total_money", total_money);
		params.put("count", num);
		params.put("text", msg);
		post(API_GET_SEND_GROUP_PR_INFO, params, 311);
	}

	/**
	 * 红包付款
	 */
	public static void postRestMoneyRp(String ltId, final String ltToken, final String payCode, String rpCode, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pay_code", payCode);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		// Sends the same parameters as postRestAlipayRp; only the endpoint and the reported type
		// differ (312 here, 316 there).
		post(API_GET_PAY_REST_MONEY_INFO, params, 312);
	}

	/**
	 * 获取支付宝支付参数
	 */
	public static void postRestAlipayRp(String ltId, final String ltToken, final String payCode, String rpCode, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pay_code", payCode);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		post(API_GET_PAY_ALIPAY_INFO, params, 316);
	}

	/**
	 * 查询 支付密码
	 */
	public static void postUserCheckPayPassword(String ltId, final String ltToken, final String password, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("password", password);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		post(API_GET__CHECK_PAY_PWD_INFO, params, 319);
	}

	/**
	 * 获取 红包支付结果
	 */
	public static void getChatPayRpResult(String ltId, final String ltToken, final String rpCode, String rpCode1, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pay_code", rpCode);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		// The rpCode argument is sent as pay_code and the reply is typed 313.
		post(API_GET_PAY_CHAT_RESULT_INFO, params, 313);
	}
	/**
	 * 获取 红包拆开 详情
	 */
	public static void getRpDetailResult(String ltId, final String ltToken, final String rpCode, String openId, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pay_code", rpCode);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		post(API_GET_PR_DETAIL_INFO, params, 317);
	}

	/**
	 * 拆开红包，groupId 为空时拆单个红包，否则拆群组红包
	 */
	public static void getOpenSingleRpResult(String ltId, final String ltToken, final String rpCode, String groupId, GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pay_code", rpCode);
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		// TextUtils.isEmpty treats null and "" alike, so both go to the single endpoint. Only a
		// non-empty groupId adds tid and switches to the group endpoint. Both paths report type
		// 315.
		if (TextUtils.isEmpty(groupId)) {
			post(API_GET_OPEN_SINGLE_PR_INFO, params, 315);
		} else {
			params.put("tid", groupId);
			post(API_GET_OPEN_GROUP_PR_INFO, params, 315);
		}
	}

	/**
	 * 获取用户信息
	 */
	public static void getUserInfo(String ltId, final String ltToken, GetResultCallBack callback) {
		// The callback must be stored before the GET is issued, because get reads mCallback when
		// it builds the request.
		mCallback = callback;
		get(String.format(API_GET_USER_BASE_INFO, ltId, ltToken), 219);
	}


	/**
	 * 获取 请求网络的链接
	 */
	public static void get(String urlStr, final int type) {
		// Captured once here, so this request's reply goes to the callback that was current at
		// call time, even if another request replaces mCallback before the response arrives.
		final GetResultCallBack callback = mCallback;
		// The regex replaces everything from lt-token= up to the next & with ***. For example,
		// ...?lt-id=7&lt-token=abc&x=1 is logged as ...?lt-id=7&lt-token=***&x=1.
		LogsUtil.api("get.url=" + urlStr.replaceAll("lt-token=[^&]*", "lt-token=***"));
		OkHttpUtils.get().url(urlStr).id(type).build().execute(new GetStringCallBack() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);

			}

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
			}

			@Override
			public void inProgress(float progress, long total, int id) {
				super.inProgress(progress, total, id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				// Network and HTTP failures are reported with the exception text and code 404
				// instead of the request's type.
				callback.getResult(e.toString(), 404);

			}

			@Override
			public void onResponse(String response, int id) {
				super.onResponse(response, id);
				try {
					// Both branches deliver the trimmed body with the request's own type. Unlike
					// post, a reply whose code is not "000" is not turned into 405, so here
					// isParse only logs when the body is not JSON.
					if (isParse(response)) {
						callback.getResult(response.trim(), type);
					} else {
						callback.getResult(response.trim(), type);
					}
				} catch (Exception e) {
					// Exceptions thrown by the callback itself are caught and only printed, so
					// they do not propagate into the HTTP library.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取 请求网络的链接
	 */
	public static void getWithCheck(String urlStr, final int type) {
		final GetResultCallBack callback = mCallback;
		LogsUtil.api("getWithOutCheck.url=" + urlStr.replaceAll("lt-token=[^&]*", "lt-token=***"));
		OkHttpUtils.get().url(urlStr).id(type).build().execute(new GetStringCallBack() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);

			}

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
			}

			@Override
			public void inProgress(float progress, long total, int id) {
				super.inProgress(progress, total, id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				LogsUtil.api("onError=" + e.getMessage());
				// The error message is logged first, then the full exception text is reported with
				// code 404.
				callback.getResult(e.toString(), 404);
			}

			@Override
			public void onResponse(String response, int id) {
				super.onResponse(response, id);
				// The body is passed on without any isParse check, and it is logged in full only
				// after the callback has run.
				callback.getResult(response.trim(), type);
				LogsUtil.api("onResponse2=" + response);
			}
		});
	}

	/**
	 * 获取 Post请求
	 */
	public static void post(String url, Map<String, String> params, final int type) {
		final GetResultCallBack callback = mCallback;
		// Builds a key=value&key=value string used only for the log; the request itself is sent
		// from the params map.
		StringBuilder s = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (s.length() > 0) {
					s.append("&");
				}
				s.append(entry.getKey());
				s.append("=");
				// 密码和令牌不写入日志
				String key = entry.getKey();
				// Any key containing password or token, such as pay_password or lt-token, has its
				// value replaced by ***. The match is case-sensitive.
				if (key != null && (key.contains("password") || key.contains("token"))) {
					s.append("***");
				} else {
					s.append(entry.getValue());
				}
			}
		}
		// url already ends in "?", so the logged line reads like a full query URL. Because params
		// is a HashMap, the parameter order in the log is not fixed.
		LogsUtil.api("postUrl.url=" + url + s);
		OkHttpUtils.post()
				.url(url)
				.params(params).build()
				.execute(new GetStringCallBack() {
					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);

					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						callback.getResult(e.toString(), 404);
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						try {
							LogsUtil.api("onResponse2=" + response);
							// A reply counts as success only when isParse finds a code of "000".
							// Otherwise the body is still passed on, but with type 405, so callers
							// must check the type before treating the body as success data.
							if (isParse(response)) {
								callback.getResult(response.trim(), type);
							} else {
								callback.getResult(response.trim(), 405);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 贴图片接口   downloadImages
	 */
	int pos_download = 0;
	public void downloadImgsDelay(final List<String> urls, final String dir, String flag, final Context mContext, final GetBeanCallBack<ImgBean> callback) {
		LogsUtil.error("ChatAppClient.uploadImgs");
		// All downloads from this call add to one shared ImgBean, which is handed to the callback
		// once, after the last download completes.
		ArrayList<ImageBeanForOrder> imageBeanForOrders = new ArrayList<ImageBeanForOrder>();
		final ImgBean imgBean = new ImgBean(imageBeanForOrders);
		for (int i = 0; i < urls.size(); i++) {
			try {
				// The pause runs on the calling thread before each request, so a list of n URLs
				// blocks the caller for about n seconds. An empty list starts nothing, and the
				// callback is never called.
				Thread.sleep(1000); //延迟1秒
			} catch (Exception e) {
				e.printStackTrace();

			}
			// Passes the total count so each completion handler can tell whether it is the last
			// one.
			postDownloadPicture(urls.get(i), dir, flag, mContext, callback, imgBean, urls.size());
		}

	}

	public void postDownloadPicture(final String url, final String dir, String flag, final Context mContext, final GetBeanCallBack<ImgBean> callback, final ImgBean imgBean, final int size) {
		OkHttpUtils//
				.get()//
				.url(url)
				.build()//
				.execute(new FileCallBack(dir, getFileName(url) + ".jpg")//
				{
					@Override
					public void onBefore(Request request, int id) {
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						Log.e(TAG, "inProgress :" + (int) (100 * progress));

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e(TAG, "onError :" + e.getMessage());
						// Failures count as completions but add no entry, so the final ImgBean can
						// hold fewer paths than there were URLs. pos_download is compared before
						// it is incremented. With size 3, completions see 0, 1 and 2, and only the
						// one that sees 2 resets the counter and fires the callback.
						if (size - 1 == pos_download++) {
							pos_download = 0;
							callback.getResult(imgBean, Constant.REQUEST_TYPE_UPLOAD_PICS);
						}
					}

					@Override
					public void onResponse(File file, int id) {
						try {
							Log.i(TAG, "单张下载onResponse:=" + file + "--id=" + id + "----file.getAbsolutePath()=" + file.getAbsolutePath());
							// Each saved file is recorded by its absolute path with "000"; entries
							// appear in completion order, not URL order.
							imgBean.getData().add(new ImageBeanForOrder(file.getAbsolutePath(), "000"));
							if (size - 1 == pos_download++) {
								// Reset to 0 so this instance can run another batch with a fresh
								// count.
								pos_download = 0;
								Log.i(TAG, "图片上传最终:" + imgBean.getData().size());
								callback.getResult(imgBean, Constant.REQUEST_TYPE_UPLOAD_PICS);
							}
						} catch (Exception e) {
							Log.e(TAG, "图片上传Exception:" + e.getMessage());
							e.printStackTrace();
						}
					}
				});
	}

	private String getFileName(String pathandname) {

		// With no "/" the whole string is kept; otherwise only the part after the last "/" is
		// kept. A string ending in "/" therefore yields an empty name, and the file becomes just
		// ".jpg".
		int start = pathandname.lastIndexOf("/");
		if (start >= 0) {
			start++;
			pathandname = pathandname.substring(start, pathandname.length());
		}
		return pathandname;

	}

	/**
	 * 贴图片接口   uploadPic
	 */
	public static void postUploadShopPicture(String uid, String result2, String path, final String flag, Context mContext, GetResultCallBack callback) {
		mCallback = callback;
		File file = new File(path);
		Log.i(TAG, "uploadPic.uid=" + uid + ",path=" + path + ",file=" + file);
		// A missing file returns silently without calling the callback, so a caller waiting on it
		// receives no result.
		if (!file.exists()) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// Sends the file as the multipart field img under its own name, together with an empty
		// parameter map.
		OkHttpUtils.post().addFile("img", file.getName(), file)
				.url(API_POST_UPLOAD_PIC)
				.params(params).build()//
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Errors report e.getMessage() rather than the toString text used in get
						// and post, still with code 404.
						callback.getResult(e.getMessage(), 404);
					}

					@Override
					public void onResponse(String string, int id) {
						LogsUtil.api("response=" + string);
						// The raw body is passed with type 269, without trimming and without an
						// isParse check.
						callback.getResult(string, 269);
					}
				});

	}


	/**
	 * Returns true only for a JSON object whose code field reads as the string "000". A missing
	 * code, any other value, or a body that is not a JSON object all give false, and parse errors
	 * are logged rather than thrown.
	 */
	public static boolean isParse(String object) {
		try {
			JSONObject mResult = new JSONObject(object);
			if (mResult.has("code")) {
				if (mResult.getString("code").equals("000")) {
					return true;
				} else {
					return false;
				}

			} else {
				return false;

			}
		} catch (Exception e) {
			e.printStackTrace();
			LogsUtil.error("isParse.Error=" + e.getMessage());
			return false;
		}
	}
}
