/*
 * Binds each finished shipment. The header shows the order number and three weights through
 * WeightUtil.g2Kg, and below it a plain LinearLayout gets one inflated item_finish_delivery row
 * per delivery. The rows are built by hand rather than through a nested RecyclerView, so every
 * delivery view is inflated anew each time the card is bound. Each row's click starts
 * EndTransGoodDetialActivity with the shipment's id and that delivery's id as extras.
 */
package com.raldeza.haolei.driver.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.bean.FinishOrderBean;
import com.raldeza.haolei.driver.ui.activity.EndTransGoodDetialActivity;
import com.raldeza.haolei.driver.utils.WeightUtil;

import java.util.List;

/**
 * Finished shipments, one card per shipment with a row per delivery; tapping a delivery opens its
 * detail (EndTransGoodDetialActivity).
 */
public class FinishAdapter extends BaseQuickAdapter<FinishOrderBean.DataBean, BaseViewHolder> {

    public FinishAdapter(@Nullable List<FinishOrderBean.DataBean> data) {
        super(R.layout.item_finish_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FinishOrderBean.DataBean item) {
        helper.setText(R.id.tv_order_no, "运单号：" + item.getOrderNo())
                .setText(R.id.tv_shipment_weight, "总重量：" + WeightUtil.g2Kg(item.getShipmentWeight() + ""))
                .setText(R.id.tv_weight_start, "起始重量：" + WeightUtil.g2Kg(item.getWeightStart() + ""))
                .setText(R.id.tv_weight_end, "结束重量：" + WeightUtil.g2Kg(item.getWeightEnd() + ""));

        // The rows are rebuilt on every bind, so a recycled card never keeps another shipment's
        // deliveries.
        LinearLayout deliveryLayout = helper.getView(R.id.ll_delivery_list);
        deliveryLayout.removeAllViews();
        List<FinishOrderBean.DataBean.DeliveryListBean> deliveryList = item.getDeliveryList();
        // The old rows were already removed above, so a null list leaves the card showing its
        // header only. An empty list ends the same way through the loop.
        if (deliveryList == null) {
            return;
        }
        for (final FinishOrderBean.DataBean.DeliveryListBean delivery : deliveryList) {
            // The row is inflated with the container as parent but attachToRoot false, so it takes
            // its layout params from the LinearLayout. It is added only after its texts and its
            // click listener are set.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_finish_delivery, deliveryLayout, false);
            ((TextView) row.findViewById(R.id.tv_house_name)).setText(delivery.getHouseName());
            ((TextView) row.findViewById(R.id.tv_delivery_weight)).setText(WeightUtil.g2Kg(delivery.getOrderRecycleWeight() + ""));
            ((TextView) row.findViewById(R.id.tv_type_total_name)).setText("品类：" + delivery.getTypeTotalName());
            ((TextView) row.findViewById(R.id.tv_delivery_time)).setText("交运时间：" + delivery.getDeliveryTime());
            ((TextView) row.findViewById(R.id.tv_package_site_name)).setText("分拣中心：" + delivery.getPackageSiteName());
            ((TextView) row.findViewById(R.id.tv_del_order_num)).setText("订单号：" + delivery.getDelOrderNum());
            // Both item and delivery are final captures, so each row's listener keeps its own
            // delivery as the loop moves on.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "orderId" is the shipment id and "orderNumber" the delivery id, as the
                    // detail screen sends them (shipmentId, deliveryId).
                    Intent intent = new Intent(mContext, EndTransGoodDetialActivity.class);
                    intent.putExtra("orderId", item.getId());
                    intent.putExtra("orderNumber", delivery.getDelveryId());
                    mContext.startActivity(intent);
                }
            });
            deliveryLayout.addView(row);
        }
    }
}
