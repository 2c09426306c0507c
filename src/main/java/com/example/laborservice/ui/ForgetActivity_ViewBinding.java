/*
 * ButterKnife binding for ForgetActivity. The constructors find the seven annotated views in the
 * decor view or in a given root, check each against its declared type and assign it to the
 * activity's field. unbind nulls those same fields before delegating to BaseActivity_ViewBinding.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetActivity target;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The layout id et_code is bound to the field etImgCode, so the id and the field name differ
    // here.
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etImgCode'", EditText.class);
    target.etNoteCode = Utils.findRequiredViewAsType(source, R.id.et_note_code, "field 'etNoteCode'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNext = null;
    target.etPhone = null;
    target.etImgCode = null;
    target.etNoteCode = null;
    target.ivCode = null;
    target.tvSend = null;

    super.unbind();
  }
}
