/*
 * Shows each goods type of one delivery with its weight formatted by WeightUtil.g2Kg, reading the
 * bean's fields directly instead of through getters.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.collect.DeliveryOrderInfoBeanV2;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

/**
 * Lists the goods types and weights inside one delivery of a shipment.
 */
public class GiveChildAdapter extends BaseQuickAdapter<DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean.DetailBean,
        BaseViewHolder> {

    public GiveChildAdapter(@Nullable List<DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean.DetailBean> data) {
        super(R.layout.item_give_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrderInfoBeanV2.DataBean.DeliveryListBean.DetailBean
            item) {
        // deliveryWeight is passed to g2Kg as it is, without the + "" conversion the other
        // adapters apply to their weights.
        helper.setText(R.id.tv_good_type, item.typeName)
                .setText(R.id.tv_good_weight, WeightUtil.g2Kg(item.deliveryWeight))
        ;
    }
}
