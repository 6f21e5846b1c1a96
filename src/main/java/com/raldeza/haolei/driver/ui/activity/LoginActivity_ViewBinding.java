/*
 * Looks up the login screen's phone and password fields, the verification-code text and the login
 * button by id, and stores them in LoginActivity's fields. Taps on the code text and the button
 * both go to onViewClicked through debouncing listeners. unbind clears those fields and detaches
 * the listeners; it can run only once, because a second call finds target null and throws.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldeza.haolei.driver.R;

/**
 * Binds the login form and sends taps on "获取验证码" and the login button to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listener from exactly this view.
   */
  private View loginAuthcodeLoginView;

  private View loginLoginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Activities bind against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'loginPhoneEdit'", EditText.class);
    target.loginPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'loginPasswordEdit'", EditText.class);
    // findRequiredView throws if the layout lacks this id, with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.login_authcode_login, "field 'loginAuthcodeLogin' and method 'onViewClicked'");
    target.loginAuthcodeLogin = Utils.castView(view, R.id.login_authcode_login, "field 'loginAuthcodeLogin'", TextView.class);
    loginAuthcodeLoginView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same handler and pass the tapped view, so the handler can tell them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login_button, "field 'loginLoginButton' and method 'onViewClicked'");
    target.loginLoginButton = Utils.castView(view, R.id.login_login_button, "field 'loginLoginButton'", Button.class);
    loginLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEdit = null;
    target.loginPasswordEdit = null;
    target.loginAuthcodeLogin = null;
    target.loginLoginButton = null;

    // The anonymous listeners hold the activity, so detaching them keeps a view that outlives the
    // binding from reaching it.
    loginAuthcodeLoginView.setOnClickListener(null);
    loginAuthcodeLoginView = null;
    loginLoginButtonView.setOnClickListener(null);
    loginLoginButtonView = null;
  }
}
