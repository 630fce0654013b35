/*
 * Holds the full detail of one product: identity, brand, sale window, plain and HTML descriptions,
 * image, three category levels, SEO text, sort key and two prices. It adds brand, dates, HTML, SEO
 * and a third category to the fields of Product, but as a separate class with no shared parent, so
 * values must be copied field by field between them. Every field is a String that starts empty and
 * is read and replaced only through getters and setters, with no checks.
 */
package com.galrovel.customized.model;

public class ProductD {

	private String product_id = "";       //商品ID	
	private String product_name = "";     //商品名称	
	private String title_promotion_text = "";	//标题推广语
	private String brand_id = "";	      //品牌ID	
	private String brand_name = "";	      //品牌名称	
	/**
	 * Both sale dates are plain text with no format fixed here, so they must be parsed before
	 * comparing.
	 */
	private String sale_date = "";	      //上架时间	
	private String stop_sale_date = "";   //下架时间	
	private String brief = "";	          //简介	
	/**
	 * Plain and HTML detail are kept in separate fields, and nothing here derives one from the
	 * other.
	 */
	private String description = "";      //详情	
	private String html_desc = "";        //html格式的商品详情
	private String image = "";            //图片路径
	private String category_id1 = "";     //一级分类ID	
	private String category_name1 = "";   //一级分类名称	
	private String category_id2 = "";    //二级分类ID
	private String category_name2 = "";   //二级分类名称	
	/**
	 * The third category level exists only here, not on Product or ProductE.
	 */
	private String category_id3 = "";	 //三级分类ID	
	private String category_name3 = "";	  //三级分类名称	
	/**
	 * SEO fields are stored only; nothing in this class uses them.
	 */
	private String seo_title = "";       //SEO标题	
	private String seo_keyword = "";     //SEO关键词	
	private String seo_description = ""; //SEO描述	
	/**
	 * Sort order is a String, so "10" sorts before "9" unless parsed to a number first.
	 */
	private String sort = "";	      //排序	
	/**
	 * Prices are text as on Product; parse them before comparing marketing and sale price.
	 */
	private String marketing_price = "";	//市场价	
	private String sale_price = "";       //销售价
	
	/**
	 * Setters replace a field as given, so a null argument replaces the empty default.
	 */
	public String getBrand_id() {
		return brand_id;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public String getBrief() {
		return brief;
	}
	public String getCategory_id1() {
		return category_id1;
	}
	public String getCategory_id2() {
		return category_id2;
	}
	public String getCategory_id3() {
		return category_id3;
	}
	public String getCategory_name1() {
		return category_name1;
	}
	public String getCategory_name2() {
		return category_name2;
	}
	public String getCategory_name3() {
		return category_name3;
	}
	public String getDescription() {
		return description;
	}
	public String getHtml_desc() {
		return html_desc;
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
	public String getSale_date() {
		return sale_date;
	}
	public String getSale_price() {
		return sale_price;
	}
	public String getSeo_description() {
		return seo_description;
	}
	public String getSeo_keyword() {
		return seo_keyword;
	}
	public String getSeo_title() {
		return seo_title;
	}
	public String getSort() {
		return sort;
	}
	public String getStop_sale_date() {
		return stop_sale_date;
	}
	public String getTitle_promotion_text() {
		return title_promotion_text;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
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
	public void setCategory_id3(String category_id3) {
		this.category_id3 = category_id3;
	}
	public void setCategory_name1(String category_name1) {
		this.category_name1 = category_name1;
	}
	public void setCategory_name2(String category_name2) {
		this.category_name2 = category_name2;
	}
	public void setCategory_name3(String category_name3) {
		this.category_name3 = category_name3;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setHtml_desc(String html_desc) {
		this.html_desc = html_desc;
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
	public void setSale_date(String sale_date) {
		this.sale_date = sale_date;
	}
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
	public void setSeo_description(String seo_description) {
		this.seo_description = seo_description;
	}
	public void setSeo_keyword(String seo_keyword) {
		this.seo_keyword = seo_keyword;
	}
	public void setSeo_title(String seo_title) {
		this.seo_title = seo_title;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setStop_sale_date(String stop_sale_date) {
		this.stop_sale_date = stop_sale_date;
	}
	public void setTitle_promotion_text(String title_promotion_text) {
		this.title_promotion_text = title_promotion_text;
	}	
	

	

}
