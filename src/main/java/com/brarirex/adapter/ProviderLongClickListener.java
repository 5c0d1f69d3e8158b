package com.brarirex.adapter;

import android.app.Dialog;
import android.view.View;

import com.brarirex.bean.MyProviderBean;
import com.brarirex.view.DialogFactory;

/**
 * Asks whether to cancel the favorite. The dialog is kept in a field so that the confirm handler
 * can close it.
 */
class ProviderLongClickListener implements View.OnLongClickListener
{
    final MyProviderBean provider;
    final ProviderListAdapter3 adapter;
    Dialog dialog;
    final int position;
    ProviderLongClickListener(ProviderListAdapter3 adapter,final MyProviderBean provider,final int position)
    {
        super();
        this.adapter = adapter;
        this.provider = provider;
        this.position = position;
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        dialog = DialogFactory.showColoredMessageDialog(adapter.context, "是否取消收藏？", -3211264, new FavoriteCancelClickListener(this));
        // Returning true consumes the long press, so releasing the finger does not also fire the
        // row's click listener.
        return true;
    }
}
