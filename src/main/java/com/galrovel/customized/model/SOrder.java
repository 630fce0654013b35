/*
 * Plain data holder for one order, with every value kept as a String behind a getter and setter
 * and no checks. The first seven fields start with preset display text and the rest start empty,
 * so a new SOrder shown before its setters run displays those preset values.
 */
package com.galrovel.customized.model;

public class SOrder {
	/**
	 * number through state carry non-empty initial values, including amounts with a currency
	 * suffix in preferential and combined; setters replace them whole without parsing.
	 */
	private String number = "1234567890";// 单号
	private String project = "身体美白SPA";// 项目
	private String time = "2015-01-06 10:20";// 时间
	private String address = "示例市示例路100号";// 地址
	private String preferential = "0元";// 优惠
	private String combined = "198元";// 合计
	private String state = "服务完成";// 状态
	/**
	 * From here on each field starts as an empty string, so an unset value reads as "" rather than
	 * null.
	 */
	private String user_id = "";
	private String beautician_id = "";
	private String order_source = "";
	/**
	 * The quantity is text, so callers must parse it before counting.
	 */
	private String goods_qty = "";
	private String appointment_date = "";
	private String cellphone = "";
	private String city_id = "";
	private String lal_address = "";
	/**
	 * Coordinates are stored as strings; lng and lat are set independently, and nothing keeps them
	 * paired with lal_address or address.
	 */
	private String lng = "";
	private String lat = "";
	/**
	 * products is one string rather than a list, and whoever sets it decides its format.
	 */
	private String products = "";

	public String getAddress() {
		return address;
	}

	public String getAppointment_date() {
		return appointment_date;
	}

	public String getBeautician_id() {
		return beautician_id;
	}

	public String getCellphone() {
		return cellphone;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getCombined() {
		return combined;
	}

	public String getGoods_qty() {
		return goods_qty;
	}

	public String getLal_address() {
		return lal_address;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getNumber() {
		return number;
	}

	public String getOrder_source() {
		return order_source;
	}

	public String getPreferential() {
		return preferential;
	}

	public String getProducts() {
		return products;
	}

	public String getProject() {
		return project;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppointment_date(String appointment_date) {
		this.appointment_date = appointment_date;
	}

	public void setBeautician_id(String beautician_id) {
		this.beautician_id = beautician_id;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setCombined(String combined) {
		this.combined = combined;
	}

	public void setGoods_qty(String goods_qty) {
		this.goods_qty = goods_qty;
	}

	public void setLal_address(String lal_address) {
		this.lal_address = lal_address;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrder_source(String order_source) {
		this.order_source = order_source;
	}

	public void setPreferential(String preferential) {
		this.preferential = preferential;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
