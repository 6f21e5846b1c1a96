/*
 * Binds OutGoodsOrderFragment's view fields to views in the inflated layout by id. Clicks on the
 * out-goods button are routed to the fragment's onClick through a debouncing listener. unbind
 * undoes this: it nulls every bound field, detaches the click listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.widget.ChoosePicRecyclerView;

public class OutGoodsOrderFragment_ViewBinding implements Unbinder {
  private OutGoodsOrderFragment target;

  /**
   * The button view is kept here so that unbind can still detach its listener after the fragment's
   * field has been cleared.
   */
  private View btnOutGoodsView;

  @UiThread
  public OutGoodsOrderFragment_ViewBinding(final OutGoodsOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.edOutAddress = Utils.findRequiredViewAsType(source, R.id.ed_out_address, "field 'edOutAddress'", EditText.class);
    target.gridCategory = Utils.findRequiredViewAsType(source, R.id.grid_category, "field 'gridCategory'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_out_goods, "field 'btnOutGoods' and method 'onClick'");
    target.btnOutGoods = Utils.castView(view, R.id.btn_out_goods, "field 'btnOutGoods'", Button.class);
    btnOutGoodsView = view;
    // The debouncing listener drops clicks that follow too closely, in addition to the button
    // disabling done in the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.picrecyclerView = Utils.findRequiredViewAsType(source, R.id.picrecyclerView, "field 'picrecyclerView'", ChoosePicRecyclerView.class);
    target.diverUnacceptedOrderSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diver_unaccepted_order_smartrefreshlayout, "field 'diverUnacceptedOrderSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutGoodsOrderFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edOutAddress = null;
    target.gridCategory = null;
    target.tvTotalAmount = null;
    target.edRemarks = null;
    target.btnOutGoods = null;
    target.picrecyclerView = null;
    target.diverUnacceptedOrderSmartrefreshlayout = null;

    // The listener captures the target, so detaching it lets the fragment be released along with
    // the view.
    btnOutGoodsView.setOnClickListener(null);
    btnOutGoodsView = null;
  }
}
