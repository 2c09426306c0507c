/*
 * Butter Knife binding for CertificationDetailsActivity. The constructor finds each of sixteen
 * views by id under the decor view or the given root and assigns it to the matching field, and
 * unbind nulls them before delegating to BaseActivity_ViewBinding. findRequiredViewAsType throws
 * when an id is absent or its view has another type, so the layout must hold every id. Some field
 * names do not follow their ids: etName is bound to tv_name and gridview1 to gridview2, so layout
 * edits must follow the ids written here.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;
import com.example.laborservice.mView.MyGridView;

public class CertificationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertificationDetailsActivity target;

  @UiThread
  public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target,
      View source) {
    // The superclass binds BaseActivity's own fields first.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangYe'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'etName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etSf = Utils.findRequiredViewAsType(source, R.id.et_sf, "field 'etSf'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview1'", MyGridView.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
    target.et_shenhe = Utils.findRequiredViewAsType(source, R.id.et_shenhe, "field 'et_shenhe'", TextView.class);
    // ll_update is bound as a TextView, so that view in the layout must be a TextView or one of
    // its subclasses.
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", TextView.class);
    target.tvYuanYin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tvYuanYin'", TextView.class);
    target.etYuanYin = Utils.findRequiredViewAsType(source, R.id.et_yuanyin, "field 'etYuanYin'", TextView.class);
    target.tvXuanTian = Utils.findRequiredViewAsType(source, R.id.tv_xuantian, "field 'tvXuanTian'", TextView.class);
    target.tvXuanTian2 = Utils.findRequiredViewAsType(source, R.id.tv_xuantian2, "field 'tvXuanTian2'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationDetailsActivity target = this.target;
    // Guards against a second unbind, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.llOne = null;
    target.tvHangYe = null;
    target.etName = null;
    target.tvAddress = null;
    target.etSf = null;
    target.etContent = null;
    target.gridview1 = null;
    target.etTime = null;
    target.et_shenhe = null;
    target.llUpdate = null;
    target.tvYuanYin = null;
    target.etYuanYin = null;
    target.tvXuanTian = null;
    target.tvXuanTian2 = null;

    super.unbind();
  }
}
