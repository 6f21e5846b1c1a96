/*
 * Connects the three view fields of FinishFragment to the views with the matching ids under the
 * given root, and nulls them again on unbind. Each lookup passes a text naming the field, which
 * ButterKnife puts in the error it throws when a required view is missing or has another type.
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

public class FinishFragment_ViewBinding implements Unbinder {
  private FinishFragment target;

  @UiThread
  public FinishFragment_ViewBinding(FinishFragment target, View source) {
    this.target = target;

    target.fragmentChangeRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_change_recyclerview, "field 'fragmentChangeRecyclerview'", RecyclerView.class);
    target.fragmentChangeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_change_refresh, "field 'fragmentChangeRefresh'", SmartRefreshLayout.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of writing to a
    // fragment whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentChangeRecyclerview = null;
    target.fragmentChangeRefresh = null;
    target.nsvStateView = null;
  }
}
