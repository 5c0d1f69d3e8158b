/*
 * Binds the list of message types to rows that show an icon, the type name, the latest message
 * text, a timestamp and an unread bubble. Three parallel arrays map each type to its icon: the
 * index where both the type's code and its name match selects the drawable, and the last slot
 * serves as the default. Rows are inflated once and recycled through a TypeViewHolder kept as the
 * view tag, and setMessageTypes swaps the backing list and rebinds.
 */
package com.brarirex.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.MessageTypeRetBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageTypeAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, stored by reference;
     * getCount and getView index into it.
     */
    private List<MessageTypeRetBean.MessageTypeBean> messageTypes = new ArrayList<>();
    /**
     * mtcCodes, mtcNames and icons are parallel: each holds 17 entries, and entry i of each
     * belongs together. The default is the last entry, index 16, which the hard-coded fallback
     * index relies on. A new type therefore goes at the same index in all three arrays, with the
     * default kept last.
     */
    private String[] mtcCodes = {
            "SGSJ",
            "CFL",
            "DDCLTX",
            "DDTX",
            "FWGL",
            "GXGXBG",
            "HPGL",
            "SJXX",
            "SPGL",
            "SHFW",
            "SHFWCL",
            "XXGG",
            "XSSJ",
            "XMJR",
            "XYGL",
            "TPKJ",
            "默认图标"
    };
    private String[] mtcNames = {
            "采购商机",
            "处罚类",
            "订单处理提醒",
            "订单提醒",
            "服务管理",
            "供销关系变更",
            "货品管理",
            "商机管理",
            "商铺管理",
            "售后服务",
            "售后服务处理",
            "系统公告",
            "销售商机",
            "小Me介入",
            "信用管理",
            "图片空间",
            "默认图标"
    };

    /**
     * Drawable ids in the same order as mtcCodes and mtcNames; icons[16] is the fallback.
     */
    private int [] icons = {
            R.drawable.message0,
            R.drawable.message1,
            R.drawable.message2,
            R.drawable.message3,
            R.drawable.message4,
            R.drawable.message5,
            R.drawable.message6,
            R.drawable.message7,
            R.drawable.message8,
            R.drawable.message9,
            R.drawable.message10,
            R.drawable.message11,
            R.drawable.message12,
            R.drawable.message13,
            R.drawable.message14,
            R.drawable.message15,
            R.drawable.message16
    };

    private Context context;
    public MessageTypeAdapter(Context context, List<MessageTypeRetBean.MessageTypeBean> list) {
        this.context = context;
        this.messageTypes = list;
    }

    @Override
    public int getCount() {
        return messageTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TypeViewHolder holder;
        if (convertView == null) {
            // A null parent means the XML layout params of the row root are not applied against
            // viewGroup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_informationtype_list_adapter, null);
            holder = new TypeViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_message_title);
            holder.contentView = convertView.findViewById(R.id.tv_message_text);
            holder.bubbleView = convertView.findViewById(R.id.tv_message_bubble);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.iconView = convertView.findViewById(R.id.iv_message);
            // Caching the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }

        // falls back to the default icon when name and code match no entry
        int index = 16;
        // Both strings must match at the same i. A type with code HPGL and name mtcNames[6] gets
        // icons[6], message6, while code HPGL with any other name keeps the default. The loop
        // stops at the first match.
        for (int i = 0; i < mtcNames.length; i++) {
            if (mtcNames[i].equals(messageTypes.get(position).getMtcName())
                    && mtcCodes[i].equals(messageTypes.get(position).getMtcCode())) {
                index = i;
                break;
            }
        }
        holder.iconView.setImageResource(icons[index]);

        // Same age bands as the item rows, applied to getLastDate: under 60 s the 刚刚 label, under
        // an hour whole minutes (3599 s gives 59), under a day HH:mm, otherwise yyyy-MM-dd HH:mm.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long messageTime = simpleDateFormat.parse(messageTypes.get(position).getLastDate()).getTime();
            long time = (currentTime - messageTime)/1000;
            if (time < 60) {
                holder.timeView.setText("刚刚");
            } else if (time < 60*60) {
                int minute = (int) (time / 60);
                holder.timeView.setText(minute + "分钟前");
            } else if (time < 60*60*24) {
                if (messageTypes.get(position).getLastDate().contains(" ")) {
                    String[] str = messageTypes.get(position).getLastDate().split(" ");
                    if (str.length == 2) {
                        holder.timeView.setText(str[1].substring(0, 5));
                    }
                }
            } else {
                if (messageTypes.get(position).getLastDate().contains(" ")) {
                    String[] str = messageTypes.get(position).getLastDate().split(" ");
                    if (str.length == 2) {
                        holder.timeView.setText(str[0] + " " + str[1].substring(0, 5));
                    }
                }
            }
        } catch (Exception e) {
            // A last date that fails to parse ends here after the stack trace is printed, and the
            // time view keeps its previous text.
            e.printStackTrace();
        }
        holder.titleView.setText(messageTypes.get(position).getMtcName());
        holder.contentView.setText(messageTypes.get(position).getLastInnerSMS());
        // The unread count is compared as the string "0". INVISIBLE keeps the bubble's space so
        // the row layout does not shift, and any other value, null included, shows the bubble.
        if ("0".equals(messageTypes.get(position).getUnReadCount())) {
            holder.bubbleView.setVisibility(View.INVISIBLE);
        } else {
            holder.bubbleView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class TypeViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView bubbleView;
        private TextView timeView;
        private ImageView iconView;
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<MessageTypeRetBean.MessageTypeBean> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(List<MessageTypeRetBean.MessageTypeBean> list) {
        // Replaces the list reference, then asks the list view to rebind.
        this.messageTypes = list;
        notifyDataSetChanged();
    }
}
