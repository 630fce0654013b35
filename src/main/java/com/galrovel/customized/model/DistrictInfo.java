/*
 * Holds one district's code and name plus its list of StreetInfo entries, the items in a CityInfo
 * district list. All three fields start null until their setters run, so readers must check for
 * null.
 */
package com.galrovel.customized.model;

import java.util.List;

/**
 * 用于存放区和区下的街道
 *
 */
public class DistrictInfo {
	
	private String district_code;
	
	private String district_name;
	
	private List<StreetInfo> street_list;

	public String getDistrict_code() {
		return district_code;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public List<StreetInfo> getStreet_list() {
		return street_list;
	}

	public void setDistrict_code(String district_code) {
		this.district_code = district_code;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public void setStreet_list(List<StreetInfo> street_list) {
		this.street_list = street_list;
	}


}
