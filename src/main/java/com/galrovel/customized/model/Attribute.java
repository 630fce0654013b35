/*
 * Holds one attribute as an ID, a name and its list of AttributeValue entries, each field starting
 * non-null: the strings as empty text and the list as an empty ArrayList.
 */
package com.galrovel.customized.model;

import java.util.ArrayList;
import java.util.List;

public class Attribute {
	private String attribute_id = "";                       //属性ID
	private String attribute_name = "";                     //属性名称
	private List<AttributeValue> attribute_value_list = new ArrayList<AttributeValue>(); //属性值列表
	
	public String getAttribute_id() {
		return attribute_id;
	}
	public String getAttribute_name() {
		return attribute_name;
	}
	public List<AttributeValue> getAttribute_value_list() {
		return attribute_value_list;
	}
	public void setAttribute_id(String attribute_id) {
		this.attribute_id = attribute_id;
	}
	public void setAttribute_name(String attribute_name) {
		this.attribute_name = attribute_name;
	}
	/**
	 * Keeps the caller's list itself, so a null argument replaces the empty default and
	 * getAttribute_value_list then returns null.
	 */
	public void setAttribute_value_list(List<AttributeValue> attribute_value_list) {
		this.attribute_value_list = attribute_value_list;
	}
	
}
