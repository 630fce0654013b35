/*
 * Plain data holder for one recharge record: seven string fields, each with a getter and setter
 * and no logic between them.
 */
package com.galrovel.customized.model;

public class Recharge {

	/**
	 * Every field starts as an empty string, so getters return "" rather than null until a setter
	 * stores something else; a setter passed null stores null.
	 */
	private String recharge_type = ""; 
	private String recharge_type_text = "";
	private String amount_type = ""; 
	private String amount_type_text = ""; 
	/**
	 * The amount is kept as text, so any arithmetic needs the caller to parse it first.
	 */
	private String amount = ""; 
	private String remark = ""; 
	private String create_date = ""; 

	public String getAmount() {
		return amount;
	}

	public String getAmount_type() {
		return amount_type;
	}

	public String getAmount_type_text() {
		return amount_type_text;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getRecharge_type() {
		return recharge_type;
	}

	public String getRecharge_type_text() {
		return recharge_type_text;
	}

	public String getRemark() {
		return remark;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmount_type(String amount_type) {
		this.amount_type = amount_type;
	}

	public void setAmount_type_text(String amount_type_text) {
		this.amount_type_text = amount_type_text;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setRecharge_type(String recharge_type) {
		this.recharge_type = recharge_type;
	}

	public void setRecharge_type_text(String recharge_type_text) {
		this.recharge_type_text = recharge_type_text;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
