package com.raldeza.haolei.driver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.raldeza.haolei.driver.base.BaseFragment;

import java.util.List;

/**
 * 首页底部导航对应的页面
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private ViewPager mViewPager;
    private Fragment mCurrentFragment;
    /**
     * -1 until the pager first makes a page primary.
     */
    private int mCurrentPosition = -1;

    public HomeViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when its FragmentManager holds no fragment for
        // the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The container passed here is the pager, kept so getCurrentFragment can compare against
        // its current item.
        mViewPager = (ViewPager) container;
        mCurrentPosition = position;
        mCurrentFragment = (Fragment) object;
    }

    /**
     * 当前选中的页面：the one the pager last made primary. setCurrentItem does that at once once the
     * pager is laid out; if the pager has moved on without it, the page at its current item is
     * returned. Null before the pager's first layout.
     */
    public Fragment getCurrentFragment() {
        if (mViewPager != null && mViewPager.getCurrentItem() != mCurrentPosition) {
            return fragments.get(mViewPager.getCurrentItem());
        }
        return mCurrentFragment;
    }
}
