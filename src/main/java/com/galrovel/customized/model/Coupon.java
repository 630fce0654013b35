package com.galrovel.customized.model;

/**
 * Fields start as empty strings, so a fresh coupon matches none of the status codes below.
 */
public class Coupon {
	private String coupon_id = "";			//优惠券ID
	private String coupon_code = "";		//优惠券编码
	private String coupon_rule_name = "";	//优惠券规则名称
	/**
	 * Amounts are strings; parse before comparing with an order total, since as text "100" sorts
	 * before "20".
	 */
	private String min_amount = "";			//最小使用金额
	private String coupon_amount = "";		//优惠券面值
	/**
	 * Dates are plain strings; no format is enforced here.
	 */
	private String use_begin_date = "";		//使用开始日期
	private String use_end_date = "";		//使用结束时间
	/**
	 * Codes "0" to "4" are strings; compare with equals, not ==. Only "1" marks a usable coupon.
	 */
	private String status = "";				//状态：0-禁用，1-可用，2-冻结，3-无效，4-已使用
	private String status_text = "";            //使用状态名称
	/**
	 * Points to the rule named in coupon_rule_name; both default to empty.
	 */
	private String coupon_rule_id = "";         //所属优惠券规则ID
	/**
	 * @return the coupon_amount
	 */
	public String getCoupon_amount() {
		return coupon_amount;
	}
	/**
	 * @return the coupon_code
	 */
	public String getCoupon_code() {
		return coupon_code;
	}
	/**
	 * @return the coupon_id
	 */
	public String getCoupon_id() {
		return coupon_id;
	}
	/**
	 * @return the coupon_rule_id
	 */
	public String getCoupon_rule_id() {
		return coupon_rule_id;
	}
	/**
	 * @return the coupon_rule_name
	 */
	public String getCoupon_rule_name() {
		return coupon_rule_name;
	}
	/**
	 * @return the min_amount
	 */
	public String getMin_amount() {
		return min_amount;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return the status_text
	 */
	public String getStatus_text() {
		return status_text;
	}
	/**
	 * @return the use_begin_date
	 */
	public String getUse_begin_date() {
		return use_begin_date;
	}
	/**
	 * @return the use_end_date
	 */
	public String getUse_end_date() {
		return use_end_date;
	}
	/**
	 * @param coupon_amount the coupon_amount to set
	 */
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	/**
	 * @param coupon_code the coupon_code to set
	 */
	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}
	/**
	 * @param coupon_id the coupon_id to set
	 */
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	/**
	 * @param coupon_rule_id the coupon_rule_id to set
	 */
	public void setCoupon_rule_id(String coupon_rule_id) {
		this.coupon_rule_id = coupon_rule_id;
	}
	/**
	 * @param coupon_rule_name the coupon_rule_name to set
	 */
	public void setCoupon_rule_name(String coupon_rule_name) {
		this.coupon_rule_name = coupon_rule_name;
	}
	/**
	 * @param min_amount the min_amount to set
	 */
	public void setMin_amount(String min_amount) {
		this.min_amount = min_amount;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param status_text the status_text to set
	 */
	public void setStatus_text(String status_text) {
		this.status_text = status_text;
	}
	/**
	 * @param use_begin_date the use_begin_date to set
	 */
	public void setUse_begin_date(String use_begin_date) {
		this.use_begin_date = use_begin_date;
	}
	/**
	 * @param use_end_date the use_end_date to set
	 */
	public void setUse_end_date(String use_end_date) {
		this.use_end_date = use_end_date;
	}
	
	
}
