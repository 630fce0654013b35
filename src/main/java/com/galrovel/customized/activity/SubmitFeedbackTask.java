/*
 * Sends the user's feedback text and contact fields from SuggestionActivity to the server. On
 * success it shows a thank-you toast and closes the screen; otherwise it shows the server's
 * ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.galrovel.customized.R;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitFeedbackTask extends AsyncTask {
	final SuggestionActivity activity;

	SubmitFeedbackTask(SuggestionActivity suggestionactivity) {
		super();
		activity = suggestionactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		// The text and user id are read into the activity's fields right before the request.
		activity.content = activity.feedbackInput.getText().toString();
		activity.userId = Util.getString(activity, "user_id");
		return YQClient.Feedback(activity.userId,
				activity.contactPhone, activity.contactEmail,
				activity.contactQq, activity.contactAddress,
				activity.contactCity, activity.contactDistrict,
				activity.content);
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.loadingDialog.dismiss();
		try {
			// Only null is filtered here; the text "null" fails to parse and falls into the
			// exception handlers, which leave the screen open without any message.
			if (s != null) {
				JSONObject jsonobject = new JSONObject(s);
				if (jsonobject.getInt("IsSuccess") == 1) {
					LocalUtils.showToast(activity, "您的意见已经提交，谢谢！");
					activity.finish();
					activity.overridePendingTransition(0,R.anim.push_right_out);
				} else {
					LocalUtils.showToast(activity,
							jsonobject.getString("ErrorMsg"));
				}
				// The raw reply is logged after either branch.
				LogUtils.Log("recommands", s);
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
	}

}
