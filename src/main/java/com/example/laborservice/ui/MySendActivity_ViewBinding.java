/*
 * Connects MySendActivity's two view fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view. unbind may run once, a second
 * call throws, and the base binding is unbound last.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class MySendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySendActivity target;

  @UiThread
  public MySendActivity_ViewBinding(MySendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySendActivity_ViewBinding(MySendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails, with the quoted field name in its message, if the id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyview = null;

    super.unbind();
  }
}
