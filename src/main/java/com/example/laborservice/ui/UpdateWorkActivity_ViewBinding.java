/*
 * Fills the view fields of an UpdateWorkActivity from its layout and sets them back to null on
 * unbind, leaving the base class's fields to BaseActivity_ViewBinding. The constructors must run
 * once the layout is in place.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;
import com.example.laborservice.mView.MyGridView;

/**
 * Binds the eight views of UpdateWorkActivity on top of the base activity bindings.
 */
public class UpdateWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateWorkActivity target;

  @UiThread
  public UpdateWorkActivity_ViewBinding(UpdateWorkActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateWorkActivity_ViewBinding(UpdateWorkActivity target, View source) {
    // The base fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // class; the quoted field name goes into that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangYe'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'etName'", EditText.class);
    target.etSf = Utils.findRequiredViewAsType(source, R.id.et_sf, "field 'etSf'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview'", MyGridView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateWorkActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHangYe = null;
    target.etName = null;
    target.etSf = null;
    target.etContent = null;
    target.tvAddress = null;
    target.gridview = null;
    target.tvCommit = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
