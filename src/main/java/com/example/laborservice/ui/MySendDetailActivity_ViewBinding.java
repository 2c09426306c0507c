/*
 * Connects the eleven view fields of MySendDetailActivity to views in its layout and clears them
 * when unbinding. The one-argument constructor searches the window's decor view. The two-argument
 * form takes any root view and runs the base binding before its own lookups. unbind allows one
 * call: it nulls target before clearing the fields, so a second call throws IllegalStateException.
 * The base binding is unbound last.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class MySendDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySendDetailActivity target;

  @UiThread
  public MySendDetailActivity_ViewBinding(MySendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySendDetailActivity_ViewBinding(MySendDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from the
    // layout or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The field is named recyview but is bound to the GridView with id gridview2, so the layout
    // view must really be a GridView for the cast to succeed.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'recyview'", GridView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", TextView.class);
    target.etWork = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'etWork'", TextView.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAdress'", TextView.class);
    target.etSendTime = Utils.findRequiredViewAsType(source, R.id.et_send_time, "field 'etSendTime'", TextView.class);
    target.etNowState = Utils.findRequiredViewAsType(source, R.id.et_now_state, "field 'etNowState'", TextView.class);
    target.tvOverTask = Utils.findRequiredViewAsType(source, R.id.tv_over_task, "field 'tvOverTask'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTupian = Utils.findRequiredViewAsType(source, R.id.tv_tupian, "field 'tvTupian'", TextView.class);
  }

  @Override
  public void unbind() {
    MySendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyview = null;
    target.etContent = null;
    target.etCall = null;
    target.etWork = null;
    target.etAdress = null;
    target.etSendTime = null;
    target.etNowState = null;
    target.tvOverTask = null;
    target.ivBg = null;
    target.tvTupian = null;

    super.unbind();
  }
}
