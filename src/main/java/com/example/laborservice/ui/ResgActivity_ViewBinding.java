/*
 * Binds ResgActivity's views and click handlers to its layout through ButterKnife's Utils helpers,
 * and undoes that binding in unbind. The constructor looks up each required id in the source view
 * and casts it into the activity field. It gives the four clickable views
 * DebouncingOnClickListeners that all forward to eventB. References to those views are kept here
 * so that unbind can remove their listeners after nulling the activity's fields. unbind may run
 * only once.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.laborservice.R;

public class ResgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResgActivity target;

  /**
   * Held only so unbind can detach their click listeners; tvResgClick has no matching activity
   * field.
   */
  private View ivResgClick;
  private View ivCodeClick;
  private View tvSendClick;
  private View tvResgClick;

  @UiThread
  public ResgActivity_ViewBinding(ResgActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResgActivity_ViewBinding(final ResgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etImgCode'", EditText.class);
    target.etNoteCode = Utils.findRequiredViewAsType(source, R.id.et_note_code, "field 'etNoteCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etAginPwd = Utils.findRequiredViewAsType(source, R.id.et_argin_pwd, "field 'etAginPwd'", EditText.class);
    // findRequiredView fails with this description text when the id is missing. The same View is
    // then cast into ivResg and wired to eventB.
    view = Utils.findRequiredView(source, R.id.iv_resg, "field 'ivResg' and method 'eventB'");
    target.ivResg = Utils.castView(view, R.id.iv_resg, "field 'ivResg'", ImageView.class);
    ivResgClick = view;
    // The debouncing listener filters rapid repeat taps before calling eventB.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'eventB'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'eventB'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    // tv_resg is bound only for its click and is not stored in an activity field.
    view = Utils.findRequiredView(source, R.id.tv_resg, "method 'eventB'");
    tvResgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventB(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResgActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etImgCode = null;
    target.etNoteCode = null;
    target.etPwd = null;
    target.etAginPwd = null;
    target.ivResg = null;
    target.ivCode = null;
    target.tvSend = null;
    target.tvTitle = null;
    target.tvXieYi = null;

    // Listeners hold target, so removing them stops the views from keeping the activity reachable.
    ivResgClick.setOnClickListener(null);
    ivResgClick = null;
    ivCodeClick.setOnClickListener(null);
    ivCodeClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
    tvResgClick.setOnClickListener(null);
    tvResgClick = null;

    super.unbind();
  }
}
