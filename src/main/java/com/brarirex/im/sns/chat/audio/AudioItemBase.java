/*
 * Binds an audio message onto a recycled chat row for both the left and right variants. It fills
 * the holder made by the subclass's createView, sizes the bubble from the clip duration, and
 * attaches fresh tap and long-press listeners for the current message.
 */
package com.brarirex.im.sns.chat.audio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.common.DensityUtils;

public abstract class AudioItemBase extends ChatMessageRenderer {

    public AudioItemBase(Context context) {
        super(context);
    }

    @Override
    public View bindView(View view, YYMessage msg) {
        Object tag = view.getTag();

        // Rows whose tag is not an AudioViewHolder are returned untouched.
        if (tag instanceof AudioViewHolder) {
            AudioViewHolder holder = (AudioViewHolder)tag;

            // Only direction 0 with specific status 0 shows the dot; every other case hides it
            // explicitly, since a recycled row may still be showing it.
            if (msg.getDirection() == 0 && msg.getSpecific_status() == 0) {
                holder.unreadDot.setVisibility(View.VISIBLE);
            }
            else {
                holder.unreadDot.setVisibility(View.GONE);
            }

            // A duration of 12 is shown as 12 followed by a double quote.
            holder.durationText.setText(msg.getChatContent().getDuration() + "\"");
            ViewGroup.LayoutParams layoutParams = holder.audioLayout.getLayoutParams();

            // Bubble width grows with the duration, capped at 60% of the screen width
            layoutParams.width = getContext()
                    .getResources().getDimensionPixelSize(R.dimen.chat_item_audio_width)
                    + DensityUtils.dipTopx(getContext(),
                    msg.getChatContent().getDuration() * 3.0f);
            // Example: on a 1080-pixel-wide screen the cap is (int)(1080 × 0.6) = 648, so a
            // 10-second clip adds dipTopx(30) to the base dimension and is clamped only if the sum
            // passes 648.
            int screenWidth = (int)(DensityUtils.getScreenWidth(getContext()) * 0.6);

            if (layoutParams.width > screenWidth) {
                layoutParams.width = screenWidth;
            }

            holder.audioLayout.setLayoutParams(layoutParams);
            holder.audioLayout.setVisibility(View.VISIBLE);
            // New listeners are made on every bind so that a reused row acts on its current
            // message, not the one it first showed.
            holder.audioLayout.setOnClickListener(
                    new AudioClickListener(this, msg, holder));
            holder.audioLayout.setOnLongClickListener(
                    new AudioLongClickListener(this, msg));
        }

        return view;
    }
}
