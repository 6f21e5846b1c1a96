/*
 * ButterKnife-style binder that fills SettleOrderFragment's three @BindView fields from the
 * inflated view when constructed, and nulls them again in unbind. findRequiredViewAsType looks
 * each view up by resource id and fails if it is absent or of another type. The constructor must
 * run before the fragment touches those fields. unbind may be called only once, because the second
 * call throws.
 */
package com.raldeza.haolei.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raldeza.haolei.driver.R;
import com.raldeza.heolei.netstatus.NetworkStateView;

public class SettleOrderFragment_ViewBinding implements Unbinder {
  private SettleOrderFragment target;

  @UiThread
  public SettleOrderFragment_ViewBinding(SettleOrderFragment target, View source) {
    this.target = target;

    target.fragmentChangeRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_change_recyclerview, "field 'fragmentChangeRecyclerview'", RecyclerView.class);
    target.fragmentChangeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_change_refresh, "field 'fragmentChangeRefresh'", SmartRefreshLayout.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleOrderFragment target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentChangeRecyclerview = null;
    target.fragmentChangeRefresh = null;
    target.nsvStateView = null;
  }
}
