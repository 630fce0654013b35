/*
 * Listens for clicks on the district quick-action widget that LoadDistrictTask sets up, keeping a
 * reference to that task.
 */
package com.galrovel.customized.activity;

import com.galrovel.customized.view.QuickActionWidget;

final class QuickActionClickListener implements QuickActionWidget.OnQuickActionClickListener {
	final LoadDistrictTask task;

	QuickActionClickListener(LoadDistrictTask loaddistricttask) {
		super();
		task = loaddistricttask;
	}

	public final void onQuickActionClicked(QuickActionWidget quickactionwidget,
			int i) {
	}
}
