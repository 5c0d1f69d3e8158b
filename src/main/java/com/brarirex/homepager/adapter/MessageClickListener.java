/*
 * Click handler for one message row that opens MessageDetailActivity with the row's showUrl under
 * the "url" extra, using the adapter's context to start it.
 */
package com.brarirex.homepager.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.InformationBeanSY;
import com.brarirex.homepager.activity.MessageDetailActivity;

class MessageClickListener implements View.OnClickListener {

    //发起点击事件的adapter
    final MessageFocusAdapter adapter;

    /**
     * The bean is captured when the row is bound, so the click opens that bean's URL even if the
     * row is later recycled.
     */
    final InformationBeanSY.retDatas item;

    MessageClickListener(MessageFocusAdapter adapter, InformationBeanSY.retDatas bean) {

        this.adapter = adapter;
        item = bean;
    }

    @Override
    public void onClick(View v) {
        //打开消息详情界面
            Intent intent = new Intent(this.adapter.context, MessageDetailActivity.class);
            // The same showUrl also supplies the row's thumbnail in MessageFocusAdapter.
            intent.putExtra("url", item.getShowUrl());
        this.adapter.context.startActivity(intent);
    }

}
