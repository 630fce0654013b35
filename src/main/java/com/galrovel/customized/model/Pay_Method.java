/*
 * Holds one payment option offered to the user: online or offline type, method code, display name
 * and image. All four are Strings that start empty, read and replaced only through getters and
 * setters.
 */
package com.galrovel.customized.model;

/**
 * 只用于支付方式的存放
 *
 */
public class Pay_Method {
	private String pay_type = "";	  // 1 = 线上支付，2 = 线下支付
	private String pay_method = "";   // 1支付宝，2.微信支付，3 = 储值卡支付
	private String pay_name = "";    // 显示名称
	private String image = "";       //显示的图片
	
	public String getImage() {
		return image;
	}
	public String getPay_method() {
		return pay_method;
	}
	public String getPay_name() {
		return pay_name;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	
	

}
