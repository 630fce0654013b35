/*
 * Holds one product as listed: ID, name, brief, service length, image, two category levels and two
 * prices. Every field is a String that starts empty, duration and prices included, so callers
 * parse numbers themselves and an unset price reads as empty text. ProductE carries the same
 * fields without the categories, and ProductD adds brand, sale dates, SEO text and a third
 * category level.
 */
package com.galrovel.customized.model;

public class Product {

	private String product_id = "";    //商品ID	
	private String product_name = "";  //商品名称	
	private String brief = "";         //简介	
	/**
	 * Seconds as text, e.g. "3600" parses to 3600 seconds, which is one hour.
	 */
	private String server_time = "";   //服务时长(秒)	
	/**
	 * A path string only; nothing here loads or checks the image.
	 */
	private String image = "";         //图片路径	
	private String category_id1 = "";	   //一级分类ID  跳转到列表需要传此值
	private String category_name1 = "";	   //一级分类名称	
	private String category_id2 = "";	   //二级分类ID  跳转到列表需要传此值
	private String category_name2 = "";	   //二级分类名称	
	/**
	 * Marketing and sale prices are separate strings; nothing here compares them or checks that
	 * one is lower.
	 */
	private String marketing_price = "";   //市场价	
	private String sale_price = "";        //销售价

	public String getBrief() {
		return brief;
	}

	public String getCategory_id1() {
		return category_id1;
	}

	public String getCategory_id2() {
		return category_id2;
	}

	public String getCategory_name1() {
		return category_name1;
	}

	public String getCategory_name2() {
		return category_name2;
	}

	public String getImage() {
		return image;
	}

	public String getMarketing_price() {
		return marketing_price;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getSale_price() {
		return sale_price;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCategory_id1(String category_id1) {
		this.category_id1 = category_id1;
	}

	public void setCategory_id2(String category_id2) {
		this.category_id2 = category_id2;
	}

	public void setCategory_name1(String category_name1) {
		this.category_name1 = category_name1;
	}

	public void setCategory_name2(String category_name2) {
		this.category_name2 = category_name2;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMarketing_price(String marketing_price) {
		this.marketing_price = marketing_price;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	
}
