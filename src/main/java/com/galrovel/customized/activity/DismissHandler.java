/*
 * Closes LoginActivity's loginDialog when a message whose what equals 1 arrives, and ignores any
 * other code. The no-argument Handler constructor binds this handler to the creating thread's
 * Looper.
 */
package com.galrovel.customized.activity;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
    final LoginActivity activity;

    DismissHandler(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    public final void handleMessage(Message message) {

        switch (message.what) {
            default:
                break;

            case 1:
                activity.loginDialog.dismiss();
                break;
        }
    }
}
