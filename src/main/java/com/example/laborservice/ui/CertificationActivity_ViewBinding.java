/*
 * Butter Knife binding for CertificationActivity. The constructor looks up each annotated view by
 * id under the decor view or the given root and stores it in the matching field, and unbind clears
 * those fields. findRequiredViewAsType throws when a view is missing or of the wrong type, so the
 * layout must contain all five ids.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class CertificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    // The superclass binds BaseActivity's own views before this class binds its own.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.llAdd = null;
    target.tvDel = null;

    super.unbind();
  }
}
