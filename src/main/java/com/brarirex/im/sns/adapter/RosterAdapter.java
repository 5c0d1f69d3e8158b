/*
 * Shows the contact roster as a list grouped by initial letter, with optional multi-choice
 * checkboxes whose selected and locked state come from UserSelectAdapter. refresh and
 * setSearchKeyword load contacts from YYIMRosterManager, either all of them or those matching the
 * current keyword. fillRosters wraps each contact in a RosterIndex, sorts by letter with '#' last,
 * replaces the list and notifies the view. getView draws a letter header only where the letter
 * changes from the row above. getPositionForSection maps an index-bar character to the first row
 * with that letter.
 */
package com.brarirex.im.sns.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.file.RosterIndex;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RosterAdapter extends UserSelectAdapter implements SectionIndexer {
    /**
     * A non-empty value makes refresh re-run the keyword search instead of loading all contacts.
     */
    private String searchKeyword;
    private ImageCacheLoader imageLoader;
    private Context context;
    private LayoutInflater inflater;

    private List<RosterIndex> rosters = new ArrayList<>();

    public RosterAdapter(Context context, boolean multiChoice) {
        super(multiChoice);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The loader is built once per adapter and then used for every avatar in getView.
        this.imageLoader = new ImageCacheLoader(this.context, true, 1, 40);
        this.imageLoader.createCacheWork();
    }

    public RosterAdapter(Context context) {
        this(context, false);
    }


    /**
     * Re-runs whichever query is active. Exceptions while loading all rosters are only printed, so
     * the previous list stays on screen.
     */
    public void refresh() {
        if (!TextUtils.isEmpty(this.searchKeyword)) {
            setSearchKeyword(this.searchKeyword);
            return;
        }
        Log.i("rosterAdapter", ": requery ----" + Thread.currentThread().getName());
        try {
            List<YYRoster> rostersQ = YYIMRosterManager.getInstance().getRosters();
            fillRosters(rostersQ);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty keyword clears the search and falls back to refresh. A non-empty keyword
     * never calls refresh, so the two methods cannot loop. Unlike refresh, this method lets
     * exceptions propagate.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        if (TextUtils.isEmpty(this.searchKeyword)) {
            refresh();
            return;
        }
        String keyword = this.searchKeyword;
        Log.i("rosterAdapter", ": requery ----" + Thread.currentThread().getName());
        List<YYRoster> rostersQ = YYIMRosterManager.getInstance().getRostersByKey(keyword);
        fillRosters(rostersQ);
    }

    private void fillRosters(List<YYRoster> rostersQ) {
        Log.i("rosterAdapter", "genRosters: ----" + Thread.currentThread().getName());
        // The listener gets the query size before sorting; it equals the final count because each
        // roster becomes exactly one entry.
        if (countListener != null) {
            countListener.onCountChanged(rostersQ.size());
        }
        List<RosterIndex> sortRosters = new ArrayList<>();
        for (YYRoster roster : rostersQ) {
            RosterIndex rosterTmp = new RosterIndex(roster);
            sortRosters.add(rosterTmp);
        }

        // Collections.sort is stable, so contacts with the same letter keep the order the manager
        // returned them in.
        Collections.sort(sortRosters, new RosterComparator());
        // The list is replaced with a new list object rather than edited in place.
        this.rosters = sortRosters;

        int count = sortRosters.size();
        AppLog.logError(RosterAdapter.class, "联系人条数为：" + count + "人！！！");
        notifyDataSetChanged();
    }
    /**
     * Optional; while it is null, no count callbacks are made.
     */
    private RosterAdapter.OnCountChangedListener countListener;

    public void setCountListener(RosterAdapter.OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangedListener {
        public abstract void onCountChanged(int count);
    }


    @Override
    public int getCount() {
        return rosters.size();
    }

    @Override
    public RosterIndex getItem(int position) {
        return getRosterItem(position);
    }

    public RosterIndex getRosterItem(int position) {
        return rosters.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RosterIndex rosterIndex = rosters.get(position);
        Character letter = rosterIndex.getLetter();
        YYRoster roster = rosterIndex.getRoster();
        YYUser user = rosterIndex.getRoster().getUser();

        RosterHolder holder = null;
        if (view == null) {
            holder = new RosterHolder();
            view = this.inflater.inflate(R.layout.friend_group_list_item, parent, false);
            holder.letter = (TextView) view.findViewById(R.id.letter_name);
            holder.avatar = (ImageView) view.findViewById(R.id.friend_icon);
            holder.name = (TextView) view.findViewById(R.id.friend_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.friend_choose_checkbox);
            holder.info = (TextView) view.findViewById(R.id.friend_info);
            holder.stateView = view.findViewById(R.id.friend_state);
            view.setTag(R.string.HOLDER_TAG_VIEW_HOLDER, holder);
        } else {
            holder = (RosterHolder) view.getTag(R.string.HOLDER_TAG_VIEW_HOLDER);
        }

        // A header letter shows on row 0 and on any row whose letter differs from the row above.
        // For example, letters A, A, B show headers on rows 0 and 2.
        if (position == 0) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(String.valueOf(letter));
        } else {
            Character preLetter = rosters.get(position - 1).getLetter();
            if (letter.equals(preLetter)) {
                holder.letter.setVisibility(View.GONE);
            } else {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(String.valueOf(letter));
            }
        }

        // The roster's display name takes priority over the user's own name.
        if (!TextUtils.isEmpty(roster.getName())) {
            holder.name.setText(roster.getName());
        } else if (user != null && !TextUtils.isEmpty(user.getName())) {
            holder.name.setText(user.getName());
        }

        // Info joins duty and org unit with a middle dot; for example, duty Engineer and unit
        // Sales give "Engineer·Sales". With neither set, the line is hidden.
        String info = "";
        if (user != null && !TextUtils.isEmpty(user.getDuty())) {
            info += user.getDuty();
        }
        if (user != null && !TextUtils.isEmpty(user.getOrg_unit())) {
            if (!TextUtils.isEmpty(info)) {
                info += "·";
            }
            info += user.getOrg_unit();
        }
        if (TextUtils.isEmpty(info)) {
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(info);
        }

        // An empty avatar URL falls back to the default head icon.
        String url = ChatLauncher.getAvatarUrl(roster.getIcon());
        if (TextUtils.isEmpty(url)) {
            holder.avatar.setImageResource(R.drawable.me_head_user_icon);
        } else {
            this.imageLoader.load(url, holder.avatar);
        }
        if (!ChatLauncher.isSelf(roster.getId())) {
            holder.avatar.setOnClickListener(new RosterAvatarClickListener(this));
        }
        // The state view is shown for offline contacts and hidden for online ones.
        if (roster.isOnLine())
            holder.stateView.setVisibility(View.GONE);
        else
            holder.stateView.setVisibility(View.VISIBLE);

        // Locked contacts appear checked and disabled and get no check listener. Other contacts
        // mirror isSelected and update the selection through RosterCheckClickListener.
        if (getMultiChoice()) {
            if (isLocked(roster.getId())) {
                holder.checkBox.setEnabled(false);
                holder.checkBox.setChecked(true);
            } else {

                holder.checkBox.setEnabled(true);
                holder.checkBox.setChecked(isSelected(roster.getId()));
                holder.checkBox.setOnClickListener(new RosterCheckClickListener(this, roster));
            }
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This special value maps to the top row.
        if (sectionIndex == 8593) {
            return 0;
        }
        // A linear scan returns the first row whose letter code equals sectionIndex; for example,
        // 66 matches the first 'B' row. It returns -1 when no contact has that letter.
        for (int i = 0; i < getCount(); i++) {
            if (rosters.get(i).getLetter().charValue() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Raw Comparator over RosterIndex that compares letters only, so the order within a letter is
     * left to the stable sort.
     */
    class RosterComparator implements Comparator {

        @Override
        public int compare(Object rosterObject1, Object rosterObject2) {
            return compareRosters((RosterIndex) rosterObject1, (RosterIndex) rosterObject2);
        }

        public int compareRosters(RosterIndex roster1, RosterIndex roster2) {
            // '#' always sorts after real letters; two '#' entries compare as equal.
            if ('#' == roster1.getLetter().charValue() && '#' == roster2.getLetter().charValue()) {
                return 0;
            } else if ('#' == roster1.getLetter().charValue()) {
                return 1;
            } else if ('#' == roster2.getLetter().charValue()) {
                return -1;
            } else {
                // All other letters compare by char code.
                return roster1.getLetter().compareTo(roster2.getLetter());
            }
        }
    }

    static class RosterHolder {
        TextView letter;
        ImageView avatar;
        TextView name;
        CheckBox checkBox;
        TextView info;
        View stateView;
    }
}
