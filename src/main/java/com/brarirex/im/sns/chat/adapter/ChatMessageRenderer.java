/*
 * Base for the per-kind chat row renderers. The adapter calls createView and then bindView for
 * each row, and when usesHolder is true it expects the row's tag to be a ChatItemHolder. It also
 * gives subclasses a shared delete confirmation.
 */
package com.brarirex.im.sns.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.view.widget.CustomDialog;
import com.galnovex.sns.im.entity.YYMessage;

public abstract class ChatMessageRenderer {
	private Context context;

	public ChatMessageRenderer(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * getContext must be an Activity for the cast; the positive button deletes msg through
	 * DeleteChatClickListener, and the negative one runs DialogCancelListener.
	 */
	public void showDeleteDialog(final YYMessage msg, final boolean isDynamic, boolean flag, boolean deleteRemote) {
		new CustomDialog.Builder((Activity)getContext()).setTitle(R.string.delete)
        .setMessage(this.context.getResources().getString(R.string.deleteChat_text, "")).setPositiveButton(android.R.string.yes, new DeleteChatClickListener(msg))
        .setNegativeButton(android.R.string.no, new DialogCancelListener()).create().show();
	}

	public abstract View createView(View convertView, ViewGroup parent);

	public abstract View bindView(View view, YYMessage message);

	public abstract int getViewType();

	public boolean usesHolder() {
		return true;
	}
}
