/*
 * Binds each goods line of a finished delivery to item_end_trans_good_detial, passing both weights
 * through WeightUtil.g2Kg and putting a Chinese label in front of each.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.OrderDetialBean;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

/**
 * Goods lines of one finished delivery: type, weight and the weight at hand-over.
 */
public class EndTransGoodDetialAdapter extends BaseQuickAdapter<OrderDetialBean.DataBean.DeliveryDataBean.DetailBean,
        BaseViewHolder> {

    public EndTransGoodDetialAdapter(@Nullable List<OrderDetialBean.DataBean.DeliveryDataBean.DetailBean> data) {
        super(R.layout.item_end_trans_good_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetialBean.DataBean.DeliveryDataBean.DetailBean item) {
        // Each weight is turned into a String by appending "" before g2Kg, so the same formatter
        // serves whatever numeric type the getters return. The two weight lines differ only in
        // getter and label.
        helper.setText(R.id.tv_good_type, item.getTypeName())
                .setText(R.id.tv_delivery_weight, "重量：" + WeightUtil.g2Kg(item.getDeliveryWeight() + ""))
                .setText(R.id.tv_end_weight, "交运重量：" + WeightUtil.g2Kg(item.getEndWeight() + ""))
        ;
    }
}
