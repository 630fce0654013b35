/*
 * Fetches one order's detail off the UI thread and writes the reply's order.order_id back into
 * ADDCommentActivity.orderId. doInBackground returns the raw reply text from YQClient.OrderDetail.
 * onPostExecute closes the activity's loadingDialog and then parses that text.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the order detail for orderId and replaces orderId with the order_id from the
 * reply.
 */
final class AddCommentOrderTask extends AsyncTask
{
  /**
   * Set only after a successful reply: result holds the Result object and order holds its nested
   * order object.
   */
  private JSONObject result;
  private JSONObject order;
  final ADDCommentActivity activity;

  AddCommentOrderTask(ADDCommentActivity paramADDCommentActivity)
  {
    this.activity = paramADDCommentActivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // orderId is read here, before onPostExecute overwrites it.
    return YQClient.OrderDetail(this.activity.orderId);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String str= (String)paramObject;
    // The dialog closes before any check, so it also goes away when the reply is null or cannot be
    // parsed.
    this.activity.loadingDialog.dismiss();
    // A null reply or the literal text "null" is dropped with no toast.
    if ((str != null) && (!str.equals("null")))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(str);
        if (localJSONObject.getInt("IsSuccess") == 1)
        {
          this.result = localJSONObject.getJSONObject("Result");
          // A missing order or order_id leaves orderId unchanged.
          try
          {
            this.order = this.result.getJSONObject("order");
            this.activity.orderId = this.order.getString("order_id");
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
        else
        {
          // Any IsSuccess other than 1 shows the server's ErrorMsg; a missing ErrorMsg throws
          // JSONException, which the catch below logs.
          LocalUtils.showToast(this.activity, localJSONObject.getString("ErrorMsg"));
        }
      }
      catch (JsonSyntaxException localJsonSyntaxException)
      {
        localJsonSyntaxException.printStackTrace();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
  }
}
