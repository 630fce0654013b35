/*
 * Holds one city with its province, each as code and name, plus the list of Region entries under
 * it. Fields start as empty strings and an empty ArrayList, and the accessors only read and
 * replace them.
 */
package com.galrovel.customized.model;

import java.util.ArrayList;
import java.util.List;

public class City {
	private String id = "";
	private String province_code = "";
	private String province_name = "";
	private String city_code = "";
	private String city_name = "";
	private List<Region> Regions = new ArrayList<Region>();
	public String getCity_code() {
		return city_code;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getId() {
		return id;
	}
	public String getProvince_code() {
		return province_code;
	}
	public String getProvince_name() {
		return province_name;
	}
	public List<Region> getRegions() {
		return Regions;
	}
	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	/**
	 * Keeps the caller's list itself, so a null argument replaces the empty default and getRegions
	 * then returns null.
	 */
	public void setRegions(List<Region> regions) {
		Regions = regions;
	}
	
	
}
