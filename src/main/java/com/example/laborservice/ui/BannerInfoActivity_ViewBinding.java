/*
 * Fills BannerInfoActivity's four @BindView fields from the window's decor view and nulls them on
 * unbind. Each lookup throws if its id is missing or has another view type, so
 * activity_banner_info must hold all four.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class BannerInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BannerInfoActivity target;

  @UiThread
  public BannerInfoActivity_ViewBinding(BannerInfoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerInfoActivity_ViewBinding(BannerInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvBannerContent = Utils.findRequiredViewAsType(source, R.id.tv_banner_content, "field 'tvBannerContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws at the check above; super.unbind runs
    // last to clear the base's target.
    this.target = null;

    target.tvTitle = null;
    target.tvBannerTitle = null;
    target.ivBanner = null;
    target.tvBannerContent = null;

    super.unbind();
  }
}
