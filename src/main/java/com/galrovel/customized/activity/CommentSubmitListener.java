package com.galrovel.customized.activity;

import android.view.View;

/**
 * Submit button of ADDCommentActivity: sends the ratings and the comment.
 */
final class CommentSubmitListener implements View.OnClickListener {
    CommentSubmitListener(ADDCommentActivity addCommentActivity) {
        this.activity = addCommentActivity;
    }

    @Override
    public final void onClick(View view) {
        ADDCommentActivity.submitComment(this.activity);
    }

    final ADDCommentActivity activity;
}
