/*
 * A ViewPager2 adapter over a fixed fragment list: page i is element i, and the page count is the
 * list's size.
 */
package com.oblatec.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The home screen's tabs: one page per fragment of the list.
 */
public class MyFragmentPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;

    public MyFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        // The pages are attached to the given activity's fragment manager and lifecycle.
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
