/*
 * Holds a street's code and name, both strings.
 */
package com.galrovel.customized.model;

public class StreetInfo {


	/**
	 * Both fields start as null, so getters return null until set.
	 */
	private String street_code;
	private String street_name;
	
	
	public String getStreet_code() {
		return street_code;
	}
	public String getStreet_name() {
		return street_name;
	}
	public void setStreet_code(String street_code) {
		this.street_code = street_code;
	}
	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}
	
	
	
}
