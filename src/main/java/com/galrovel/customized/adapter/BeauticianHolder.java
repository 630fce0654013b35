/*
 * Caches the views of one beautician row: name, grade and count texts, an image, six individual
 * rating bars and a list to group rating bars.
 */
package com.galrovel.customized.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class BeauticianHolder {

	public TextView name;

	public TextView gradeText;
	
	public TextView count;

	public ImageView image;
	
	public RatingBar ratingPunctuality;
	
	public RatingBar ratingAttitude;
	
	public RatingBar ratingSkill;
	
	public RatingBar ratingService;
	
	public RatingBar ratingEnvironment;
	
	public RatingBar ratingOverall;
	
	/**
	 * Each holder gets its own empty list at construction, so rating bars added to one holder
	 * never appear in another.
	 */
	public List<RatingBar> ratings = new ArrayList<RatingBar>();

}
