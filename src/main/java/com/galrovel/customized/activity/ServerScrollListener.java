/*
 * Global-layout callback that passes the scroll view's current vertical offset to
 * ServerActivity.onScroll after each layout pass.
 */
package com.galrovel.customized.activity;

import android.view.ViewTreeObserver;

final class ServerScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    ServerScrollListener(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override
    public final void onGlobalLayout() {
        this.activity.onScroll(this.activity.scrollView.getScrollY());
    }

    final ServerActivity activity;
}
