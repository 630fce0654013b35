/*
 * Holds one banner entry: an image path plus the fields that say what tapping it opens, with
 * ad_type picking the case. All four are Strings that start empty, so an unset field reads as
 * empty text, not null.
 */
package com.galrovel.customized.model;

public class BannerImage {

	private String image_url = "";         //图片路径
	
	private String product_id = "";        //产品ID
	
	private String ad_type = "" ;             //类型 :1 图文，2 商品ID，3 URL
	
	private String target_url = "";        //ad_type为3时才有此值，打开H5页面
	
	public String getAd_type() {
		return ad_type;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getTarget_url() {
		return target_url;
	}

	public void setAd_type(String ad_type) {
		this.ad_type = ad_type;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setTarget_url(String target_url) {
		this.target_url = target_url;
	}

}
