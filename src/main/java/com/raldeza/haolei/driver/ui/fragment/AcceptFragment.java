/*
 * Builds a three-tab screen. When data loading is due, it creates the three child pages and gives
 * them, with matching titles, to a pager adapter on the child fragment manager. It then links the
 * tab bar to the pager, and changeFragment lets outside code switch pages by index.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.adapter.FragmentViewPagerChangeAdapter;
import com.raldeza.haolei.driver.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AcceptFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles line up by index with the pages added in lazyInitData, so both lists must keep the
     * same order and length.
     */
    private String[] titles = {"收运", "交运", "完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accept;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void lazyInitData() {
        List<BaseFragment> fragmentList = new ArrayList<>();

        CollectGoodsFragment collectGoodsFragment = new CollectGoodsFragment();
        GiveGoodsFragment giveGoodsFragment = new GiveGoodsFragment();
        FinishFragment finishFragment = new FinishFragment();

        fragmentList.add(collectGoodsFragment);
        fragmentList.add(giveGoodsFragment);
        fragmentList.add(finishFragment);

        FragmentViewPagerChangeAdapter fragmentViewPagerChangeAdapter = new FragmentViewPagerChangeAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentViewPagerChangeAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Position indexes the pages in the order they were added (0 to 2). It relies on lazyInitData
     * having set the adapter first.
     */
    public void changeFragment(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {

    }
}
