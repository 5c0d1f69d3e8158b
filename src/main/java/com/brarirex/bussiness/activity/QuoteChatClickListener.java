/*
 * Opens a chat with the quote's shop. When no user id is set, it shows a toast and opens
 * LoginActivity instead.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.member.login.activity.LoginActivity;

class QuoteChatClickListener
  implements View.OnClickListener
{
  final QuoteDetailActivity activity;
  
  QuoteChatClickListener(QuoteDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    // TextUtils.isEmpty treats a null user id the same as an empty one.
    if (TextUtils.isEmpty(this.activity.userId))
    {
      Toast.makeText(this.activity, "你还未进行登陆,请先登录", Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(this.activity, LoginActivity.class);
      this.activity.startActivity(intent);
      return;
    }
    ChatLauncher.startChat(this.activity, this.activity.shopId, null, "opsPicDetailMaker", 0);
  }
}
