/*
 * Groups a date with its Time slots.
 */
package com.galrovel.customized.model;

import java.util.List;

public class Schedule {
	private String date = "";
	private List<Time> times;
	private String isBusy;

	public String getDate() {
		return date;
	}

	public List<Time> getTimes() {
		return times;
	}

	/**
	 * Counts slots whose status equals "1": four or more give "闲" and fewer give "忙". The result
	 * overwrites any value from setBusy, and setTimes must have stored a non-null list first.
	 */
	public String isBusy() {
		int timeCount = 0;
		for (int i = 0; i < times.size(); i++) {
			if (times.get(i).getStatus().equals("1")) {
				timeCount += 1;
			}
		}
		if (timeCount >= 4) {
			isBusy = "闲";
		} else {
			isBusy = "忙";
		}
		return isBusy;
	}

	public void setBusy(String isBusy) {
		this.isBusy = isBusy;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTimes(List<Time> times) {
		this.times = times;
	}

}
