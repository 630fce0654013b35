/*
 * Holds one value of an attribute: its ID, its text and a description. Each is a String that
 * starts empty rather than null and is read and replaced only through the getters and setters.
 */
package com.galrovel.customized.model;

public class AttributeValue {
	private String attribute_value_id = "";               //属性值ID
	private String attribute_value = "";                  //属性值
	private String attribute_value_desc = "";             //描述
	
	public String getAttribute_value() {
		return attribute_value;
	}
	public String getAttribute_value_desc() {
		return attribute_value_desc;
	}
	public String getAttribute_value_id() {
		return attribute_value_id;
	}
	public void setAttribute_value(String attribute_value) {
		this.attribute_value = attribute_value;
	}
	public void setAttribute_value_desc(String attribute_value_desc) {
		this.attribute_value_desc = attribute_value_desc;
	}
	public void setAttribute_value_id(String attribute_value_id) {
		this.attribute_value_id = attribute_value_id;
	}
	
}
