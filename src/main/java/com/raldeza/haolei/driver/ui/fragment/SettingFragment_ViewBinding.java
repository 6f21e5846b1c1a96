/*
 * Connects SettingFragment to its inflated layout: the constructor looks up each view by ID and
 * stores it in the matching fragment field. The four clickable rows also get a click listener that
 * forwards to target.onClick. unbind() nulls all of these fields, removes the listeners, and
 * throws if it is called a second time.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raldeza.haolei.driver.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is how a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * The raw row views are kept only so that unbind can remove their click listeners.
   */
  private View rlConnectCarView;

  private View rlModifyUserPhoneView;

  private View rlCheckUpdateView;

  private View rlLogoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout, or has the wrong type, fails here at bind time
    // instead of at first use.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvInstitutionalName = Utils.findRequiredViewAsType(source, R.id.tv_institutional_name, "field 'tvInstitutionalName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    // The lookup and the cast are separate steps, so the uncast view can also be stored in
    // rlConnectCarView.
    view = Utils.findRequiredView(source, R.id.rl_connect_car, "field 'rlConnectCar' and method 'onClick'");
    target.rlConnectCar = Utils.castView(view, R.id.rl_connect_car, "field 'rlConnectCar'", RelativeLayout.class);
    rlConnectCarView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_user_phone, "field 'rlModifyUserPhone' and method 'onClick'");
    target.rlModifyUserPhone = Utils.castView(view, R.id.rl_modify_user_phone, "field 'rlModifyUserPhone'", RelativeLayout.class);
    rlModifyUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate' and method 'onClick'");
    target.rlCheckUpdate = Utils.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
    rlCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diverUnacceptedOrderSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diver_unaccepted_order_smartrefreshlayout, "field 'diverUnacceptedOrderSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvInstitutionalName = null;
    target.tvCarNum = null;
    target.rlConnectCar = null;
    target.tvPhone = null;
    target.rlModifyUserPhone = null;
    target.tvAppVersion = null;
    target.rlCheckUpdate = null;
    target.rlLogout = null;
    target.diverUnacceptedOrderSmartrefreshlayout = null;

    // Each listener holds the fragment through target, so removing it stops these views from
    // keeping the fragment alive.
    rlConnectCarView.setOnClickListener(null);
    rlConnectCarView = null;
    rlModifyUserPhoneView.setOnClickListener(null);
    rlModifyUserPhoneView = null;
    rlCheckUpdateView.setOnClickListener(null);
    rlCheckUpdateView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
