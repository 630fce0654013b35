/*
 * Binds each Beautician to a list row showing name, service count, three average grades in one
 * text line, an avatar, and a grade drawn as stars on one of six rating bars. The first time a row
 * is inflated, getView builds a BeauticianHolder, fills its ratings list in a fixed order and
 * keeps it in the view tag, so recycled rows skip findViewById. The constructor casts the context
 * to Activity, so it must be given an Activity. uplist only replaces the list reference.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Beautician;
import com.galrovel.customized.utils.Util;

import java.util.List;

public class BeauticianAdapter extends BaseAdapter {
	private Context context;
	private List<Beautician> beauticians;
	private Display display;
	private LayoutInflater inflater;

	public BeauticianAdapter(Context context, List<Beautician> beauticians) {
		this.context = context;
		this.beauticians = beauticians;
		inflater = LayoutInflater.from(context);
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still need a list when they are
		// called.
		return beauticians != null ? beauticians.size() : 0;
	}

	@Override
	public Beautician getItem(int arg0) {
		return beauticians.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View contentView, ViewGroup arg2) {
		BeauticianHolder holder = null;
		// Child lookups and the ratings list are set up only when a row is first inflated; a
		// recycled row already has its six bars in order.
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.beautician_list_item,
					null);

			holder = new BeauticianHolder();
			holder.name = (TextView) contentView.findViewById(R.id.beautician_name);
			holder.gradeText = (TextView) contentView
					.findViewById(R.id.gradeText);
			holder.count = (TextView) contentView.findViewById(R.id.count);
			holder.image = (ImageView) contentView
					.findViewById(R.id.avatar);
			holder.ratingService = (RatingBar) contentView
					.findViewById(R.id.ratingService);
			// Insertion order fixes the bar index used by (grade - 1) / 5: 0 service, 1 environment,
			// 2 skill, 3 punctuality, 4 overall, 5 attitude.
			holder.ratings.add(holder.ratingService);
			holder.ratingEnvironment = (RatingBar) contentView
					.findViewById(R.id.ratingEnvironment);
			holder.ratings.add(holder.ratingEnvironment);
			holder.ratingSkill = (RatingBar) contentView
					.findViewById(R.id.ratingSkill);
			holder.ratings.add(holder.ratingSkill);
			holder.ratingPunctuality = (RatingBar) contentView
					.findViewById(R.id.ratingPunctuality);
			holder.ratings.add(holder.ratingPunctuality);
			holder.ratingOverall = (RatingBar) contentView
					.findViewById(R.id.ratingOverall);
			holder.ratings.add(holder.ratingOverall);
			holder.ratingAttitude = (RatingBar) contentView
					.findViewById(R.id.ratingAttitude);
			holder.ratings.add(holder.ratingAttitude);

			contentView.setTag(holder);
		} else {
			holder = (BeauticianHolder) contentView.getTag();
		}
		Beautician beautician = beauticians.get(arg0);
		holder.name.setText(beautician.getBeautician_name());
		holder.count.setText("接单" + beautician.getService_count() + "次");
		// The rounded placeholder is set before the avatar is requested, so a recycled row does
		// not keep the previous beautician's picture.
		Bitmap placeholder = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.users_icon);
		holder.image.setImageBitmap(Util
				.getRoundedCornerBitmap(placeholder));
		holder.gradeText.setText("专业" + beautician.getProfession_avg_grade()
				+ " 沟通" + beautician.getCommunication_avg_grade() + " 守时"
				+ beautician.getPunctuality_avg_grade());
		// The model's avatar path is appended directly to the image host prefix, with no separator
		// added here.
		Util.displayImage("http://img.example" + beautician.getAvatar(),
				holder.image);

		// Each rating bar holds up to five stars; the bar at (grade - 1) / 5 shows the remainder
		int grade = (int) beautician.getGrade();
		// Zero needs its own branch, because in the loop below 0 % 5 == 0 would fill the first bar.
		// The (int) cast drops the fraction, so 7.9 counts as 7.
		if (grade == 0) {
			holder.ratings.get(0).setVisibility(View.VISIBLE);
			holder.ratings.get(0).setRating(grade);
			for (int i = 1; i < holder.ratings.size(); i++) {
				holder.ratings.get(i).setVisibility(View.GONE);
			}
		} else {
			// Every bar is hidden first and at most one is shown again, so a recycled row never
			// keeps a bar from its earlier grade. Grade 5 gives bar (5 - 1) / 5 = 0 with five
			// stars, grade 6 moves to bar 1 with one star, and grade 30 fills bar 5.
			for (int i = 0; i < holder.ratings.size(); i++) {
				holder.ratings.get(i).setVisibility(View.GONE);
				// Grade 7 shows bar 1 with 2 stars. Grade 10 has no remainder, so bar 1 shows 5.
				// Grades above 30 match no bar, and all bars stay hidden.
				if (i == ((grade - 1) / 5)) {
					if (grade % 5 != 0) {
						holder.ratings.get(i).setVisibility(View.VISIBLE);
						holder.ratings.get(i).setRating(grade % 5);
					} else {
						holder.ratings.get(i).setVisibility(View.VISIBLE);
						holder.ratings.get(i).setRating(5f);
					}
				}
			}
		}

		return contentView;
	}

	public void uplist(List<Beautician> trecords) {
		this.beauticians = trecords;
	}
}
