/*
 * Backs the chat list: it keeps the ordered messages, picks a renderer for each message kind and
 * direction, and fills the shared row parts (date, avatar, name, resend and upload state) through
 * a ChatItemHolder. Renderers are created lazily and cached by view type. The image and file
 * sublists are derived on demand and dropped on every change. The current user comes from local
 * data or an asynchronous load that refreshes through the handler.
 */
package com.brarirex.im.sns.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarirex.R;
import com.brarirex.im.sns.chat.audio.LeftAudioItem;
import com.brarirex.im.sns.chat.audio.RightAudioItem;
import com.brarirex.im.sns.chat.file.LeftFileItem;
import com.brarirex.im.sns.chat.file.RightFileItem;
import com.brarirex.im.sns.chat.image.LeftImageItem;
import com.brarirex.im.sns.chat.image.RightImageItem;
import com.brarirex.im.sns.chat.item.LeftTextItem;
import com.brarirex.im.sns.chat.item.RightTextItem;
import com.brarirex.im.sns.chat.location.LeftLocationItem;
import com.brarirex.im.sns.chat.location.RightLocationItem;
import com.brarirex.im.sns.chat.prompt.PromptItem;
import com.brarirex.im.sns.chat.share.LeftShareItem;
import com.brarirex.im.sns.chat.share.RightShareItem;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.im.sns.log.TimeFormatUtils;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends BaseAdapter {

    private static final int MESSAGE_GAP_MS = 60000; // 1 minute

    protected Context context;

    /**
     * Rows in display order; getView, getItemViewType and isWithinGap all index into it by
     * position.
     */
    private List<YYMessage> messages = new ArrayList<YYMessage>();
    /**
     * Lazily built filtered copies of messages; null means stale, and the getters rebuild them on
     * the next call.
     */
    private List<YYMessage> imageMessages = new ArrayList<YYMessage>();
    private List<YYMessage> fileMessages = new ArrayList<YYMessage>();

    /**
     * One renderer per view type ordinal, filled on first use; kinds with no renderer are never
     * stored.
     */
    private Map<Integer, ChatMessageRenderer> renderers = new HashMap<Integer, ChatMessageRenderer>();

    private ImageCacheLoader historyLoader;

    /**
     * Package-visible so UserLoadCallback can set it; while null, sent rows pass an empty URL to
     * the avatar loader.
     */
    YYUser currentUser;

    /**
     * Created on the constructing thread's looper, so the refresh it posts runs on that thread.
     */
    UpdateHandler handler = new UpdateHandler(this);

    public ChatMessageAdapter(Context context) {
        this.context = context;

        // One loader serves every row's avatar; createCacheWork runs right after, before any row
        // can call load.
        historyLoader = new ImageCacheLoader(this.context, true, 1, 40);

        historyLoader.createCacheWork();

        // A remote load starts only if the user is missing locally; its callback sets currentUser
        // and posts what 0 to refresh the list.
        currentUser = YYIMChatManager.getInstance().queryUser(YYIMSessionManager.getInstance().getUserId());

        if (currentUser == null) {
            YYIMChatManager.getInstance().loadUser(YYIMSessionManager.getInstance().getUserId(), new UserLoadCallback(this));
        }
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return messages.get(position).get_id();
    }

    /**
     * Appending marks both sublists stale, because a new image or file message would otherwise be
     * missing from them.
     */
    public void addMessage(YYMessage msg) {
        messages.add(msg);

        imageMessages = null;
        fileMessages = null;

        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later addMessage or prependMessages calls change that
     * list too.
     */
    public void setMessages(List<YYMessage> msgs) {
        messages = msgs;

        imageMessages = null;
        fileMessages = null;

        notifyDataSetChanged();
    }

    /**
     * Puts the batch ahead of the current rows in its own order and marks the sublists stale; this
     * method does not call notifyDataSetChanged.
     */
    public void prependMessages(List<YYMessage> msgs) {
        messages.addAll(0, msgs);

        imageMessages = null;
        fileMessages = null;

    }

    public List<YYMessage> getMessages() {
        return messages;
    }

    /**
     * Builds the type-8 list once and returns the same instance until a change marks it stale; a
     * list handed out earlier is not updated after that.
     */
    public List<YYMessage> getImageMessages() {
        if (imageMessages == null) {
            imageMessages = new ArrayList<YYMessage>();

            for (YYMessage m : messages) {
                // 8: image message
                if (m.getType() == 8) {
                    imageMessages.add(m);
                }
            }
        }

        return imageMessages;
    }

    public List<YYMessage> getFileMessages() {
        if (fileMessages == null) {
            fileMessages = new ArrayList<YYMessage>();

            for (YYMessage m : messages) {
                // 4: file message
                if (m.getType() == 4) {
                    fileMessages.add(m);
                }
            }
        }

        return fileMessages;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (messages == null || messages.size() <= position) {
            throw new IllegalStateException("couldn't get data for position " + position);
        }

        final YYMessage message = messages.get(position);

        ChatMessageRenderer renderer = this.getRenderer(message);

        // Types with no renderer get an empty row (or their recycled one), never a null view.
        if (renderer != null) {

            // ListView hands back only a row of the same view type, so createView sees its own
            // layout when it reuses convertView.
            convertView = renderer.createView(convertView, parent);
            renderer.bindView(convertView, message);

            // The tag is cast to ChatItemHolder, so a renderer whose usesHolder is true must set
            // that tag in createView.
            if (renderer.usesHolder()) {
                ChatItemHolder holder = (ChatItemHolder) convertView.getTag();
                updateItemView(position, message, holder);
            }

        } else if (convertView == null) {
            convertView = new View(context);
        }

        return convertView;
    }

    /**
     * Example: an image message with direction 1 resolves to ordinal 5; the first such row creates
     * a RightImageItem and stores it under 5, and later rows reuse it. Codes 1002, 16 and 32
     * resolve to a view type but get no renderer, so the lookup is retried on every such row.
     */
    private ChatMessageRenderer getRenderer(YYMessage message) {
        int viewType = MessageType.resolveViewType(message.getType(), message.getDirection());

        ChatMessageRenderer renderer = renderers.get(Integer.valueOf(viewType));

        if (renderer == null) {
            renderer = createRenderer(message);

            if (renderer != null) {
                renderers.put(Integer.valueOf(viewType), renderer);
            }
        }

        return renderer;
    }

    // direction 1: sent by the current user, rendered on the right
    private ChatMessageRenderer createRenderer(YYMessage message) {
        // Any direction other than 1 gets the left renderer, which matches
        // MessageType.resolveViewType; the two switches must agree so that a cached renderer fits
        // its key.
        switch (message.getType()) {
        case 2:
            return (message.getDirection() == 1) ? new RightTextItem(context) : new LeftTextItem(
                    context);
        case 256:
            return (message.getDirection() == 1) ? new RightShareItem(context) : new LeftShareItem(
                    context);
        case 128:
            return (message.getDirection() == 1) ? new RightLocationItem(context)
                    : new LeftLocationItem(context);
        case 64:
            return (message.getDirection() == 1) ? new RightAudioItem(context) : new LeftAudioItem(
                    context);
        case 8:
            return (message.getDirection() == 1) ? new RightImageItem(context) : new LeftImageItem(
                    context);
        case 4:
            return (message.getDirection() == 1) ? new RightFileItem(context) : new LeftFileItem(
                    context);

        case 1001:

            return new PromptItem(context);
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every ordinal that resolveViewType returns is below this count of 18, as getItemViewType
        // requires.
        return MessageType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        YYMessage message = messages.get(position);

        return MessageType.resolveViewType(message.getType(), message.getDirection());
    }

    private void updateItemView(int position, YYMessage message, ChatItemHolder holder) {
        // 时间显示逻辑
        boolean withinGap = isWithinGap(position, message.getDate());

        holder.dateText.setText(TimeFormatUtils.formatMessageTime(message.getDate()));

        // Example: the previous message is at 1,000,000 and this one at 1,030,000; the difference
        // is 30,000, under the 60,000 gap, so the date is hidden. At 1,070,000 it would show. Both
        // branches set the visibility because rows are recycled.
        if (holder.dateText != null && withinGap) {
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
        }
        // 头像显示逻辑
        if ((holder.frame != null) && (message.getDirection() == 0)) {
            // Received rows pick an avatar in this order: protocol account by sender, system
            // account by peer, public-account chat, then the sender's own avatar.
            if (ChatLauncher.isProtocolAccount(message.getFromId())) {
                holder.photo.setImageResource(R.drawable.me_protocal_icon);
            } else if (ChatLauncher.isSystemAccount(message.getOppoId())) {
                holder.photo.setImageResource(R.drawable.icon_system_message);
            } else if ("pubaccountchat".equals(message.getChat_type())) {// 单主公众号，二维展示的图片是写死的，
                holder.photo.setImageResource(R.drawable.contact_organization);
            } else {
            	
            	YYUser yyuser = message.getUser();
            	
                String photoUrl = "";
                String userName = "";
                if(yyuser != null){
                	photoUrl = yyuser.getAvatar();
                	userName = yyuser.getName();
                }
                
                photoUrl = ChatLauncher.getAvatarUrl(photoUrl);
                if (TextUtils.isEmpty(photoUrl)) {
                    holder.photo.setImageResource(R.drawable.me_head_user_icon);
                } else {
                    historyLoader.load(photoUrl, holder.photo);
                }
                // The name shows only in group chats where the chat manager allows it for this
                // sender; otherwise it is hidden, so a recycled row drops any old name.
                if ("groupchat".equalsIgnoreCase(message.getChat_type())
                        && YYIMChatManager.getInstance().IsChatGroupMsgshowName(message.getFromId())) {
                        holder.usernameText.setText(userName);
                    holder.usernameText.setVisibility(View.VISIBLE);
                } else {
                    holder.usernameText.setVisibility(View.GONE);
                }
            }
        } else if (holder.frame != null) {
            if (currentUser != null) {
            	String avatar = currentUser.getAvatar();
                String photoUrl = ChatLauncher.getAvatarUrl(avatar);
                if (TextUtils.isEmpty(photoUrl)) {
                    holder.photo.setImageResource(R.drawable.me_head_user_icon);
                } else {
                    historyLoader.load(photoUrl, holder.photo);
                }
            } else {
                historyLoader.load("", holder.photo);
            }
            holder.usernameText.setVisibility(View.GONE);
        }

        if ((holder.photo != null) && (message.getDirection() == 0)
                &&! ChatLauncher.isSystemAccount(message.getOppoId())) {
            holder.photo.setOnClickListener(new AvatarClickListener(this));
        }

        // 信息发送状态显示逻辑 (status 1: sending failed)
        if ((holder.resendIcon != null) && (message.getDirection() == 1)
                && (message.getStatus() == 1)) {
            // Status 1 counts only on sent rows; the listener carries this message so the resend
            // goes to the right record.
            holder.resendIcon.setVisibility(View.VISIBLE);
            holder.resendIcon.setOnClickListener(new ResendClickListener(this, message));
        } else if (holder.resendIcon != null) {
            holder.resendIcon.setVisibility(View.GONE);
        }

        // resource status 3: uploading
        if ((holder.loadingBar != null) && (message.getRes_status() == 3)) {
            holder.loadingBar.setVisibility(View.VISIBLE);
        } else if (holder.loadingBar != null) {
            holder.loadingBar.setVisibility(View.GONE);
        }
    }

    private boolean isWithinGap(int position, long timestamp) {
        // The first row has no predecessor, so it always shows its date; every later row is
        // compared only with the row directly above it.
        return (position > 0) && (timestamp - messages.get(position - 1).getDate() < MESSAGE_GAP_MS);
    }

    /**
     * Read directly by ResendClickListener, so it must be set before any resend icon is tapped.
     */
    ResendListener resendListener;

    public void setResendListener(ResendListener listener) {
        this.resendListener = listener;
    }

    public static interface ResendListener {
        /**
         * Receives the message's _id, not its pid.
         */
        public void onResend(int pId);
    }

    /**
     * Holds the adapter weakly so that queued messages do not keep it reachable.
     */
    static class UpdateHandler extends Handler {
        private WeakReference<ChatMessageAdapter> adapterRef;

        public UpdateHandler(ChatMessageAdapter adapter){
            this.adapterRef = new WeakReference<ChatMessageAdapter>(adapter);
        }

        public ChatMessageAdapter getAdapter() {
            return adapterRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what 0 is handled, and it refreshes the list; other codes, such as the 1 that
            // UserLoadCallback posts with an error text, fall through.
            switch (msg.what) {
            case 0:
                this.getAdapter().notifyDataSetChanged();

                break;
            }
        }
    }

}
