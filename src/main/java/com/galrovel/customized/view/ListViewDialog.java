/*
 * Shows a title-less dialog that holds a ListView and a cancel button from dialog_lvtitle, with
 * its window sized to wrap its content. No adapter or click listener is attached here, so the
 * caller fills the list and wires the button through the getters.
 */
package com.galrovel.customized.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.galrovel.customized.R;

public class ListViewDialog extends Dialog{
	private ListView spinner;
	private Button cancel_button;
	
	
	public ListViewDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_lvtitle);
		// These lookups run before the try block, so they are assigned even if window sizing
		// throws.
		spinner = (ListView) findViewById(R.id.dialog_list);
		cancel_button = (Button) findViewById(R.id.cancel_button);
        try {
        	ViewGroup.LayoutParams params = getWindow().getAttributes(); 
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			// The cast holds because getAttributes returns WindowManager.LayoutParams. An
			// exception is ignored and leaves the window at its default size.
			getWindow().setAttributes((WindowManager.LayoutParams) params); 
		} catch (Exception e) {
		}
    }
	
	@Override
	protected void onStop() {
		Log.e("dialog onStop", "dialog onStop+++++++++++++++++++++++++++");
	}
	
	public ListView getmSpinner() {
		return spinner;
	}

	public void setmSpinner(ListView mSpinner) {
		this.spinner = mSpinner;
	}

	public Button getCancel_button() {
		return cancel_button;
	}

	public void setCancel_button(Button cancel_button) {
		this.cancel_button = cancel_button;
	}
	
}
