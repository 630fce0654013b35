/*
 * Gives Gson the generic type List<Address> through getType(), so LoadAddressListTask can turn the
 * server's Result string into a typed list.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Address;

import java.util.List;

final class AddressListTypeToken extends TypeToken<List<Address>> {
	final LoadAddressListTask task;

	AddressListTypeToken(LoadAddressListTask loadaddresslisttask) {
		super();
		task = loadaddresslisttask;
	}
}
