/*
 * Holds a shorter product record: ID, name, brief, service length, image and the two prices, the
 * same fields as Product without the category IDs and names. Each is a String that starts empty,
 * so the duration in seconds and both prices must be parsed before use, and an unset one reads as
 * empty text, not null.
 */
package com.galrovel.customized.model;

public class ProductE {
	private String product_id = "";    //商品ID	
	private String product_name = "";  //商品名称	
	private String brief = "";         //简介	
	private String server_time = "";   //服务时长(秒)	
	private String image = "";         //图片路径		
	private String marketing_price = "";   //市场价	
	private String sale_price = "";        //销售价
	public String getBrief() {
		return brief;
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
