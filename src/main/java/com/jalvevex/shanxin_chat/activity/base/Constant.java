/*
 * Request-type codes that callbacks receive as their type argument.
 */
package com.jalvevex.shanxin_chat.activity.base;

public class Constant {

	public static final int REQUEST_TYPE_UPLOAD_PICS = 1001; // 图片批量下载完成
}
