/*
 * Wires CancelDialog's annotated fields and click handler to views found under a source view. Each
 * reason view must exist. It is stored on the target as a TextView and given a debounced click
 * listener that forwards to onViewClick. The root view is fetched as an AutoRelativeLayout. unbind
 * reverses all of this and may run only once per binding.
 */
package com.raldeza.haolei.driver.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldeza.haolei.autolayout.autolayout.AutoRelativeLayout;
import com.raldeza.haolei.driver.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  private View driverReasonView;
  private View weightReasonView;

  @UiThread
  public CancelDialog_ViewBinding(CancelDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is missing from the source.
    view = Utils.findRequiredView(source, R.id.tv_driver_reason, "field 'tvDriverReason' and method 'onViewClick'");
    target.tvDriverReason = Utils.castView(view, R.id.tv_driver_reason, "field 'tvDriverReason'", TextView.class);
    // Kept so unbind can remove the click listener later.
    driverReasonView = view;
    // Debouncing drops a second click that arrives before the first one's reset has run, so a
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight_reason, "field 'tvWeightReason' and method 'onViewClick'");
    target.tvWeightReason = Utils.castView(view, R.id.tv_weight_reason, "field 'tvWeightReason'", TextView.class);
    weightReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Has no click handler, so it is not kept for unbind.
    target.dialogRootView = Utils.findRequiredViewAsType(source, R.id.dialog_root_view, "field 'dialogRootView'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the cleared state is recorded before any field is touched.
    this.target = null;

    target.tvDriverReason = null;
    target.tvWeightReason = null;
    target.dialogRootView = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    driverReasonView.setOnClickListener(null);
    driverReasonView = null;
    weightReasonView.setOnClickListener(null);
    weightReasonView = null;
  }
}
