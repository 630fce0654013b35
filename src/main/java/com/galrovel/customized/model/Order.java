/*
 * Holds one order as shown to the user: its ID and status, amounts, appointment time, address,
 * comment and payment flags, the chosen Payment, and the list of Server items in it. Every value
 * is a String, amounts and flags included, so callers compare text and parse numbers themselves.
 * Text fields and the item list start empty, but payment starts null, so callers must check it
 * before reading its fields.
 */
package com.galrovel.customized.model;

import java.util.ArrayList;
import java.util.List;

public class Order {
	private String order_id = "";               //订单号
	/**
	 * Status is text, so compare it with equals against "1" to "6" rather than as a number.
	 */
	private String order_status = "";		//订单状态 1-待确定，2-待执行，3-执行中，4-确定完成，5-支付完成，6-订单关闭
	private String order_status_text = "";		//订单状态描述
	private String discount_amount = "";		//优惠券抵扣金额
	/**
	 * Held as text only; no code here computes it from discount_amount or the item list.
	 */
	private String order_amount = "";		//订单应付总金额=服务费-优惠券抵扣-会员折扣
	/**
	 * Stored as text in that pattern, not as a date type, so parse it with the same pattern before
	 * comparing times.
	 */
	private String appointment_date = "";		//服务开始时间，格式：yyyy-MM-dd HH:mm:ss
	private String province_name = "";		//所在省
	private String city_name = "";			//所在市
	private String district_name = "";		//所在区域
	/**
	 * Both coordinates share one String, so a caller splits on the comma and parses each half.
	 */
	private String lal_address = "";		//经纬度，格式：经度,纬度
	private String address = "";			//详细地址
	private String is_comment = "";			//是否评论，0-否，1-是
	private String can_payment = "";		//是否可支付，用此标识判断是否点击进入支付选择界面
	
	            private Payment payment = null;         //支付方式和金额
				private List<Server> server_list = new ArrayList<Server>();           //服务商品列表
	
	public String getAddress() {
		return address;
	}
	public String getAppointment_date() {
		return appointment_date;
	}
	public String getCan_payment() {
		return can_payment;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getDiscount_amount() {
		return discount_amount;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public String getIs_comment() {
		return is_comment;
	}
	public String getLal_address() {
		return lal_address;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_status() {
		return order_status;
	}
	public String getOrder_status_text() {
		return order_status_text;
	}
	public Payment getPayment() {
		return payment;
	}
	public String getProvince_name() {
		return province_name;
	}
	public List<Server> getServer_list() {
		return server_list;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAppointment_date(String appointment_date) {
		this.appointment_date = appointment_date;
	}
	public void setCan_payment(String can_payment) {
		this.can_payment = can_payment;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}
	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}
	public void setIs_comment(String is_comment) {
		this.is_comment = is_comment;
	}
	public void setLal_address(String lal_address) {
		this.lal_address = lal_address;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public void setOrder_status_text(String order_status_text) {
		this.order_status_text = order_status_text;
	}
	public void setPayment(Payment payment) {
		this.payment = payment;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show up here, and a null
	 * argument replaces the empty default.
	 */
	public void setServer_list(List<Server> server_list) {
		this.server_list = server_list;
	}
	
	
}
