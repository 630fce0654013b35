/*
 * Holds one beautician's profile: identity and contact, the shop it belongs to, location and
 * rating figures. Text fields start as empty strings and numeric ones at zero, so a profile with
 * nothing set reads as empty text and zero scores rather than null. Getters and setters only read
 * and replace fields, with no checks or conversions.
 */
package com.galrovel.customized.model;

public class Beautician {
	private String beautician_id = "";    //美容师ID
	private String beautician_name = "";  //美容师姓名
	private String cellphone = "";       //手机号
	private String beauty_shop_id = "";  //所属美容院ID
	private String beauty_shop_name = "";//所属美容院名称
	private String avatar = "";          //头像图片 前面要拼接图片路径
	/**
	 * Sex is a String code, not a number, so compare it with equals on "1" or "2".
	 */
	private String sex = "";             //性别 1 男，2 女
	/**
	 * Longitude and latitude are kept as Strings, so a caller must parse them before any distance
	 * math.
	 */
	private String lng = "";             //经度
	private String lat = "";             //纬度 
	/**
	 * Scores are floats that default to 0.0, so an unrated beautician and one rated zero look the
	 * same.
	 */
	private float grade = 0.0f;              //评分 
	private float punctuality_avg_grade = 0.0f; //准时率
	private float profession_avg_grade = 0.0f;  //专业率
	private float communication_avg_grade = 0.0f; //沟通率 
	private String description = "";        //描述
	/**
	 * An int, unlike the grades, so it holds whole counts only and starts at 0 for a new profile.
	 */
	private int service_count = 0;        //服务次数
	
	public String getAvatar() {
		return avatar;
	}
	public String getBeautician_id() {
		return beautician_id;
	}
	public String getBeautician_name() {
		return beautician_name;
	}
	public String getBeauty_shop_id() {
		return beauty_shop_id;
	}
	public String getBeauty_shop_name() {
		return beauty_shop_name;
	}
	public String getCellphone() {
		return cellphone;
	}
	public float getCommunication_avg_grade() {
		return communication_avg_grade;
	}
	public String getDescription() {
		return description;
	}
	public float getGrade() {
		return grade;
	}
	public String getLat() {
		return lat;
	}
	public String getLng() {
		return lng;
	}
	public float getProfession_avg_grade() {
		return profession_avg_grade;
	}
	public float getPunctuality_avg_grade() {
		return punctuality_avg_grade;
	}
	public int getService_count() {
		return service_count;
	}
	public String getSex() {
		return sex;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBeautician_id(String beautician_id) {
		this.beautician_id = beautician_id;
	}
	public void setBeautician_name(String beautician_name) {
		this.beautician_name = beautician_name;
	}
	public void setBeauty_shop_id(String beauty_shop_id) {
		this.beauty_shop_id = beauty_shop_id;
	}
	public void setBeauty_shop_name(String beauty_shop_name) {
		this.beauty_shop_name = beauty_shop_name;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setCommunication_avg_grade(float communication_avg_grade) {
		this.communication_avg_grade = communication_avg_grade;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGrade(float grade) {
		this.grade = grade;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setProfession_avg_grade(float profession_avg_grade) {
		this.profession_avg_grade = profession_avg_grade;
	}
	public void setPunctuality_avg_grade(float punctuality_avg_grade) {
		this.punctuality_avg_grade = punctuality_avg_grade;
	}
	public void setService_count(int service_count) {
		this.service_count = service_count;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

	


}
