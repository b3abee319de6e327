/*
 * Callback receiving the raw response string plus an int type code.
 */
package com.jalvevex.shanxin_chat.activity.interfaces;

/**
 * 接口返回的结果，type 为请求类型或错误码
 */
public interface GetResultCallBack {

	void getResult(String result, int type);
}
