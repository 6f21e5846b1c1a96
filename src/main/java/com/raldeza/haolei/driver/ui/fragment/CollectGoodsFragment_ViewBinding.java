/*
 * Looks up each view by id in the given root, casts it and stores it in the fragment's fields.
 * unbind undoes this by nulling those fields and detaching the click listener. The constructor
 * must run on the UI thread after the fragment's layout exists. unbind may run once; a second call
 * throws.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raldeza.haolei.driver.R;
import com.raldeza.heolei.netstatus.NetworkStateView;

/**
 * Wires the nine views of CollectGoodsFragment and routes the confirm button to clickView.
 */
public class CollectGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings were already cleared.
   */
  private CollectGoodsFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View collectGoodsSummitButtonView;

  @UiThread
  public CollectGoodsFragment_ViewBinding(final CollectGoodsFragment target, View source) {
    this.target = target;

    target.collectGoodsBarCodeImageview = Utils.findRequiredViewAsType(source, R.id.collect_goods_bar_code_imageview, "field 'collectGoodsBarCodeImageview'", ImageView.class);
    target.collectGoodsBarCodeTextview = Utils.findRequiredViewAsType(source, R.id.collect_goods_bar_code_textview, "field 'collectGoodsBarCodeTextview'", TextView.class);
    target.collectGoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.collect_goods_recyclerview, "field 'collectGoodsRecyclerview'", RecyclerView.class);
    // Looked up as a plain View because the same instance is used both for the typed field and for
    // the listener. A missing id throws with this description, which names both the field and the
    // method.
    View view = Utils.findRequiredView(source, R.id.collect_goods_summit_button, "field 'collectGoodsSummitButton' and method 'clickView'");
    target.collectGoodsSummitButton = Utils.castView(view, R.id.collect_goods_summit_button, "field 'collectGoodsSummitButton'", Button.class);
    collectGoodsSummitButtonView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so a
    // quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvCollectTitleOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_title_order_num, "field 'tvCollectTitleOrderNum'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectGoodsFragment target = this.target;
    // The target is copied to a local so this.target can be cleared before the fragment's fields
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectGoodsBarCodeImageview = null;
    target.collectGoodsBarCodeTextview = null;
    target.collectGoodsRecyclerview = null;
    target.collectGoodsSummitButton = null;
    target.nsvStateView = null;
    target.tvCarNum = null;
    target.tvDriverPhone = null;
    target.tvCollectTitleOrderNum = null;
    target.smartrefreshlayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps it reachable.
    collectGoodsSummitButtonView.setOnClickListener(null);
    collectGoodsSummitButtonView = null;
  }
}
