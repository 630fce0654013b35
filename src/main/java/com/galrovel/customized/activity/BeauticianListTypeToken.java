/*
 * Gives Gson the generic type List<Beautician> through getType(), so BeauticianLoader can parse
 * the Result field into a typed list.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Beautician;

import java.util.List;

final class BeauticianListTypeToken extends TypeToken<List<Beautician>> {
	final BeauticianLoader loader;

	BeauticianListTypeToken(BeauticianLoader beauticianloader) {
		super();
		loader = beauticianloader;
	}
}
