/*
 * Binds the message items of one message type to list rows, each showing a title, the web content,
 * a relative or absolute timestamp and an optional go view. Rows are inflated once and then
 * recycled through an ItemViewHolder kept as the view tag. The shared message type decides whether
 * the go view appears. Each row's go view gets a MessageItemClickListener that reads this
 * adapter's package-private context, items, type and parser at click time, so a later
 * setMessageItems changes what a click resolves.
 */
package com.brarirex.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.bean.MessageBean;
import com.brarirex.bean.MessageTypeRetBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageItemAdapter extends BaseAdapter {
    
    /**
     * Package-private so MessageItemClickListener can read context, items, type and parser
     * directly.
     */
    Context context;
    /**
     * The constructor replaces this initial list with the caller's list, stored by reference
     * rather than copied; getCount and every click index into it.
     */
    List<MessageBean.MessageItemBean> messageItems = new ArrayList<>();
    /**
     * One type shared by all rows; its mtc code picks both go-view visibility and the click
     * branch.
     */
    MessageTypeRetBean.MessageTypeBean messageType;
    Gson jsonParser;

    public MessageItemAdapter(Context context, List<MessageBean.MessageItemBean> messageItems, MessageTypeRetBean.MessageTypeBean messageType) {
        this.context = context;
        this.messageItems = messageItems;
        this.messageType = messageType;
        this.jsonParser = new Gson();
    }
    
    @Override
    public int getCount() {
        return messageItems.size();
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ItemViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the XML layout params of the row root are not
            // applied against viewGroup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information_adapter, null);
            holder = new ItemViewHolder();
            holder.titleView = convertView.findViewById(R.id.title);
            holder.contentView = convertView.findViewById(R.id.content);
            holder.goView = convertView.findViewById(R.id.go);
            holder.dateView = convertView.findViewById(R.id.date);
            // The holder rides on the tag so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Age in whole seconds: an item stamped 125 s ago gives time 125, falls in the minute band
        // and shows 2 before the minutes suffix. A stamp in the future makes time negative and
        // lands in the first band.
        long currentTime = System.currentTimeMillis();
        // The pattern must match getDataTime exactly, and parsing uses the default time zone; a
        // parse failure is caught below and leaves the date view's text unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long messageTime = simpleDateFormat.parse(messageItems.get(position).getDataTime()).getTime();
            long time = (currentTime - messageTime)/1000;
            if (time < 60) {
                holder.dateView.setText("刚刚");
            } else if (time < 60*60) {
                int minute = (int) (time / 60);
                holder.dateView.setText(minute + "分钟前");
            } else if (time < 60*60*24) {
                // Under a day old shows only HH:mm: splitting the yyyy-MM-dd HH:mm:ss string on
                // its one space gives the time part, whose first five characters are hours and
                // minutes.
                if (messageItems.get(position).getDataTime().contains(" ")) {
                    String[] str = messageItems.get(position).getDataTime().split(" ");
                    if (str.length == 2) {
                        holder.dateView.setText(str[1].substring(0, 5));
                    }
                }
            } else {
                // A day or older shows the date part plus HH:mm, dropping the seconds.
                if (messageItems.get(position).getDataTime().contains(" ")) {
                    String[] str = messageItems.get(position).getDataTime().split(" ");
                    if (str.length == 2) {
                        holder.dateView.setText(str[0] + " " + str[1].substring(0, 5));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.titleView.setText(messageItems.get(position).getInnersmsTitle());
        holder.contentView.setText(messageItems.get(position).getWebContent());
        // These five codes are the ones MessageItemClickListener has branches for; any other type
        // hides the go view.
        if ("DDCLTX".equals(messageType.getMtcCode()) || "DDTX".equals(messageType.getMtcCode()) || "SHFWCL".equals(messageType.getMtcCode()) || "SHFW".equals(messageType.getMtcCode()) || "HPGL".equals(messageType.getMtcCode())) {
            holder.goView.setVisibility(View.VISIBLE);
        } else {
            holder.goView.setVisibility(View.GONE);
        }
        // A fresh listener is bound on every getView with the current position, even when the go
        // view is hidden.
        holder.goView.setOnClickListener(new MessageItemClickListener(this,position));

        return convertView;
    }
    
    class ItemViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView dateView;
        private TextView goView;
        private ImageView imageView;
    }

    public List<MessageBean.MessageItemBean> getMessageItems() {
        return messageItems;
    }

    /**
     * Swaps in the new list reference and triggers a rebind of the visible rows.
     */
    public void setMessageItems(List<MessageBean.MessageItemBean> list) {
        this.messageItems = list;
        notifyDataSetChanged();
    }
}
