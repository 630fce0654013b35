// Stand-in for the Alipay SDK (PayTask): Alipay billing is not rebuilt. pay answers unpaid - a
// result "resultStatus={6001};memo={...};result={}" (6001: payment not completed) - unless a test
// has called answerForTests to have it answer another status, such as "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String NOT_PAID = "6001";

	private static volatile String testStatus;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		String status = testStatus;
		if (status == null) {
			return "resultStatus={" + NOT_PAID + "};memo={no payment service here: not paid};result={}";
		}
		return "resultStatus={" + status + "};memo={};result={}";
	}

	/** Test hook only: makes pay answer the given resultStatus; null restores the unpaid answer. */
	public static void answerForTests(String resultStatus) {
		testStatus = resultStatus;
	}
}
