/*
 * Holds what one action entry shows: a main Drawable in mDrawable, an optional second Drawable in
 * nDrawable and a title in mTitle. The overloaded constructors differ only in whether each part
 * arrives as a resource ID, looked up through the Context's Resources, or as a ready object.
 */
package com.galrovel.customized.model;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public class QuickAction {
	public Drawable mDrawable;
	public Drawable nDrawable; 
	public CharSequence mTitle;
	WeakReference<View> mView;

	/**
	 * A drawableId1 of 0 skips the lookup and leaves nDrawable null. drawableId is always looked
	 * up, so it must be a real resource ID or Resources throws a NotFoundException.
	 */
	public QuickAction(Context context, int drawableId,int drawableId1, int titleId) {
		mDrawable = context.getResources().getDrawable(drawableId);
		if (drawableId1 != 0) {
			nDrawable = context.getResources().getDrawable(drawableId1);
		}
		mTitle = context.getResources().getString(titleId);
	}
	public QuickAction(Context context, int drawableId,int drawableId1, CharSequence title) {
		mDrawable = context.getResources().getDrawable(drawableId);
		if (drawableId1 != 0) {
			nDrawable = context.getResources().getDrawable(drawableId1);
		}
		mTitle = title;
	}
	public QuickAction(Context context, BitmapDrawable bitmapDrawable, int drawableId, int titleId) {
		mDrawable = bitmapDrawable;
		if (drawableId != 0) {
			nDrawable = context.getResources().getDrawable(drawableId);
		}
		mTitle = context.getResources().getString(titleId);
	}
	public QuickAction(Context context, BitmapDrawable bitmapDrawable, int drawableId, String title) {
		mDrawable = bitmapDrawable;
		if (drawableId != 0) {
			nDrawable = context.getResources().getDrawable(drawableId);
		}
		mTitle = title;
	}
	public QuickAction(Context context, Drawable drawable, Drawable drawable2, int titleId) {
		mDrawable = drawable;
		nDrawable = drawable2;
		mTitle = context.getResources().getString(titleId);
	}
	public QuickAction(Drawable drawable, Drawable drawable2, CharSequence title) {
		mDrawable = drawable;
		nDrawable = drawable2;
		mTitle = title;
	}
	/**
	 * Both Drawables stay null, so only the title is set.
	 */
	public QuickAction(Context context, String title) {
		mTitle = title;
	}

}
