/*
 * Submits a review for ADDCommentActivity's order. doInBackground gathers the three ratings, the
 * comment text and the saved user_id into the activity's fields, then passes them with orderId to
 * YQClient.SubmitComment. onPostExecute dismisses the loading dialog. On IsSuccess 1 it broadcasts
 * "ADDComment", shows a thanks toast and finishes the screen with a slide-out; otherwise it shows
 * the server's ErrorMsg.
 */
package com.galrovel.customized.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.galrovel.customized.R;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitCommentTask extends AsyncTask {
    final ADDCommentActivity activity;

    SubmitCommentTask(ADDCommentActivity addCommentActivity) {
        super();
        activity = addCommentActivity;
    }

    protected final Object doInBackground(Object params[]) {
        // The int cast drops the fraction, so a rating of 3.5 is sent as "3".
        activity.punctualityGrade = (new StringBuilder(String.valueOf((int) activity.ratingBarFirst
                .getRating()))).toString();
        activity.professionGrade = (new StringBuilder(String.valueOf((int) activity.ratingBarSecond
                .getRating()))).toString();
        activity.communicationGrade = (new StringBuilder(String.valueOf((int) activity.ratingBarThird
                .getRating()))).toString();
        activity.commentText = activity.commentInput.getText().toString();
        activity.userId = Util.getString(activity, "user_id");
        return YQClient.SubmitComment(activity.orderId, activity.userId, activity.punctualityGrade,
                activity.professionGrade, activity.communicationGrade, activity.commentText);
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        activity.loadingDialog.dismiss();
        JSONObject json;
        try {
            // A null reply returns after the dialog is already gone, with no message.
            if (response == null) {
                return;
            }

            json = new JSONObject(response);
            if (json.getInt("IsSuccess") == 1) {
                Intent intent = new Intent("ADDComment");
                activity.sendBroadcast(intent);
                LocalUtils.showToast(activity, "您的意见已经提交，谢谢！");
                activity.finish();
                activity.overridePendingTransition(0, R.anim.base_slide_right_out);
            } else {
                LocalUtils.showToast(activity, json.getString("ErrorMsg"));
            }
            // Logged for both outcomes, but skipped when parsing or a field read throws.
            LogUtils.Log("recommands", response);
        } catch (JSONException e) {
            // Malformed JSON or a missing field ends the handler silently, and the screen stays
            // open.
            return;
        } catch (Exception e) {
            return;
        }

    }
}
