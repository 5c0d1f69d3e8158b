/*
 * Builds the one-line preview text for a chat message. Media types map to localized label strings,
 * public-content types map to an entry title, and text maps to the message body, optionally run
 * through the emoji parser. Null content and unknown type codes yield an empty string.
 */
package com.brarirex.im.sns.log;

import android.content.Context;

import com.brarirex.R;
import com.brarirex.view.emoji.util.EmojiParser;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYMessagePubContent;

public class MessageSummary {
    /**
     * Shorthand that always asks for emoji parsing of text messages.
     */
    public static CharSequence getSummary(Context context, YYMessageContent yyMessageContent) {
        return getSummary(context, yyMessageContent, true);
    }

    public static CharSequence getSummary(Context context, YYMessageContent yyMessageContent, boolean useEmoji) {
        if (yyMessageContent == null)
            return "";
        switch (yyMessageContent.getType()) {
            case 4: // file
                return context.getString(R.string.recent_file) + ' ' + yyMessageContent.getFileName();
            case 8: // image
                return context.getString(R.string.recent_image);
            case 64: // audio
                return context.getString(R.string.recent_audio);
            case 128: // location
                return context.getString(R.string.recent_location);
            case 32: // public content list: title of the entry showing a cover picture
                // Returns the first entry flagged to show a cover picture; if no entry is flagged,
                // the preview is empty rather than another entry's title.
                for (YYMessagePubContent pub : yyMessageContent.getPubContentMap()) {
                    if (pub.isShowCoverPic()) {
                        return pub.getTitle();
                    }
                }
                return "";
            case 16: // single public content
                return yyMessageContent.getMessagePubContent().getTitle();
            case 256: // share
                // No separator is added between the share label and the title, unlike the file
                // case, which inserts a space.
                return context.getString(R.string.recent_share) + yyMessageContent.getShareTitle();
            case 2: // text
                return useEmoji ? EmojiParser.parse(context, yyMessageContent.getMessage())
                        : yyMessageContent.getMessage();
            default:
                return "";
        }
    }
}
