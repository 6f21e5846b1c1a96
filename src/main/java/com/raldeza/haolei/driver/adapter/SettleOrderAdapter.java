/*
 * Binds each settlement order into a row showing the target name, creation time formatted by
 * TimeUtils, total weight passed through WeightUtil.g2Kg, and recycle type text. The detail button
 * is registered for child clicks, so the owning screen handles navigation.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.SettleOrderBean;
import com.raldeza.haolei.driver.utils.TimeUtils;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

public class SettleOrderAdapter extends BaseQuickAdapter<SettleOrderBean.DataBean.OrderListBean, BaseViewHolder> {

    public SettleOrderAdapter(@Nullable List<SettleOrderBean.DataBean.OrderListBean> data) {
        super(R.layout.item_fragment_settle_order_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettleOrderBean.DataBean.OrderListBean item) {
        helper.setText(R.id.settle_order_dabaozhan_name, item.getTargetName());
        helper.setText(R.id.settle_time_tv, TimeUtils.milliseconds2String(item.getCtime()));
        helper.setText(R.id.total_weight_tv, WeightUtil.g2Kg(item.getTotalWeight() + ""));
        helper.setText(R.id.recycler_type_tv, item.getRecycleTypeStr());
        // Only registers the button; nothing happens on tap unless the owner sets an item child
        // click listener on this adapter.
        helper.addOnClickListener(R.id.go_to_detial_btn);
    }
}
