package com.galrovel.customized.data;

public enum MessageType {
	
	/**
	 * WebService Request
	 */
	WEBSERVICE,
	
	/**
	 * HTTP Request
	 */
	HTTP
}
