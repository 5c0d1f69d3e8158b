package com.brarirex.im.sns.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.im.sns.log.DateFormatter;
import com.brarirex.im.sns.log.MessageSummary;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.util.common.YMStringUtils;

import java.util.Date;
import java.util.List;

/**
 * Recent-conversation list; each row shows the peer's name, avatar, last message summary, time,
 * unread badge, mute and pin state.
 */
public class RecentChatAdapter extends BaseAdapter {

    private static class RecentChatHolder {
        ImageView icon;
        TextView name;
        TextView time;
        TextView msg;
        TextView unreadCount;
        View iconArea;
        View noMessage;
        View contentView;
    }

    public RecentChatAdapter(Context context) {
        this.context = context;
        init();
    }

    private List<YYRecentChat> chats;
    private Context context;
    private LayoutInflater inflater;
    private ImageCacheLoader imageLoader;


    private void init() {
        this.inflater = LayoutInflater.from(this.context);
        this.imageLoader = new ImageCacheLoader(this.context, true, 1, 40);
        this.imageLoader.createCacheWork();
    }

    @Override
    public int getCount() {
        // Chats may be unset before setChats, so a null list counts as empty.
        return this.chats == null ? 0 : this.chats.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range or unset data gives null, which bindView treats as nothing to bind.
        return (this.chats == null || this.chats.size() <= i) ? null : this.chats.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0, so stable ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = newView(viewgroup);
        }
        bindView(view, i);
        return view;
    }

    public View newView(ViewGroup viewgroup) {
        // Inflated with no parent, so root layout params from the XML are dropped.
        View view = this.inflater.inflate(R.layout.recent_listview_item, null);
        RecentChatHolder recentchatholder = createHolder(view);
        view.setTag(R.string.viewholder, recentchatholder);
        return view;
    }

    public void bindView(View view, int i) {
        YYRecentChat zresulttable = (YYRecentChat) getItem(i);
        // Skipped rows keep the content of the recycled view they reuse.
        if (zresulttable == null) {
            return;
        }
        RecentChatHolder recentchatholder = getHolder(view);
        String userId;
        // Direction 1 means the peer is the recipient; otherwise the peer is the sender. Mute, pin
        // and public-account lookups all use this peer id.
        if (zresulttable.getDirection().intValue() == 1) {
            userId = zresulttable.getToId();
        } else {
            userId = zresulttable.getFromId();
        }
        // A peer id is checked as both a single chat and a group, so either setting marks the row.
        boolean msgNoDisturb = (YYIMChatManager.getInstance().IsChatMsgNoDistub(userId))
                || (YYIMChatManager.getInstance().IsChatGroupMsgNoDistub(userId));
        if (msgNoDisturb) {
            recentchatholder.noMessage.setVisibility(View.VISIBLE);
        } else {
            recentchatholder.noMessage.setVisibility(View.GONE);
        }
        boolean isTopMsg = (YYIMChatManager.getInstance().IsChatGroupMsgTop(userId))
                || (YYIMChatManager.getInstance().IsChatMsgTop(userId));
        if (isTopMsg) {
            // The pinned tint is partly transparent, and clear for other rows, so recycled views
            // never keep an old tint.
            recentchatholder.contentView.setBackgroundColor(Color.parseColor("#66EDECEC"));
        } else {
            recentchatholder.contentView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        String userName = "";
        String icon = "";
        YYUser user = zresulttable.getUser();
        if (user != null) {
            userName = user.getName();
            icon = user.getAvatar();
        }
        YYRoster roster = zresulttable.getRoster();
        user = zresulttable.getUser();
        // A roster name beats the user's own name; the user's avatar is always used.
        if ((roster != null) && (!TextUtils.isEmpty(roster.getName()))) {
            userName = roster.getName();
        } else if ((user != null) && (!TextUtils.isEmpty(user.getName()))) {
            userName = user.getName();
        }
        // Group chats do not set icon or name here, so those rows keep whatever the recycled view
        // showed.
        if (!"groupchat".equals(zresulttable.getChat_type())) {
            if ("systemchat".equals(zresulttable.getChat_type())) {
                recentchatholder.icon.setImageResource(R.drawable.icon_system_message);
                // Time is hidden for system and public-account rows but never shown again, so a
                // recycled view can keep it hidden for a normal chat.
                recentchatholder.time.setVisibility(View.GONE);
                recentchatholder.name.setText("系统消息");
            } else if ("pubaccountchat".equals(zresulttable.getChat_type())) {
                recentchatholder.icon.setImageResource(R.drawable.contact_organization);
                recentchatholder.time.setVisibility(View.GONE);
                YYPubAccount pubAccountItem = YYIMChatManager.getInstance().queryPubAccount(userId);
                if (pubAccountItem != null)
                    recentchatholder.name.setText(pubAccountItem.getName());
            } else {
                String url = ChatLauncher.getAvatarUrl(icon);
                if (TextUtils.isEmpty(url)) {
                    recentchatholder.icon.setImageResource(com.brarirex.R.drawable.me_head_user_icon);
                } else {
                    this.imageLoader.load(url, recentchatholder.icon);
                }
                recentchatholder.name.setText(userName);
            }
        }
        // Type 1001 rows add member-event text for specific states 100 to 103 and 200 after the
        // summary; without a user the message text is not set at all.
        if (zresulttable.getType().equals(1001)) {
            if (user != null) {
                YYMessageContent message = zresulttable.getChatContent();
                String msg = "";
                String name = "";
                msg = msg + MessageSummary.getSummary(context,zresulttable.getChatContent());
                if (101 == zresulttable.getSpecificState()) {
                    name = "";
                    YYUser zuser = YYIMChatManager.getInstance().queryUser(message.getOppId());
                    if (zuser != null) {
                        name = zuser.getName();
                    }
                    msg = msg + name + " 退出了房间";
                } else if (102 == zresulttable.getSpecificState()) {
                    name = "";
                    String hand = "";
                    // The acting member is shown as "你" when it is the signed-in user.
                    if (message.getOppId().equals(YYIMSessionManager.getInstance().getUserId())) {
                        name = "你";
                    } else {
                        YYUser zuser = YYIMChatManager.getInstance().queryUser(message.getOppId());
                        if (zuser != null) {
                            name = zuser.getName();
                        }
                    }
                    YYUser zuserhand = YYIMChatManager.getInstance().queryUser(message.getOperHand());
                    if (zuserhand != null) {
                        hand = zuserhand.getName();
                    }
                    msg = msg + name + "邀请" + hand + "加入了房间";

                } else if (100 == zresulttable.getSpecificState()) {
                    name = "";
                    YYUser zuser = YYIMChatManager.getInstance().queryUser(message.getOppId());
                    if (zuser != null) {
                        name = zuser.getName();
                    }
                    msg = msg + name + "加入了房间";

                } else if (103 == zresulttable.getSpecificState()) {
                    name = "";
                    String hand = "";
                    if (message.getOppId().equals(YYIMSessionManager.getInstance().getUserId())) {
                        name = "你";
                    } else {
                        YYUser zuser = YYIMChatManager.getInstance().queryUser(message.getOppId());
                        if (zuser != null) {
                            name = zuser.getName();
                        }
                    }
                    YYUser zuserhand = YYIMChatManager.getInstance().queryUser(message.getOperHand());
                    if (zuserhand != null) {
                        hand = zuserhand.getName();
                    }
                    msg = msg + name + "将" + hand + "踢出了房间";

                } else if (200 == zresulttable.getSpecificState()) {
                    msg = msg + "你已添加了" + userName + ",现在可以开始聊天了";
                }
                // The at-mention prefix passed to initStyle must match the text exactly, including
                // the space in this branch, or the red style is not applied.
                if (zresulttable.getAtCount() > 0) {
                    String msgText = "[有人@我] " + msg;
                    recentchatholder.msg.setText(YMStringUtils.initStyle(msgText, "[有人@我] ", Color.RED));
                } else {
                    recentchatholder.msg.setText(msg);
                }
            }
        } else {
            if (zresulttable.getAtCount() > 0) {
                String msgText = "[有人@我]" + MessageSummary.getSummary(context,zresulttable.getChatContent());
                recentchatholder.msg.setText(YMStringUtils.initStyle(msgText, "[有人@我]", Color.RED));
            } else {
                recentchatholder.msg.setText(MessageSummary.getSummary(context,zresulttable.getChatContent()));
            }
        }
        recentchatholder.time.setText(DateFormatter.format(new Date(zresulttable.getDate())));
        recentchatholder.unreadCount.setText(String.valueOf(zresulttable.getNewmsg_count()));
        // The count text is always set, but the badge is shown only for a positive count.
        recentchatholder.unreadCount.setVisibility(zresulttable.getNewmsg_count() <= 0 ? View.GONE : View.VISIBLE);
        // Keeps the badge drawn above the overlapping avatar.
        recentchatholder.unreadCount.bringToFront();
        recentchatholder.iconArea.setOnClickListener(new RecentChatClickListener(this));
    }

    private RecentChatHolder createHolder(View view) {
        RecentChatHolder recentchatholder = new RecentChatHolder();
        recentchatholder.icon = (ImageView) view.findViewById(R.id.icon);
        recentchatholder.name = (TextView) view.findViewById(R.id.recent_list_item_name);
        recentchatholder.time = (TextView) view.findViewById(R.id.recent_list_item_time);
        recentchatholder.msg = (TextView) view.findViewById(R.id.recent_list_item_msg);
        recentchatholder.unreadCount = (TextView) view.findViewById(R.id.unreadmsg);
        recentchatholder.iconArea = view.findViewById(R.id.icon_area);
        recentchatholder.noMessage = view.findViewById(R.id.recent_list_item_nomessage);
        recentchatholder.contentView = view.findViewById(R.id.recent_chat_item_content);
        return recentchatholder;
    }

    /**
     * Rebuilds the holder for views without a tag, so views not made by newView still bind.
     */
    private RecentChatHolder getHolder(View view) {
        RecentChatHolder recentchatholder = (RecentChatHolder) view.getTag(R.string.viewholder);
        if (recentchatholder == null) {
            recentchatholder = createHolder(view);
            view.setTag(R.string.viewholder, recentchatholder);
        }
        return recentchatholder;
    }

    public List<YYRecentChat> getChats() {
        return this.chats;
    }

    /**
     * Takes the list as given; call notifyDataSetChanged afterwards to redraw.
     */
    public void setChats(List<YYRecentChat> list) {
        this.chats = list;
    }
}
