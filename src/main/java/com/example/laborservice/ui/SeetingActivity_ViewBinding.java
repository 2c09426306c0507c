/*
 * Connects the settings layout's views to SeetingActivity's fields and clears them again. The
 * one-argument constructor binds against the window's decor view. The two-argument one first runs
 * the base binding, then looks up each id and casts it to the field's type. unbind may run only
 * once: it nulls target, so a second call throws, then clears every field before the base unbind.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class SeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeetingActivity target;

  @UiThread
  public SeetingActivity_ViewBinding(SeetingActivity target) {
    // The decor view holds the whole window content, so this must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeetingActivity_ViewBinding(SeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvChangge = Utils.findRequiredViewAsType(source, R.id.tv_changge, "field 'tvChangge'", TextView.class);
    target.llUpdatePwd = Utils.findRequiredViewAsType(source, R.id.ll_updata_pwd, "field 'llUpdatePwd'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llUserHead = Utils.findRequiredViewAsType(source, R.id.ll_userhead, "field 'llUserHead'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.tv_user_head, "field 'ivHead'", ImageView.class);
    target.llCache = Utils.findRequiredViewAsType(source, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    target.tvBanbenHao = Utils.findRequiredViewAsType(source, R.id.tv_banbenhao, "field 'tvBanbenHao'", TextView.class);
    target.tvHuan = Utils.findRequiredViewAsType(source, R.id.tv_huan, "field 'tvHuan'", TextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUserName'", LinearLayout.class);
    target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
  }

  @Override
  public void unbind() {
    SeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the layout's views.
    target.tvTitle = null;
    target.llExit = null;
    target.tvPhone = null;
    target.tvChangge = null;
    target.llUpdatePwd = null;
    target.tvUserName = null;
    target.llUserHead = null;
    target.ivHead = null;
    target.llCache = null;
    target.tvBanbenHao = null;
    target.tvHuan = null;
    target.llUserName = null;
    target.tvXieYi = null;

    super.unbind();
  }
}
