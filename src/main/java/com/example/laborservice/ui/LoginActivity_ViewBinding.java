/*
 * Looks up the title and the two input fields by id and wires three clickable views to one shared
 * handler. Each clicked view is kept in a field so unbind can take its listener off again. The
 * one-argument constructor uses the window's decor view as the search root, and the base binding
 * is set up first and released last.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.laborservice.R;

/**
 * Binds the log-in fields and routes clicks on tv_login, tv_resg and tv_forget to eventB.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * These are held only so unbind can remove the listeners. The anonymous listeners capture the
   * activity, so clearing them releases that reference from the views.
   */
  private View tvLoginClick;
  private View tvResgClick;
  private View tvForgetClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description names the handler method, so if tv_login is absent the lookup fails with a
    // message naming eventB.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'eventB'");
    tvLoginClick = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, then passes the clicked view on so eventB can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resg, "method 'eventB'");
    tvResgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'eventB'");
    tvForgetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etPwd = null;

    // Each listener is removed before its view reference is dropped, and the base class releases
    // its own bindings last.
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvResgClick.setOnClickListener(null);
    tvResgClick = null;
    tvForgetClick.setOnClickListener(null);
    tvForgetClick = null;

    super.unbind();
  }
}
