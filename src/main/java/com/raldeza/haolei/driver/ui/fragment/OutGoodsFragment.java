/*
 * Hosts two pages, an OutGoodsOrderFragment and a SettleOrderFragment, in a ViewPager whose tabs
 * come from a TabLayout. The pages are built in lazyInitData, not in initViews, and are given the
 * child fragment manager, so they belong to this fragment.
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

public class OutGoodsFragment extends BaseFragment {

    /**
     * The order must match fragmentList: index 0 titles the first page and index 1 the second.
     */
    private String[] titles = {"出库单","已结单"};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_goods;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void lazyInitData() {
        List<BaseFragment> fragmentList = new ArrayList<>();

        OutGoodsOrderFragment outGoodsOrderFragment = new OutGoodsOrderFragment();

        SettleOrderFragment settleOrderFragment = new SettleOrderFragment();

        fragmentList.add(outGoodsOrderFragment);

        fragmentList.add(settleOrderFragment);

        //创建适配器
        final FragmentViewPagerChangeAdapter fragmentViewPagerChangeAdapter = new FragmentViewPagerChangeAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentViewPagerChangeAdapter);
        // The tabs are built from the pager's adapter, so it is set on the pager first.
        tabLayout.setupWithViewPager(viewPager);
    }



    @Override
    public void onClick(View v) {

    }

}
