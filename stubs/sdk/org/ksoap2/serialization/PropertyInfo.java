// Stand-in for the ksoap2 library (PropertyInfo): the name and value of one property of a SOAP
// object; SoapObject.getPropertyInfo fills it in.
package org.ksoap2.serialization;

import java.io.Serializable;

public class PropertyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	String name;

	Object value;

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
