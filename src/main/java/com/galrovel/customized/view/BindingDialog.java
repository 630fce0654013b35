/*
 * Builds a title-less dialog from the dialog_viewbinding layout and shrinks its window to wrap its
 * content. Each of its two buttons gets a listener object that receives the dialog itself. Callers
 * use the getters to reach the text view, the edit field and the buttons, to fill in text or read
 * what was typed.
 */
package com.galrovel.customized.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrovel.customized.R;

public class BindingDialog extends Dialog{
	private Button submit_button;
	private Button cancel_button;
	private TextView tv;
	private EditText edittv;
	
	
	/**
	 * The theme goes to Dialog; the cancelable argument is not read here. requestWindowFeature
	 * must run before setContentView, because Android rejects window features once content is set.
	 */
	public BindingDialog(Context context, int theme,
                         boolean cancelable) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_viewbinding);
		
        // An exception anywhere in this block is caught and ignored, so any field not yet assigned
        // at that point stays null and its getter returns null.
        try {
        	// getAttributes returns a WindowManager.LayoutParams, so the cast back in
        	// setAttributes holds.
        	ViewGroup.LayoutParams params = getWindow().getAttributes(); 
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			getWindow().setAttributes((WindowManager.LayoutParams) params); 
			submit_button = (Button) findViewById(R.id.submit_button);
			cancel_button = (Button) findViewById(R.id.cancel_button);
			tv =  (TextView) findViewById(R.id.textview0);
			edittv = (EditText) findViewById(R.id.order_edit);
			submit_button.setOnClickListener(new BindingDialogCancelListener(this));
			cancel_button.setOnClickListener(new BindingDialogDismissListener(this));
		} catch (Exception e) {}
    }
	
	@Override
	protected void onStop() {
		Log.e("dialog onStop", "dialog onStop+++++++++++++++++++++++++++");
	}
	
	public EditText getEdittv() {
		return edittv;
	}

	public TextView getTv() {
		return tv;
	}

	public void setTv(TextView tv) {
		this.tv = tv;
	}

	public Button getCancel_button() {
		return cancel_button;
	}

	public Button getSubmit_button() {
		return submit_button;
	}

	public void setSubmit_button(Button submit_button) {
		this.submit_button = submit_button;
	}

	public void setEdittv(EditText edittv) {
		this.edittv = edittv;
	}

	/**
	 * getsubmit_button and setsubmit_button read and write the same field as getSubmit_button and
	 * setSubmit_button.
	 */
	public Button getsubmit_button() {
		return submit_button;
	}

	public void setsubmit_button(Button submit_button) {
		this.submit_button = submit_button;
	}

	public void setCancel_button(Button cancel_button) {
		this.cancel_button = cancel_button;
	}
	
}
