/*
 * A dialog without a title bar that shows the ListView from mvc_spinner_dialog, with its window
 * sized to wrap its content. The three titles and mClass are plain values kept for callers; the
 * dialog itself never reads them.
 */
package com.galrovel.customized.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.galrovel.customized.R;

public class SpinnerDialog extends Dialog {

	private String title1;
	private String title2;
	private String title3;
	private int mClass;
	private ListView mSpinner;

	public String getTitle1() {
		return title1;
	}

	public String getTitle2() {
		return title2;
	}

	public String getTitle3() {
		return title3;
	}

	public int getmClass() {
		return mClass;
	}

	public ListView getmSpinner() {
		return mSpinner;
	}

	@Override
	protected void onStop() {
		Log.e("dialog onStop", "dialog onStop+++++++++++++++++++++++++++");
	};

	public SpinnerDialog(Context context, int resId) {
		super(context, resId);

		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mvc_spinner_dialog);
		// setmSpinner only replaces this reference, not the view shown in the layout.
		mSpinner = (ListView) this.findViewById(R.id.id_spinner);

		// Any failure while resizing the window is swallowed, leaving the dialog at its theme's
		// default size.
		try {
			WindowManager.LayoutParams parms = getWindow().getAttributes();

			parms.height = WindowManager.LayoutParams.WRAP_CONTENT;
			parms.width = WindowManager.LayoutParams.WRAP_CONTENT;

			getWindow().setAttributes(parms);
		} catch (Exception e) {
		}

	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public void setmClass(int mClass) {
		this.mClass = mClass;
	}

	public void setmSpinner(ListView mSpinner) {
		this.mSpinner = mSpinner;
	}

}
