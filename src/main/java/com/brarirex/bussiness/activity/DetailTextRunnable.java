/*
 * Looks up the name for sourcing.categoryId through dialogHelper on the thread that runs it, then
 * sends that name to the activity's handler as a message with what 1.
 */
package com.brarirex.bussiness.activity;

import android.os.Message;

class DetailTextRunnable
  implements Runnable
{
  final SourceDetailRequestListener listener;
  
  DetailTextRunnable(SourceDetailRequestListener listener)
  {
    this.listener = listener;
  }
  
  public void run()
  {
    String name = this.listener.sourcing.dialogHelper.getName(this.listener.sourcing.categoryId);
    Message message = Message.obtain();
    message.what = 1;
    message.obj = name;
    this.listener.sourcing.handler.sendMessage(message);
  }
}
