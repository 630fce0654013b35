/*
 * Holds a city name with its list of DistrictInfo entries; unlike City, both fields start null
 * until a setter runs, so callers must check before use.
 */
package com.galrovel.customized.model;

import java.util.List;

/**
 * 用于存放城市、及该城市下的区和区下的街道
 *
 */
public class CityInfo{
	
	private String city_name;
	
	private List<DistrictInfo> districts;

	public String getCity_name() {
		return city_name;
	}

	public List<DistrictInfo> getDistricts() {
		return districts;
	}

	public void setCity_name(String cityName) {
		city_name = cityName;
	}

	public void setDistricts(List<DistrictInfo> districts) {
		this.districts = districts;
	}
	

}
