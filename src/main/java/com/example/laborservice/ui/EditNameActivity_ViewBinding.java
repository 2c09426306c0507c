/*
 * ButterKnife binding for EditNameActivity. The constructors find the title, name input and save
 * views in the window's decor view or in a given root, and assign them to the activity's fields.
 * unbind nulls those fields and then lets the parent binding clear its own.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class EditNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditNameActivity target;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    // Clearing target first means a second unbind finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.tvSave = null;

    super.unbind();
  }
}
