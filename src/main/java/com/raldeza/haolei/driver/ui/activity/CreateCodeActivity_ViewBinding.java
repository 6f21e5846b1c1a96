/*
 * Connects a CreateCodeActivity's view fields to views found by id under a root view, and sends
 * clicks on the create-code button to the activity's clickListener. Lookups for these views fail
 * at construction if an id is missing from the layout. unbind clears the fields and the click
 * listener, and it may run only once.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldeza.haolei.driver.R;

public class CreateCodeActivity_ViewBinding implements Unbinder {
  private CreateCodeActivity target;

  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View btnCreateCodeView;

  @UiThread
  public CreateCodeActivity_ViewBinding(CreateCodeActivity target) {
    // The window's decor view is used as the root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCodeActivity_ViewBinding(final CreateCodeActivity target, View source) {
    this.target = target;

    target.etCodeKey = Utils.findRequiredViewAsType(source, R.id.et_code_key, "field 'etCodeKey'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_code, "field 'btnCreateCode' and method 'clickListener'");
    target.btnCreateCode = Utils.castView(view, R.id.btn_create_code, "field 'btnCreateCode'", Button.class);
    btnCreateCodeView = view;
    // A debouncing listener passes on only the first of clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.btnCreateCodeAndImg = Utils.findRequiredViewAsType(source, R.id.btn_create_code_and_img, "field 'btnCreateCodeAndImg'", Button.class);
    target.iv2Code = Utils.findRequiredViewAsType(source, R.id.iv_2_code, "field 'iv2Code'", ImageView.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCodeActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call finds it null and fails.
    this.target = null;

    target.etCodeKey = null;
    target.btnCreateCode = null;
    target.btnCreateCodeAndImg = null;
    target.iv2Code = null;
    target.ivBarCode = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // click callback.
    btnCreateCodeView.setOnClickListener(null);
    btnCreateCodeView = null;
  }
}
