/*
 * Read-only pair of a local image path and a code, both set in the constructor.
 */
package com.jalvevex.shanxin_chat.bean;

/**
 * 单张图片：本地路径和结果码
 */
public class ImageBeanForOrder {

	private String path;
	private String code;

	public ImageBeanForOrder(String path, String code) {
		this.path = path;
		this.code = code;
	}

	public String getPath() {
		return path;
	}

	public String getCode() {
		return code;
	}
}
