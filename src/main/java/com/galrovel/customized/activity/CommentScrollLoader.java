/*
 * Loads pages of comments into CommentActivity's list as ListViewContral scrolls. doInBackground
 * fetches one page of 30 for the beautician held in RagdollApplication.mBeautician and parses the
 * Result array. onPostExecute appends that page to activity.comments and refreshes commentAdapter.
 * It also turns off further loading once the limit is reached.
 */
package com.galrovel.customized.activity;

import com.google.gson.Gson;
import com.galrovel.customized.RagdollApplication;
import com.galrovel.customized.model.Comment;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.ListViewContral;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentScrollLoader
  implements ListViewContral.ScrollInterface
{
  final CommentActivity activity;

  CommentScrollLoader(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  /**
   * Pages above 4 return null at once. A failed reply, an unparsable reply or any exception
   * returns null after a 500 ms wait. A good page also waits 500 ms before it is returned.
   */
  private List<Comment> loadComments(Integer page)
  {
    // Only the first pages are loaded
    if (page.intValue() > 4)
      return null;
    try
    {
      // If mBeautician is null the resulting exception is caught by the outer handler, and the
      // page comes back as null.
      String str = YQClient.GetComment("30", String.valueOf(page), RagdollApplication.mBeautician.getBeautician_id());
      Gson localGson = new Gson();
      if (str != null)
        try
        {
          JSONObject localJSONObject = new JSONObject(str);
          if (localJSONObject.getInt("IsSuccess") == 1)
          {
            List localList = localGson.fromJson(localJSONObject.getString("Result"), new CommentListType(this).getType());
            Thread.sleep(500L);
            return localList;
          }
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
        }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    try
    {
      Thread.sleep(500L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    return null;
  }

  @Override
  public final Object doInBackground(Integer page)
  {
    return loadComments(page);
  }

  @Override
  public final void onPostExecute(Object paramObject)
  {
    if ((paramObject != null) && (!paramObject.equals("Faild")) && (!paramObject.equals("[]")))
    {
      List localList = (List)paramObject;
      this.activity.comments.addAll(localList);
      // Two limits end loading: a total of 40 or more, or a short page. For example, pages of 30
      // and then 12 stop after the second page on both counts.
      if (this.activity.comments.size() >= 40)
        this.activity.listViewContral.setHasDataServer(false);
      if (localList.size() < 30)
        this.activity.listViewContral.setHasDataServer(false);
      // The adapter receives the full gathered list, not just the new page, before
      // notifyDataSetChanged.
      this.activity.commentAdapter.uplist(this.activity.comments);
      this.activity.commentAdapter.notifyDataSetChanged();
    }
  }
}
