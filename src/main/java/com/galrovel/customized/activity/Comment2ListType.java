/*
 * Captures List<Comment> as a Gson type so that Comment2ScrollLoader can parse a Result array into
 * comments.
 */
package com.galrovel.customized.activity;

import com.google.gson.reflect.TypeToken;
import com.galrovel.customized.model.Comment;

import java.util.List;

final class Comment2ListType extends TypeToken<List<Comment>>
{
  final Comment2ScrollLoader loader;

  Comment2ListType(Comment2ScrollLoader paramComment2ScrollLoader)
  {
    this.loader = paramComment2ScrollLoader;
  }
}
