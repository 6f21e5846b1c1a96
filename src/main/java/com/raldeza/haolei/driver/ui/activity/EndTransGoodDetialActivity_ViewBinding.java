/*
 * Connects EndTransGoodDetialActivity to its layout. The constructor finds each view by id under
 * the given root, checks that it has the field's type and assigns it to the activity. It also
 * hooks the back button to onViewClicked through a debouncing click listener. unbind reverses this
 * by nulling every field and removing the click listener. A second unbind throws.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.raldeza.haolei.driver.R;
import com.raldeza.heolei.netstatus.NetworkStateView;

public class EndTransGoodDetialActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings are already cleared.
   */
  private EndTransGoodDetialActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View loginBackView;

  @UiThread
  public EndTransGoodDetialActivity_ViewBinding(EndTransGoodDetialActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndTransGoodDetialActivity_ViewBinding(final EndTransGoodDetialActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has another type. The quoted text
    // names the field in that error message.
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverPhone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'driverPhone'", TextView.class);
    target.driverPlateNumber = Utils.findRequiredViewAsType(source, R.id.driver_plate_number, "field 'driverPlateNumber'", TextView.class);
    target.driverOrderNumber = Utils.findRequiredViewAsType(source, R.id.driver_order_number, "field 'driverOrderNumber'", TextView.class);
    target.recyclerviewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerview_two, "field 'recyclerviewTwo'", RecyclerView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.mvDriverRoute = Utils.findRequiredViewAsType(source, R.id.mv_driver_route, "field 'mvDriverRoute'", TextureMapView.class);
    target.timeText1 = Utils.findRequiredViewAsType(source, R.id.time_text1, "field 'timeText1'", TextView.class);
    target.timeText2 = Utils.findRequiredViewAsType(source, R.id.time_text2, "field 'timeText2'", TextView.class);
    target.timeText3 = Utils.findRequiredViewAsType(source, R.id.time_text3, "field 'timeText3'", TextView.class);
    target.serviceName1 = Utils.findRequiredViewAsType(source, R.id.service_name1, "field 'serviceName1'", TextView.class);
    target.dabaozhanName1 = Utils.findRequiredViewAsType(source, R.id.dabaozhan_name1, "field 'dabaozhanName1'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderWeightTv = Utils.findRequiredViewAsType(source, R.id.order_weight_tv, "field 'orderWeightTv'", TextView.class);
    target.allThreeTv = Utils.findRequiredViewAsType(source, R.id.all_three_tv, "field 'allThreeTv'", TextView.class);
    target.allTwoTv = Utils.findRequiredViewAsType(source, R.id.all_two_tv, "field 'allTwoTv'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.giveGoodsBarCodeImageview = Utils.findRequiredViewAsType(source, R.id.give_goods_bar_code_imageview, "field 'giveGoodsBarCodeImageview'", ImageView.class);
    target.giveGoodsBarCodeTextview = Utils.findRequiredViewAsType(source, R.id.give_goods_bar_code_textview, "field 'giveGoodsBarCodeTextview'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The quoted text names the method the click is bound to, for the error message if the back
    // view is missing.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    loginBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so fast double taps on back call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndTransGoodDetialActivity target = this.target;
    // Detects a second unbind and fails at once instead of nulling fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the bindings as gone.
    this.target = null;

    target.topbarTitle = null;
    target.topbar = null;
    target.driverName = null;
    target.driverPhone = null;
    target.driverPlateNumber = null;
    target.driverOrderNumber = null;
    target.recyclerviewTwo = null;
    target.nsvStateView = null;
    target.mvDriverRoute = null;
    target.timeText1 = null;
    target.timeText2 = null;
    target.timeText3 = null;
    target.serviceName1 = null;
    target.dabaozhanName1 = null;
    target.orderTimeTv = null;
    target.orderNumberTv = null;
    target.orderWeightTv = null;
    target.allThreeTv = null;
    target.allTwoTv = null;
    target.image2 = null;
    target.giveGoodsBarCodeImageview = null;
    target.giveGoodsBarCodeTextview = null;
    target.scrollView = null;

    // Removing the listener stops the back view from keeping the activity reachable through the
    // click closure.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
