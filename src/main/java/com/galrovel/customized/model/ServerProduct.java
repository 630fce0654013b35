/*
 * Holds one product's id, name and image reference.
 */
package com.galrovel.customized.model;

public class ServerProduct {
	/**
	 * These fields start as null, so getters return null until set; image is reached through
	 * getProduct_image and setProduct_image.
	 */
	private String product_id;
	private String product_name;
	private String image;

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_image() {
		return image;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_image(String image) {
		this.image = image;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
}
