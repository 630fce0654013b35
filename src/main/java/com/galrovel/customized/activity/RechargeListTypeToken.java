/*
 * Gson type token for List<Recharge>, used by AmountChangesTask; the TypeToken subclass keeps the
 * element type readable at runtime.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Recharge;

import java.util.List;

final class RechargeListTypeToken extends TypeToken<List<Recharge>> {
    final AmountChangesTask task;

    RechargeListTypeToken(AmountChangesTask amountChangesTask) {
        super();
        task = amountChangesTask;
    }
}
