/*
 * Fills AcceptGoodsForSaleFragment's fields with its list screen's views: the selected-centre
 * label, sort arrow and weight label, order list, pull-to-refresh layout, scan icon, confirm
 * areas, network-state view and root layout. Three of the views get debounced click listeners that
 * pass the tapped view to onViewClicked. unbind reverses this once, nulling each field and
 * detaching the three listeners, and it throws if the binding was already cleared.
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
 * Binds the views of AcceptGoodsForSaleFragment and sends taps on the sorting-centre row, the sort
 * toggle and the confirm button to onViewClicked.
 */
public class AcceptGoodsForSaleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to refuse a second run.
   */
  private AcceptGoodsForSaleFragment target;

  /**
   * Clickable views are kept so unbind can remove exactly the listeners set here.
   */
  private View llQuerybyPackstationView;

  private View rlSortLayoutView;

  private View rlComfirmBtView;

  @UiThread
  public AcceptGoodsForSaleFragment_ViewBinding(final AcceptGoodsForSaleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so after construction
    // every bound field is non-null.
    target.tvSelectedPackstation = Utils.findRequiredViewAsType(source, R.id.tv_selected_packstation, "field 'tvSelectedPackstation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_queryby_packstation, "field 'llQuerybyPackstation' and method 'onViewClicked'");
    target.llQuerybyPackstation = Utils.castView(view, R.id.ll_queryby_packstation, "field 'llQuerybyPackstation'", LinearLayout.class);
    llQuerybyPackstationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In this class ivScanIcon is bound but gets no listener, unlike in AcceptGoodsFragment's
    // binding.
    target.ivSortAscending = Utils.findRequiredViewAsType(source, R.id.iv_sort_ascending, "field 'ivSortAscending'", ImageView.class);
    target.tvSortWeight = Utils.findRequiredViewAsType(source, R.id.tv_sort_weight, "field 'tvSortWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort_layout, "field 'rlSortLayout' and method 'onViewClicked'");
    target.rlSortLayout = Utils.castView(view, R.id.rl_sort_layout, "field 'rlSortLayout'", RelativeLayout.class);
    rlSortLayoutView = view;
    // Sort taps are debounced too, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTransportList = Utils.findRequiredViewAsType(source, R.id.rv_transport_list, "field 'rvTransportList'", RecyclerView.class);
    target.diverUnacceptedOrderSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diver_unaccepted_order_smartrefreshlayout, "field 'diverUnacceptedOrderSmartrefreshlayout'", SmartRefreshLayout.class);
    target.ivScanIcon = Utils.findRequiredViewAsType(source, R.id.iv_scan_icon, "field 'ivScanIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_comfirm_bt, "field 'rlComfirmBt' and method 'onViewClicked'");
    target.rlComfirmBt = Utils.castView(view, R.id.rl_comfirm_bt, "field 'rlComfirmBt'", RelativeLayout.class);
    rlComfirmBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; confirm taps are handled on rlComfirmBt.
    target.rlAcceptBtLayout = Utils.findRequiredViewAsType(source, R.id.rl_accept_bt_layout, "field 'rlAcceptBtLayout'", RelativeLayout.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.llRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    AcceptGoodsForSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedPackstation = null;
    target.llQuerybyPackstation = null;
    target.ivSortAscending = null;
    target.tvSortWeight = null;
    target.rlSortLayout = null;
    target.rvTransportList = null;
    target.diverUnacceptedOrderSmartrefreshlayout = null;
    target.ivScanIcon = null;
    target.rlComfirmBt = null;
    target.rlAcceptBtLayout = null;
    target.nsvStateView = null;
    target.llRootview = null;

    // The listeners capture the fragment, so removing them keeps the views from holding it after
    // unbind.
    llQuerybyPackstationView.setOnClickListener(null);
    llQuerybyPackstationView = null;
    rlSortLayoutView.setOnClickListener(null);
    rlSortLayoutView = null;
    rlComfirmBtView.setOnClickListener(null);
    rlComfirmBtView = null;
  }
}
