/*
 * Read-only address record; the getters are the only way its six fields are read.
 */
package com.galrovel.customized.model;

/**
 * 用户常用地址，字段名即服务器 JSON 的键。
 */
public class Address {
	/**
	 * Each field starts as "", so a getter returns "" rather than null for a value never filled.
	 */
	private String address_id = "";			//地址ID
	private String lal_address = "";		//地图上选的位置
	private String address = "";			//详细地址
	private String lat = "";				//纬度
	private String lng = "";				//经度
	private String is_last_address = "";	//"1" 表示默认地址

	public String getAddress_id() {
		return address_id;
	}

	public String getLal_address() {
		return lal_address;
	}

	public String getAddress() {
		return address;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getIs_last_address() {
		return is_last_address;
	}
}
