/*
 * Connects the annotated fields of `EndSettleOrderDetialActivity` to views in its layout and wires
 * the back icon to `onViewClicked`. The one-argument constructor uses the window's decor view as
 * the root, so the layout must already be set when it runs. Every lookup requires the view to
 * exist and to have the stated type, otherwise the lookup fails with the field named in the
 * message. `unbind` nulls every field and removes the click listener. A second call throws because
 * the target reference is already cleared.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldeza.haolei.driver.R;
import com.raldeza.heolei.netstatus.NetworkStateView;

public class EndSettleOrderDetialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in `unbind`, which is how a repeated `unbind` is detected.
   */
  private EndSettleOrderDetialActivity target;

  /**
   * Kept so that `unbind` can detach its click listener after the target's fields are cleared.
   */
  private View loginBackView;

  @UiThread
  public EndSettleOrderDetialActivity_ViewBinding(EndSettleOrderDetialActivity target) {
    // Uses the decor view as the search root, so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndSettleOrderDetialActivity_ViewBinding(final EndSettleOrderDetialActivity target,
      View source) {
    this.target = target;

    View view;
    // `login_back` is looked up without a cast first, because the same view serves both as a field
    // and as a click target. The description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackView = view;
    // `DebouncingOnClickListener` drops rapid repeated clicks before calling `onViewClicked`, so a
    // double tap does not call `finish` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is found and cast in one step. The text names the field if the view is
    // missing or has the wrong type.
    target.topbarBack = Utils.findRequiredViewAsType(source, R.id.topbar_back, "field 'topbarBack'", RelativeLayout.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverPhone = Utils.findRequiredViewAsType(source, R.id.driver_phone, "field 'driverPhone'", TextView.class);
    target.driverPlateNumber = Utils.findRequiredViewAsType(source, R.id.driver_plate_number, "field 'driverPlateNumber'", TextView.class);
    target.driverOrderNumber = Utils.findRequiredViewAsType(source, R.id.driver_order_number, "field 'driverOrderNumber'", TextView.class);
    target.giveGoodPlace = Utils.findRequiredViewAsType(source, R.id.give_good_place, "field 'giveGoodPlace'", TextView.class);
    target.giveGoodPlaceTv = Utils.findRequiredViewAsType(source, R.id.give_good_place_tv, "field 'giveGoodPlaceTv'", TextView.class);
    target.giveGoodTime = Utils.findRequiredViewAsType(source, R.id.give_good_time, "field 'giveGoodTime'", TextView.class);
    target.giveGoodTimeTv = Utils.findRequiredViewAsType(source, R.id.give_good_time_tv, "field 'giveGoodTimeTv'", TextView.class);
    target.giveGoodWeight = Utils.findRequiredViewAsType(source, R.id.give_good_weight, "field 'giveGoodWeight'", TextView.class);
    target.giveGoodWeightTv = Utils.findRequiredViewAsType(source, R.id.give_good_weight_tv, "field 'giveGoodWeightTv'", TextView.class);
    target.recyclerviewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerview_two, "field 'recyclerviewTwo'", RecyclerView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.firstPhoto = Utils.findRequiredViewAsType(source, R.id.first_photo, "field 'firstPhoto'", ImageView.class);
    target.secondPhoto = Utils.findRequiredViewAsType(source, R.id.second_photo, "field 'secondPhoto'", ImageView.class);
    target.thirdPhoto = Utils.findRequiredViewAsType(source, R.id.third_photo, "field 'thirdPhoto'", ImageView.class);
    target.otherwiseTv = Utils.findRequiredViewAsType(source, R.id.otherwise_tv, "field 'otherwiseTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local variable lets the field be cleared before the views are
    // released.
    EndSettleOrderDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbinding.
    target.loginBack = null;
    target.topbarBack = null;
    target.topbarTitle = null;
    target.topbar = null;
    target.nsvStateView = null;
    target.driverName = null;
    target.driverPhone = null;
    target.driverPlateNumber = null;
    target.driverOrderNumber = null;
    target.giveGoodPlace = null;
    target.giveGoodPlaceTv = null;
    target.giveGoodTime = null;
    target.giveGoodTimeTv = null;
    target.giveGoodWeight = null;
    target.giveGoodWeightTv = null;
    target.recyclerviewTwo = null;
    target.allPrice = null;
    target.firstPhoto = null;
    target.secondPhoto = null;
    target.thirdPhoto = null;
    target.otherwiseTv = null;
    target.scrollView = null;

    // The listener is removed from the kept view, and then that reference is dropped too.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
