/*
 * gives the touched view focus on the first press or release of a touch, without taking the event
 */
package com.galrovel.customized.view;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener
  implements View.OnTouchListener
{
  final WebViewEx webView;
  
  FocusOnTouchListener(WebViewEx paramWebViewEx)
  {
    this.webView = paramWebViewEx;
  }
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      if (!paramView.hasFocus()) {
        paramView.requestFocus();
      }
      break;
    default:
      break;
    }
    // false leaves the event unconsumed, so the view's own touch handling still runs after focus
    // is requested
    return false;
  }
}
