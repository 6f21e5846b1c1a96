/*
 * Shows each category line of a settled sales order in item_end_settle_order, appending unit
 * labels to the bean's values without any conversion or rounding.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.SettleOrderDetialBean;

import java.util.List;

/**
 * Category lines of one sales order; weight is in kg and both prices in yuan, as the form sent them.
 */
public class EndSettlrOrderAdapter extends BaseQuickAdapter<SettleOrderDetialBean.DataBean.DetailListBean,
        BaseViewHolder> {

    public EndSettlrOrderAdapter(@Nullable List<SettleOrderDetialBean.DataBean.DetailListBean> data) {
        super(R.layout.item_end_settle_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettleOrderDetialBean.DataBean.DetailListBean item) {
        // Values are concatenated as the getters return them, so a null value would show as the
        // text null followed by its unit.
        helper.setText(R.id.tv_type_name, item.getTypeName())
                .setText(R.id.tv_weight, item.getWeight() + "Kg")
                .setText(R.id.tv_unit_price, item.getUnitPrice() + "元/Kg")
                .setText(R.id.tv_total_price, item.getTotalPrice() + "元")
        ;
    }
}
