/*
 * Plain data holder for one service listing: identifiers, names, an image reference, prices,
 * category, counters and flags, each with a getter and setter and no logic. Text fields default to
 * empty strings and numbers to zero, except service_time, which starts at 60.
 */
package com.galrovel.customized.model;

public class Server {

	private String server_id = "";
	private String server_name = "";
	private String title_promotion_text = "";
	/**
	 * is_recommend and is_new_order are int flags left at 0 until set; this class does not
	 * interpret their values.
	 */
	private int is_recommend = 0;
	/**
	 * This is the only field with a non-zero default, so a Server whose service_time is never set
	 * still reports 60.
	 */
	private int service_time = 60;
	private String image = "";
	/**
	 * Both prices are doubles starting at 0, so an unset price reads as 0.0 rather than as
	 * missing.
	 */
	private double marketing_price = 0;
	private double sale_price = 0;
	private String category_id1 = "";
	private String category_name1 = "";
	private int service_count = 0;
	private int month_service_count = 0;
	private int is_new_order = 0;
	private String brief = "";
	private String product_name = "";
	private String product_id = "";

	public String getBrief() {
		return brief;
	}

	public String getCategory_id1() {
		return category_id1;
	}

	public String getCategory_name1() {
		return category_name1;
	}

	public String getImage() {
		return image;
	}

	public int getIs_recommend() {
		return is_recommend;
	}

	public double getMarketing_price() {
		return marketing_price;
	}

	public int getMonth_service_count() {
		return month_service_count;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public double getSale_price() {
		return sale_price;
	}

	/**
	 * Reads is_new_order. The accessor pair is named getServer_Isneworder and
	 * setServer_Isneworder, not after the field.
	 */
	public int getServer_Isneworder() {
		return is_new_order;
	}

	public String getServer_id() {
		return server_id;
	}

	public String getServer_name() {
		return server_name;
	}

	public int getService_count() {
		return service_count;
	}

	public int getService_time() {
		return service_time;
	}

	public String getTitle_promotion_text() {
		return title_promotion_text;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCategory_id1(String category_id1) {
		this.category_id1 = category_id1;
	}

	public void setCategory_name1(String category_name1) {
		this.category_name1 = category_name1;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setMarketing_price(double marketing_price) {
		this.marketing_price = marketing_price;
	}

	public void setMonth_service_count(int month_service_count) {
		this.month_service_count = month_service_count;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setSale_price(double sale_price) {
		this.sale_price = sale_price;
	}

	public void setServer_Isneworder(int is_new_order) {
		this.is_new_order = is_new_order;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public void setService_count(int service_count) {
		this.service_count = service_count;
	}

	public void setService_time(int service_time) {
		this.service_time = service_time;
	}

	/**
	 * This is the only writer of title_promotion_text, paired with getTitle_promotion_text;
	 * callers must use this exact name.
	 */
	public void setTitle_poromotion_text(String title_promotion_text) {
		this.title_promotion_text = title_promotion_text;
	}
}
