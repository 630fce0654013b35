package com.galrovel.customized.adapter;

import android.widget.TextView;

/**
 * Caches three text views of one info row.
 */
final class CommentHolder {
	public TextView userName;
	public TextView gradeText;
	public TextView commentText;
}
