/*
 * Binds each unaccepted pavilion order into an expandable row with a check box, name, package,
 * address, weight, order time and number. The expanded or collapsed state lives in the bean's open
 * flag, so it survives scrolling. Tapping the header flips that flag and updates the row at once.
 * A nested list inside the row shows the order's detail lines through
 * PavilionBusinessDetailAdapter.
 */
package com.raldeza.haolei.driver.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.accept.UnacceptedOrderBean;
import com.raldeza.haolei.driver.utils.TimeUtils;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

public class PavilionBusinessAdapter extends BaseQuickAdapter<UnacceptedOrderBean.DataBean,
        BaseViewHolder> {

    public PavilionBusinessAdapter(@Nullable List<UnacceptedOrderBean.DataBean>
                                           data) {
        super(R.layout.item_accept_pavilion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnacceptedOrderBean.DataBean item) {
        // Both branches are needed: a recycled row would otherwise keep the check state of
        // whatever order it showed before.
        if (item.isCheck()) {
            helper.setChecked(R.id.cb_accept, true);
        } else {
            helper.setChecked(R.id.cb_accept, false);
        }

        // The check box is only registered for the adapter's child click callback. The bind reads
        // isCheck but never writes it, so whoever handles that click must update the bean and
        // refresh the row.
        helper.setText(R.id.tv_pavilion_name, item.getHouseName())
                .setText(R.id.tv_packstation_name, item.getPackageName())
                .setText(R.id.tv_pavilion_address, item.getAddress())
                .setText(R.id.tv_accept_weight, WeightUtil.g2Kg(item.getRecycleWeight() + ""))
                .addOnClickListener(R.id.cb_accept)
        ;
        // Both time fields are filled from getOrderTime, so they always show the same value.
        helper.setText(R.id.tv_order_time, TimeUtils.milliseconds2String(item.getOrderTime()))
                .setText(R.id.tv_order_ctime, TimeUtils.milliseconds2String(item.getOrderTime()))
                .setText(R.id.tv_order_num, item.getOrderNum());


        LinearLayout lldetail = helper.getView(R.id.ll_order_detail);
        LinearLayout detailcontent = helper.getView(R.id.ll_order_detail_content);
        ImageView arrow = helper.getView(R.id.iv_arrow);
        // Visibility and the arrow are reset from item.isOpen on every bind because recycled views
        // keep whatever state they had.
        if (item.isOpen()) {
            detailcontent.setVisibility(View.VISIBLE);
        } else {
            detailcontent.setVisibility(View.GONE);
        }
        arrow.setSelected(item.isOpen());

        // The listener is replaced on each bind and captures this bind's item and views. The flag
        // is toggled on the bean rather than the view, so the next bind restores the same state.
        lldetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setOpen(!item.isOpen());
                if (item.isOpen()) {
                    detailcontent.setVisibility(View.VISIBLE);
                } else {
                    detailcontent.setVisibility(View.GONE);
                }
                arrow.setSelected(item.isOpen());
            }
        });

        RecyclerView rvdetail = helper.getView(R.id.rv_order_detail_item);
        //设置布局管理器
        rvdetail.setLayoutManager(new LinearLayoutManager(mContext));

        // A new detail adapter per bind keeps the nested list tied to the current order after
        // recycling.
        PavilionBusinessDetailAdapter adapter = new PavilionBusinessDetailAdapter(item.getDetail());
        rvdetail.setAdapter(adapter);

    }
}
