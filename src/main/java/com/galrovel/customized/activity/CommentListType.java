/*
 * Captures List<Comment> as a Gson type so that CommentScrollLoader can parse a Result array into
 * comments.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Comment;

import java.util.List;

final class CommentListType extends TypeToken<List<Comment>>
{
  final CommentScrollLoader loader;

  CommentListType(CommentScrollLoader paramCommentScrollLoader)
  {
    this.loader = paramCommentScrollLoader;
  }
}
