package com.brarirex.bussiness.activity;

import android.os.Message;

/**
 * Looks up the category name for categoryId off the main thread and posts it as message what == 1.
 */
class DetailTextRunnable
  implements Runnable
{
  final SourceDetailRequestListener listener;
  
  DetailTextRunnable(SourceDetailRequestListener paramSourceDetailRequestListener)
  {
    this.listener = paramSourceDetailRequestListener;
  }
  
  public void run()
  {
    String str = this.listener.sourcing.dialogHelper.getName(this.listener.sourcing.categoryId);
    Message localMessage = Message.obtain();
    localMessage.what = 1;
    localMessage.obj = str;
    // The message is sent through the activity handler so the TextView is set on the main thread.
    this.listener.sourcing.handler.sendMessage(localMessage);
  }
}
