/*
 * Turns each Comment into a row with the user name, the three grades in one line and the comment
 * text. Rows are reused through the CommentHolder stored in the view tag, and uplist swaps the
 * backing list without refreshing the view.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Comment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<Comment> comments;
	private Display display;
	private LayoutInflater inflater;

	/**
	 * The context is cast to Activity, so passing any other Context fails here with
	 * ClassCastException.
	 */
	public CommentAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
		inflater = LayoutInflater.from(context);
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem would still need a list.
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Comment getItem(int arg0) {
		return comments.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View contentView, ViewGroup arg2) {
		CommentHolder holder = null;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.comment_list_item,null);
			holder = new CommentHolder();
			holder.userName = (TextView) contentView.findViewById(R.id.userName);
			holder.gradeText = (TextView) contentView.findViewById(R.id.gradeText);
			holder.commentText = (TextView) contentView.findViewById(R.id.commentText);

			contentView.setTag(holder);
		} else {
			holder = (CommentHolder) contentView.getTag();
		}
		Comment comment = comments.get(arg0);
		holder.userName.setText(comment.getUser_name());
		// The three grades are joined to their labels with no spaces between them, unlike the
		// spaced label text built in BeauticianAdapter.
		holder.gradeText.setText("专业" + comment.getProfession_grade() + "沟通"
				+ comment.getCommunication_grade() + "守时"
				+ comment.getPunctuality_grade());
		holder.commentText.setText(comment.getComment());
		return contentView;
	}

	public void uplist(List<Comment> trecords) {
		this.comments = trecords;
	}
}
