/*
 * Binds each delivery entry into a row: house and package names as titles, the order time
 * formatted by TimeUtils, the order number, and the recycle weight passed through WeightUtil.g2Kg.
 * Inside each row it fills a nested vertical list with a GiveChildAdapter over the entry's detail
 * list.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.collect.DeliveryOrderInfoBeanV2;
import com.raldeza.haolei.driver.utils.TimeUtils;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

public class GiveParentAdapter extends BaseQuickAdapter<DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean,
        BaseViewHolder> {

    public GiveParentAdapter(@Nullable List<DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean> data) {
        super(R.layout.item_give_parent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean
            item) {

        helper.setText(R.id.tv_collect_title_starts, item.houseName)
                .setText(R.id.tv_collect_title_destination, item.packageName)
                .setText(R.id.tv_order_time, TimeUtils.milliseconds2String(item.orderTime))
                .setText(R.id.order_number, item.orderNum)
                .setText(R.id.tv_good_weight, WeightUtil.g2Kg(item.recycleWeight))
        ;

        // The nested list gets a fresh layout manager and child adapter on every bind, so a
        // recycled row always shows the detail list of the entry it is now bound to, never the
        // previous one.
        RecyclerView recyclerView = helper.getView(R.id.give_parent_recyclerview);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        GiveChildAdapter childAdapter = new GiveChildAdapter(item.detail);
        recyclerView.setAdapter(childAdapter);

    }
}
