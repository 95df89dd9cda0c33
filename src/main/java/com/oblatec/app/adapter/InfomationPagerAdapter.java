/*
 * A fixed-list pager adapter: page i is fragment i of the given list, and the count follows the
 * list's size.
 */
package com.oblatec.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The message screen's pages (system messages, offers).
 */
public class InfomationPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public InfomationPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Only the page on screen is resumed and the others stay at most started, so work done in
        // onResume runs for the visible page only.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
