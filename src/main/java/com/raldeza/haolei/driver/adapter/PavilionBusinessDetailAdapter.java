/*
 * Binds each detail line of an unaccepted order to a row showing its type name and its delivery
 * weight. The weight is turned into a string and passed through WeightUtil.g2Kg.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.accept.UnacceptedOrderBean;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

public class PavilionBusinessDetailAdapter extends BaseQuickAdapter<UnacceptedOrderBean.DataBean.DetailBean,
        BaseViewHolder> {

    public PavilionBusinessDetailAdapter(@Nullable List<UnacceptedOrderBean.DataBean.DetailBean>
                                                 data) {
        super(R.layout.item_accept_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnacceptedOrderBean.DataBean.DetailBean
            item) {

        // Concatenating with an empty string turns the weight into the string form that g2Kg
        // takes.
        helper.setText(R.id.tv_good_type, item.getTypeName())
                .setText(R.id.tv_good_weight, WeightUtil.g2Kg(item.getDeliveryWeight() + ""))
        ;
    }
}
