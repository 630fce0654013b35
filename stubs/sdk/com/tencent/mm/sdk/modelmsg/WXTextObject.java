// Stand-in for the WeChat SDK (WXTextObject): plain-text content of a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject {

	public String text;
}
