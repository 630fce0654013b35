/*
 * Splits the raw result into key={value} parts and keeps only resultStatus and result; a missing
 * or malformed part leaves its field empty.
 */
package com.galrovel.customized;

/**
 * 解析支付宝支付结果字符串：resultStatus={9000};memo={...};result={...}
 * 缺少的部分取 ""。
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// The lookbehind splits only at a ";" right after "}", so "result={a;b}" stays one part.
		for (String part : rawResult.split("(?<=\\});")) {
			int start = part.indexOf("={");
			int end = part.lastIndexOf('}');
			if (start < 0 || end < start) {
				continue;
			}
			String key = part.substring(0, start).trim();
			String value = part.substring(start + 2, end);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
