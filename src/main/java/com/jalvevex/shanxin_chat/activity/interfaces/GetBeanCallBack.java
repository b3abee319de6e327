/*
 * Callback receiving a parsed result bean plus an int type code.
 */
package com.jalvevex.shanxin_chat.activity.interfaces;

/**
 * 接口返回的实体，type 为请求类型
 */
public interface GetBeanCallBack<T> {

	void getResult(T bean, int type);
}
