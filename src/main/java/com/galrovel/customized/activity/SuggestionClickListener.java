/*
 * Click handler that calls SuggestionActivity.submitSuggestion.
 */
package com.galrovel.customized.activity;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener {
    SuggestionClickListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitSuggestion();
    }

    final SuggestionActivity activity;
}
