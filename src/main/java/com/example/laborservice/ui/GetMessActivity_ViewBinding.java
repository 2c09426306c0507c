/*
 * Connects the three text views of GetMessActivity to their layout ids and releases them again.
 * The one-argument constructor searches the whole window's decor view, and the base binding runs
 * first on bind and last on unbind.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class GetMessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GetMessActivity target;

  @UiThread
  public GetMessActivity_ViewBinding(GetMessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMessActivity_ViewBinding(GetMessActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or holds another view
    // type, and the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    GetMessActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvPay = null;

    super.unbind();
  }
}
