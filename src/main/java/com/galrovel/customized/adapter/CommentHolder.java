package com.galrovel.customized.adapter;

import android.widget.TextView;

/**
 * Caches the three text views of one comment row.
 */
final class CommentHolder {
	public TextView userName;
	public TextView gradeText;
	public TextView commentText;
}
