/*
 * Pages a fixed list of fragments with one title each. The page count comes from the fragment list
 * alone.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raldeza.haolei.driver.base.BaseFragment;

import java.util.List;

/**
 * 带标题的子页面适配器，TabLayout.setupWithViewPager 从 getPageTitle 取标签
 */
public class FragmentViewPagerChangeAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private String[] titles;

    public FragmentViewPagerChangeAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this when no fragment for the position is already held by the
        // FragmentManager, so the list's instance is the one that gets added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position, so it must hold at least as many entries as
        // there are fragments. With three fragments and two titles, position 2 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
