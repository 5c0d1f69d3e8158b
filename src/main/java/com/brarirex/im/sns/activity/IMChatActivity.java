/*
 * Activity that shows chat by placing a new ChatFragment into the fragment_layout container of
 * purchaseother_layout. The fragment is added under the tag "HomepageFragment" in a transaction
 * committed at once.
 */
package com.brarirex.im.sns.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.brarirex.R;
import com.brarirex.fragment.ChatFragment;

public class IMChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showChatFragment();
    }

    public void showChatFragment() {
        // The layout must contain R.id.fragment_layout, or the add below has no container to place
        // the fragment in.
        setContentView(R.layout.purchaseother_layout);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        ChatFragment fragment = ChatFragment.newInstance(false);
        fragmentManager.add(R.id.fragment_layout, fragment, "HomepageFragment");
        fragmentManager.commit();
    }

}
