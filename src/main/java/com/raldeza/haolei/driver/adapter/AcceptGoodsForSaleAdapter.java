/*
 * Binds each unaccepted sales order to item_accept_goods_sale: header text, the check state, a
 * collapsible detail block and a nested list of the order's detail lines. The adapter keeps no
 * state of its own. The check and open flags live on each DataBean, and convert reapplies both on
 * every bind. Taps on the checkbox and the call icon are only registered here, so the screen's
 * child click listener decides what they do.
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

/**
 * Unaccepted orders for the sales accounts: like PavilionBusinessAdapter (checkbox, collapsible
 * detail) plus the number of goods types and a phone icon; the checkbox and the phone icon report
 * through the adapter's child click listener.
 */
public class AcceptGoodsForSaleAdapter extends BaseQuickAdapter<UnacceptedOrderBean.DataBean,
        BaseViewHolder> {

    public AcceptGoodsForSaleAdapter(@Nullable List<UnacceptedOrderBean.DataBean> data) {
        super(R.layout.item_accept_goods_sale, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnacceptedOrderBean.DataBean item) {
        // The checkbox is set from the item on every bind, so a toggle that the click listener
        // does not write back to the item is undone when the row is rebound or recycled.
        helper.setChecked(R.id.cb_accept, item.isCheck());

        // getRecycleWeight() + "" turns the value into a String for WeightUtil.g2Kg. typeNums is
        // read as a field, not through a getter.
        helper.setText(R.id.tv_pavilion_name, item.getHouseName())
                .setText(R.id.tv_packstation_name, item.getPackageName())
                .setText(R.id.tv_pavilion_address, item.getAddress())
                .setText(R.id.tv_accept_weight, WeightUtil.g2Kg(item.getRecycleWeight() + ""))
                .setText(R.id.tv_type_nums, "共" + item.typeNums + "类商品")
                .addOnClickListener(R.id.cb_accept)
                .addOnClickListener(R.id.iv_call)
        ;
        // The order time is handed to TimeUtils.milliseconds2String as a millisecond value.
        helper.setText(R.id.tv_order_time, TimeUtils.milliseconds2String(item.getOrderTime()))
                .setText(R.id.tv_order_num, item.getOrderNum());

        final LinearLayout detailcontent = helper.getView(R.id.ll_order_detail_content);
        final ImageView arrow = helper.getView(R.id.iv_arrow);
        // The open state lives on the item, so it survives scrolling and rebinding.
        detailcontent.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        arrow.setSelected(item.isOpen());

        // The listener is replaced on each bind and captures this bind's item and views. A tap
        // therefore flips that item's own open flag and updates the row it was bound to, keeping
        // the arrow's selected state in step with the visibility.
        helper.getView(R.id.ll_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setOpen(!item.isOpen());
                detailcontent.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                arrow.setSelected(item.isOpen());
            }
        });

        // A new LinearLayoutManager and PavilionBusinessDetailAdapter are created on every bind,
        // so the nested list always shows this item's detail lines and never a previous item's.
        RecyclerView rvdetail = helper.getView(R.id.rv_order_detail_item);
        rvdetail.setLayoutManager(new LinearLayoutManager(mContext));
        rvdetail.setAdapter(new PavilionBusinessDetailAdapter(item.getDetail()));
    }
}
