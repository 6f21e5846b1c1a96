/*
 * Connects the view fields of GiveGoodsFragment to the views with the matching ids under the root
 * and sends taps on the submit button to clickView. unbind nulls every field and removes that
 * listener; it may run only once, since a second call finds target already null and throws.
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

public class GiveGoodsFragment_ViewBinding implements Unbinder {
  private GiveGoodsFragment target;

  private View giveGoodsSummitButtonView;

  @UiThread
  public GiveGoodsFragment_ViewBinding(final GiveGoodsFragment target, View source) {
    this.target = target;

    target.giveGoodsBarCodeImageview = Utils.findRequiredViewAsType(source, R.id.give_goods_bar_code_imageview, "field 'giveGoodsBarCodeImageview'", ImageView.class);
    target.giveGoodsBarCodeTextview = Utils.findRequiredViewAsType(source, R.id.give_goods_bar_code_textview, "field 'giveGoodsBarCodeTextview'", TextView.class);
    target.giveGoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.give_goods_recyclerview, "field 'giveGoodsRecyclerview'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so its error text names both.
    View view = Utils.findRequiredView(source, R.id.give_goods_summit_button, "field 'giveGoodsSummitButton' and method 'clickView'");
    target.giveGoodsSummitButton = Utils.castView(view, R.id.give_goods_summit_button, "field 'giveGoodsSummitButton'", Button.class);
    // Kept so that unbind can remove the listener from this exact view.
    giveGoodsSummitButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched before it calls clickView.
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
    GiveGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giveGoodsBarCodeImageview = null;
    target.giveGoodsBarCodeTextview = null;
    target.giveGoodsRecyclerview = null;
    target.giveGoodsSummitButton = null;
    target.nsvStateView = null;
    target.tvCarNum = null;
    target.tvDriverPhone = null;
    target.tvCollectTitleOrderNum = null;
    target.smartrefreshlayout = null;

    // The listener holds the fragment through the captured target, so removing it lets the button
    // stop referring to the fragment.
    giveGoodsSummitButtonView.setOnClickListener(null);
    giveGoodsSummitButtonView = null;
  }
}
