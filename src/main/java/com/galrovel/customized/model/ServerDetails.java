/*
 * Holds the full detail of one service: descriptive texts, an image reference, prices, category, a
 * recommend flag and two nested lists of ServerStep and ServerProduct entries. Scalars have
 * getters and setters with no logic, while the lists are handed out and taken in by direct
 * reference.
 */
package com.galrovel.customized.model;

import java.util.ArrayList;
import java.util.List;

public class ServerDetails {

	private String server_id = "";
	private String server_name = "";
	private String title_promotion_text = "";
	private String brief = "";
	private String description = "";
	private String apply_people = "";
	private String apply_season = "";
	private String notice = "";
	private String image = "";
	/**
	 * Prices are doubles defaulting to 0, so an unset price reads as 0.0.
	 */
	private double marketing_price = 0;
	private double sale_price = 0;
	private String category_id1 = "";
	private String category_name1 = "";
	private int is_recommend = 0;
	private String server_effect = "";
	/**
	 * Both lists start as empty ArrayLists, so their getters return an empty list rather than null
	 * until a setter stores something else.
	 */
	private List<ServerStep> step_list = new ArrayList<ServerStep>();
	private List<ServerProduct> product_list = new ArrayList<ServerProduct>();

	public String getApply_people() {
		return apply_people;
	}

	public String getApply_season() {
		return apply_season;
	}

	public String getBrief() {
		return brief;
	}

	public String getCategory_id1() {
		return category_id1;
	}

	public String getCategory_name1() {
		return category_name1;
	}

	public String getDescription() {
		return description;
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

	public String getNotice() {
		return notice;
	}

	public double getSale_price() {
		return sale_price;
	}

	/**
	 * Returns product_list itself, so a caller that adds or removes entries changes this object's
	 * list.
	 */
	public List<ServerProduct> getServerProductList() {
		return product_list;
	}

	public String getServer_id() {
		return server_id;
	}

	public String getServer_name() {
		return server_name;
	}

	/**
	 * Named getSteplist for step_list. Like getServerProductList, it hands out the stored list,
	 * not a copy.
	 */
	public List<ServerStep> getSteplist() {
		return step_list;
	}

	public String getTitle_promotion_text() {
		return title_promotion_text;
	}

	public void setApply_people(String apply_people) {
		this.apply_people = apply_people;
	}

	public void setApply_season(String apply_season) {
		this.apply_season = apply_season;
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

	public void setDescription(String description) {
		this.description = description;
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

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setSale_price(double sale_price) {
		this.sale_price = sale_price;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show here
	 * too; passing null makes getServerProductList return null.
	 */
	public void setServerProductList(List<ServerProduct> product_list) {
		this.product_list = product_list;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public void setSteplist(List<ServerStep> step_list) {
		this.step_list = step_list;
	}

	/**
	 * This is the only writer of title_promotion_text, paired with getTitle_promotion_text under
	 * this exact name.
	 */
	public void setTitle_poromotion_text(String title_promotion_text) {
		this.title_promotion_text = title_promotion_text;
	}

}
