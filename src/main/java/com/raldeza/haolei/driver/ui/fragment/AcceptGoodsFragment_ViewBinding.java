/*
 * Fills AcceptGoodsFragment's fields with the views of its order screen: the order list, driver
 * phone and name labels, the sorting-centre row and label, the confirm areas, the network-state
 * view, the scan icon, the pull-to-refresh layout and the root layout. The sorting-centre row, the
 * confirm button and the scan icon pass taps to the fragment's onViewClicked through debouncing
 * listeners. unbind nulls every field and removes those three listeners, and it can run only once.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raldeza.haolei.driver.R;
import com.raldeza.heolei.netstatus.NetworkStateView;

/**
 * Binds the views of AcceptGoodsFragment and sends taps on the scan icon, the sorting-centre row
 * and the confirm button to onViewClicked.
 */
public class AcceptGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to refuse a second run.
   */
  private AcceptGoodsFragment target;

  private View llQuerybyPackstationView;

  private View rlComfirmBtView;

  /**
   * Here the scan icon is clickable, unlike in the for-sale binding, so its view is also kept for
   * unbind.
   */
  private View ivScanIconView;

  @UiThread
  public AcceptGoodsFragment_ViewBinding(final AcceptGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so every bound field
    // is non-null after construction.
    target.rvTransportList = Utils.findRequiredViewAsType(source, R.id.rv_transport_list, "field 'rvTransportList'", RecyclerView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_queryby_packstation, "field 'llQuerybyPackstation' and method 'onViewClicked'");
    target.llQuerybyPackstation = Utils.castView(view, R.id.ll_queryby_packstation, "field 'llQuerybyPackstation'", LinearLayout.class);
    llQuerybyPackstationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedPackstation = Utils.findRequiredViewAsType(source, R.id.tv_selected_packstation, "field 'tvSelectedPackstation'", TextView.class);
    target.rlAcceptBtLayout = Utils.findRequiredViewAsType(source, R.id.rl_accept_bt_layout, "field 'rlAcceptBtLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_comfirm_bt, "field 'rlComfirmBt' and method 'onViewClicked'");
    target.rlComfirmBt = Utils.castView(view, R.id.rl_comfirm_bt, "field 'rlComfirmBt'", RelativeLayout.class);
    rlComfirmBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    // castView fails with a message naming ivScanIcon if the layout gives this id a type other
    // than ImageView.
    view = Utils.findRequiredView(source, R.id.iv_scan_icon, "field 'ivScanIcon' and method 'onViewClicked'");
    target.ivScanIcon = Utils.castView(view, R.id.iv_scan_icon, "field 'ivScanIcon'", ImageView.class);
    ivScanIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.diverUnacceptedOrderSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diver_unaccepted_order_smartrefreshlayout, "field 'diverUnacceptedOrderSmartrefreshlayout'", SmartRefreshLayout.class);
    // The ll_rootview id is stored in a field named rootView, so here the field name does not
    // follow the id.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptGoodsFragment target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransportList = null;
    target.tvDriverPhone = null;
    target.tvDriverName = null;
    target.llQuerybyPackstation = null;
    target.tvSelectedPackstation = null;
    target.rlAcceptBtLayout = null;
    target.rlComfirmBt = null;
    target.nsvStateView = null;
    target.ivScanIcon = null;
    target.diverUnacceptedOrderSmartrefreshlayout = null;
    target.rootView = null;

    // The listeners capture the fragment, so detaching them keeps the views from holding it after
    // unbind.
    llQuerybyPackstationView.setOnClickListener(null);
    llQuerybyPackstationView = null;
    rlComfirmBtView.setOnClickListener(null);
    rlComfirmBtView = null;
    ivScanIconView.setOnClickListener(null);
    ivScanIconView = null;
  }
}
