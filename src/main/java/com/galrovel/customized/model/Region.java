/*
 * Holds a numeric code and a name with plain getters and setters.
 */
package com.galrovel.customized.model;

public class Region {
	private int Code = 0;
	private String name = "";

	public int getCode() {
		return Code;
	}

	public String getName() {
		return name;
	}

	public void setCode(int code) {
		Code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The output is labelled "State" and lists the Code and name fields.
	 */
	@Override
	public String toString() {
		return "State [Code=" + Code + ", name=" + name + "]";
	}

}
