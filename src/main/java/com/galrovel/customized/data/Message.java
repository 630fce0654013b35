/*
 * Describes one request, either a web service call with a namespace, a method name and
 * PropertyInfo parameters, or an HTTP call with a url and a string parameter map; type records
 * which kind it is. The nameSpace and url fields start with web service defaults, and the
 * two-argument constructor replaces url for HTTP use.
 */
package com.galrovel.customized.data;

import java.io.Serializable;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;

public class Message implements Serializable{

	private static final long serialVersionUID = -4255543975635512851L;
	
	private MessageType type;
	
	/**
	 * NameSpace
	 */
	private String nameSpace ="http://www.service.example/services";
	
	/**
	 * Address URL
	 */
	private String url = "http://ws.service.example/MobileOnlineService.asmx";
	/**
	 * Method
	 */
	private String methodName;
	
	private PropertyInfo[] params;
	
	/**
	 * Stays null unless it is set by the two-argument constructor or setHttpParams; DataService
	 * iterates over it, so an HTTP send needs it set, even to an empty map.
	 */
	private Map<String, String> httpParams;
	
	public Message() {
	}
	
	public Message(String methodName) {
		this.methodName = methodName;
	}
	
	public Message(String url , Map<String, String> httpParams) {
		this.url = url;
		this.httpParams = httpParams;
	}
	
	
	public Map<String, String> getHttpParams() {
		return httpParams;
	}

	public String getMethodName() {
		return methodName;
	}
	
	public String getNameSpace() {
		return nameSpace;
	}

	public PropertyInfo[] getParams() {
		return params;
	}
	
	public MessageType getType() {
		return type;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setHttpParams(Map<String, String> httpParams) {
		this.httpParams = httpParams;
	}
	
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}
	
	public void setParams(PropertyInfo[] params) {
		this.params = params;
	}
	
	public void setType(MessageType type) {
		this.type = type;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}
