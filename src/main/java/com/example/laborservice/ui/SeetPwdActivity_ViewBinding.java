/*
 * Binds SeetPwdActivity's title, both password fields and the next button from the layout, and
 * clears them again in unbind. No click listeners are set here, because the next button's handler
 * is attached in initData. The constructor without a view searches the window's decor view. A
 * second unbind throws IllegalStateException.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class SeetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeetPwdActivity target;

  @UiThread
  public SeetPwdActivity_ViewBinding(SeetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeetPwdActivity_ViewBinding(SeetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etArginPwd = Utils.findRequiredViewAsType(source, R.id.et_argin_pwd, "field 'etArginPwd'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    SeetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPwd = null;
    target.etArginPwd = null;
    target.tvNext = null;

    super.unbind();
  }
}
