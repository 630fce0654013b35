/*
 * Holds the payment chosen for an order: amount, type and method as codes with their display
 * names, and whether it has been paid. It uses the same type and method codes as Pay_Method, but
 * each is held as a String and nothing here checks a name against its code.
 */
package com.galrovel.customized.model;

public class Payment {
	/**
	 * Amount is text, so parse it before any arithmetic.
	 */
	private String pay_amount = "";	  //支付金额
	private String pay_method = "";    //支付方式，1 = 支付宝，2.微信支付,3 = 储值卡支付
	private String pay_type_name = "";   //支付类型名称
	private String status = "";          //支付状态 0-未支付，1-已支付
	private String pay_type = "";        //支付类型，1 = 线上支付，2 = 线下支付
	private String pay_method_name = ""; //支付方式名称
	public String getPay_amount() {
		return pay_amount;
	}
	public String getPay_method() {
		return pay_method;
	}
	public String getPay_method_name() {
		return pay_method_name;
	}
	public String getPay_type() {
		return pay_type;
	}
	public String getPay_type_name() {
		return pay_type_name;
	}
	public String getStatus() {
		return status;
	}
	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	public void setPay_method_name(String pay_method_name) {
		this.pay_method_name = pay_method_name;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public void setPay_type_name(String pay_type_name) {
		this.pay_type_name = pay_type_name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	

}
