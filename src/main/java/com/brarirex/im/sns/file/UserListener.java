package com.brarirex.im.sns.file;

import com.brarirex.im.sns.activity.fragment.UserFragment;
import com.galnovex.sns.im.entity.IUser;

/**
 * Interface provides callback utility for managing user fragment instances
 */
public interface UserListener {
    /**
     * Lets the activity keep a reference to an attached user fragment.
     */
    void onUserFragmentAttached(UserFragment fragment);
    void onUserSelected(IUser user);
    void onUserChecked(IUser user, boolean checked);
    /**
     * Both checks key on the user JID rather than the user object.
     */
    boolean isContactSelected(String userJid);
    boolean isContactChecked(String userJid);

}
