/*
 * Holds one time slot's range text and status string.
 */
package com.galrovel.customized.model;

public class Time {

	private String time_range = "";
	private String status = "";

	
	
	public Time(String time,String status){
		this.time_range = time;
		this.status = status;
	}
	
	/**
	 * Leaves both fields as empty strings, so Schedule.isBusy does not count this slot as status
	 * "1".
	 */
	public Time() {
	}

	public String getStatus() {
		return status;
	}

	public String getTime_range() {
		return time_range;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime_range(String time_range) {
		this.time_range = time_range;
	}

}
