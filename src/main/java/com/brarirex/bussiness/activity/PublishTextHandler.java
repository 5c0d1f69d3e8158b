/*
 * For messages with what 1, shows msg.obj as the publish screen's category text;
 * DetailTextRunnable sends messages of this kind.
 */
package com.brarirex.bussiness.activity;

import android.os.Handler;
import android.os.Message;

class PublishTextHandler
  extends Handler
{
  final PublishSourcing sourcing;
  
  PublishTextHandler(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void handleMessage(Message msg)
  {
    String name = (String)msg.obj;
    if (msg.what == 1) {
      this.sourcing.categoryText.setText(name);
    }
  }
}
