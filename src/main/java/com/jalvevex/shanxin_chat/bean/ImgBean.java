/*
 * Holds a list of ImageBeanForOrder; getData returns that same list, not a copy.
 */
package com.jalvevex.shanxin_chat.bean;

import java.util.ArrayList;

public class ImgBean {

	private ArrayList<ImageBeanForOrder> data;

	public ImgBean(ArrayList<ImageBeanForOrder> data) {
		this.data = data;
	}

	public ArrayList<ImageBeanForOrder> getData() {
		return data;
	}
}
