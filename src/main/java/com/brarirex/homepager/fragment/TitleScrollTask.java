/*
 * Advances the headline ticker. It flips the switcher forward, increments the static newsCounter
 * and shows the headline at newsCounter modulo the list size. Long titles are shortened according
 * to length and screen width, and the creation time goes on a second line. While more than one
 * headline exists, it re-posts itself on the fragment handler every five seconds.
 * fragment.headlines must be non-empty because every index is taken modulo its size.
 */
package com.brarirex.homepager.fragment;

import android.text.TextUtils;

class TitleScrollTask implements Runnable {
    final HomepageFragment fragment;

    TitleScrollTask(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headlineSwitcher.setForwardFlip();
        HomepageFragment.newsCounter++;
        // Once the counter reaches Integer.MAX_VALUE, it is reset to headlines.size(), which is 0
        // modulo the size. For example, with 4 headlines the ticker restarts at the first item.
        if (HomepageFragment.newsCounter >= Integer.MAX_VALUE)
            HomepageFragment.newsCounter = fragment.headlines.size();
        // A null or empty title leaves the switcher text unchanged, but rescheduling below still
        // happens.
        if (!TextUtils.isEmpty(fragment.headlines.get(HomepageFragment.newsCounter
                % fragment.headlines.size()).getTitle())) {
            if (fragment.headlines.get(HomepageFragment.newsCounter % fragment.headlines.size())
                    .getTitle().toString().length() > 20) {
                // Screens wider than 1080 allow 28 characters before cutting. For example, a
                // 25-character title is shown whole, and a 30-character title becomes its first 28
                // characters plus "...".
                if(fragment.screenWidth > 1080){
                    if (fragment.headlines.get(HomepageFragment.newsCounter % fragment.headlines.size())
                            .getTitle().toString().length() > 28){
                        String title = fragment.headlines.get(HomepageFragment.newsCounter % fragment.headlines.size())
                                .getTitle().substring(0, 28);
                        fragment.headlineSwitcher.setText(title + "...\n" +
                                fragment.headlines.get(HomepageFragment.newsCounter
                                % fragment.headlines.size()).getDtcreate());
                    }else{
                        fragment.headlineSwitcher.setText(fragment.headlines.get(HomepageFragment.newsCounter
                                % fragment.headlines.size()).getTitle()
                                + "\n"
                                + fragment.headlines.get(HomepageFragment.newsCounter
                                % fragment.headlines.size()).getDtcreate());
                    }
                }else{
                    // At width 1080 or less, any title longer than 20 characters is cut to 20 and
                    // followed by "...".
                    String title = fragment.headlines.get(HomepageFragment.newsCounter % fragment.headlines.size())
                            .getTitle().substring(0, 20);
                    fragment.headlineSwitcher.setText(title + "...\n" +
                            fragment.headlines.get(HomepageFragment.newsCounter
                            % fragment.headlines.size()).getDtcreate());
                }
            } else {
                fragment.headlineSwitcher.setText(fragment.headlines.get(
                        HomepageFragment.newsCounter % fragment.headlines.size()).getTitle()
                        + "\n"
                        + fragment.headlines.get(HomepageFragment.newsCounter
                        % fragment.headlines.size()).getDtcreate());
            }
        }
        // With a single headline, the task does not reschedule and the ticker stays on that item.
        // newsIndex is updated only when another run is scheduled.
        if (fragment.headlines.size() > 1) {
            fragment.handler.postDelayed(this, 5000);
            fragment.newsIndex = HomepageFragment.newsCounter % fragment.headlines.size();
        }
    }
}
