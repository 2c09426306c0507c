/*
 * Butter Knife binding for AddWorkActivity, written by hand in the style of the generated ones. It
 * binds every @BindView field of the screen: the title bar, the five certification blocks (trade,
 * name, ID number, content, area, photo grid and delete button of each) and the submit button.
 * findRequiredViewAsType throws when an id is missing or its view has another type, so
 * activity_add_work must hold all of these ids. Field names do not always follow their ids: etName
 * is bound to tv_name, gridview1 to gridview2 and gridview2 to gridview22.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;
import com.example.laborservice.mView.MyGridView;

/**
 * Extends the base binding so unbind can chain to it. ButterKnife.bind on an activity looks up
 * this class by the activity's name plus _ViewBinding and calls the two-argument constructor with
 * the window's decor view.
 */
public class AddWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and cleared first in unbind, so null
   * here means the bindings are already gone.
   */
  private AddWorkActivity target;

  /**
   * Searches the whole window from its decor view, so it works only after the activity's content
   * view is set; otherwise the first lookup throws.
   */
  @UiThread
  public AddWorkActivity_ViewBinding(AddWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first, so the base binding records the target before any field is filled; source is
   * the root that every id is searched under.
   */
  @UiThread
  public AddWorkActivity_ViewBinding(AddWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text names the field in the exception message when the id is missing or its view
    // is of another type, so it should match the field being filled on that line.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangYe'", TextView.class);
    target.tvHangYe2 = Utils.findRequiredViewAsType(source, R.id.tv_hangye2, "field 'tvHangYe2'", TextView.class);
    target.tvHangYe3 = Utils.findRequiredViewAsType(source, R.id.tv_hangye3, "field 'tvHangYe3'", TextView.class);
    target.tvHangYe4 = Utils.findRequiredViewAsType(source, R.id.tv_hangye4, "field 'tvHangYe4'", TextView.class);
    target.tvHangYe5 = Utils.findRequiredViewAsType(source, R.id.tv_hangye5, "field 'tvHangYe5'", TextView.class);
    // The cast type is EditText, so the tv_name view must be an EditText or a subclass even though
    // its id reads like a label.
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'etName'", EditText.class);
    target.etSf = Utils.findRequiredViewAsType(source, R.id.et_sf, "field 'etSf'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Cast to the custom MyGridView, so the layout has to declare that class for this grid, not a
    // plain GridView.
    target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview1'", MyGridView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // The five llDel blocks are looked up one after another; a single failure stops the
    // constructor, and every field after it stays unbound.
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.llDel2 = Utils.findRequiredViewAsType(source, R.id.ll_del2, "field 'llDel2'", LinearLayout.class);
    target.llDel3 = Utils.findRequiredViewAsType(source, R.id.ll_del3, "field 'llDel3'", LinearLayout.class);
    target.llDel4 = Utils.findRequiredViewAsType(source, R.id.ll_del4, "field 'llDel4'", LinearLayout.class);
    target.llDel5 = Utils.findRequiredViewAsType(source, R.id.ll_del5, "field 'llDel5'", LinearLayout.class);
    // llOne through llfive follow the ll_one to ll_five ids in order, giving one container per
    // certification block.
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.lltwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'lltwo'", LinearLayout.class);
    target.llthree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llthree'", LinearLayout.class);
    target.llfour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llfour'", LinearLayout.class);
    target.llfive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llfive'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.et_content2, "field 'etContent2'", EditText.class);
    target.etContent3 = Utils.findRequiredViewAsType(source, R.id.et_content3, "field 'etContent3'", EditText.class);
    target.etContent4 = Utils.findRequiredViewAsType(source, R.id.et_content4, "field 'etContent4'", EditText.class);
    target.etContent5 = Utils.findRequiredViewAsType(source, R.id.et_content5, "field 'etContent5'", EditText.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'etName2'", EditText.class);
    target.etSf2 = Utils.findRequiredViewAsType(source, R.id.et_sf2, "field 'etSf2'", EditText.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    // From the second block on, the grid ids take the form gridview2N, so gridview3 is bound to
    // gridview23 and so on up to gridview25.
    target.gridview2 = Utils.findRequiredViewAsType(source, R.id.gridview22, "field 'gridview2'", MyGridView.class);
    target.gridview3 = Utils.findRequiredViewAsType(source, R.id.gridview23, "field 'gridview3'", MyGridView.class);
    target.gridview4 = Utils.findRequiredViewAsType(source, R.id.gridview24, "field 'gridview4'", MyGridView.class);
    target.gridview5 = Utils.findRequiredViewAsType(source, R.id.gridview25, "field 'gridview5'", MyGridView.class);
    target.etName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'etName3'", EditText.class);
    target.etSf3 = Utils.findRequiredViewAsType(source, R.id.et_sf3, "field 'etSf3'", EditText.class);
    target.tvAddress3 = Utils.findRequiredViewAsType(source, R.id.tv_address3, "field 'tvAddress3'", TextView.class);
    target.etName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'etName4'", EditText.class);
    target.etSf4 = Utils.findRequiredViewAsType(source, R.id.et_sf4, "field 'etSf4'", EditText.class);
    target.tvAddress4 = Utils.findRequiredViewAsType(source, R.id.tv_address4, "field 'tvAddress4'", TextView.class);
    target.etName5 = Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'etName5'", EditText.class);
    target.etSf5 = Utils.findRequiredViewAsType(source, R.id.et_sf5, "field 'etSf5'", EditText.class);
    target.tvAddress5 = Utils.findRequiredViewAsType(source, R.id.tv_address5, "field 'tvAddress5'", TextView.class);
    // tvRight comes last, so a missing tvRight id fails only after all other fields are already
    // set on the activity.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  /**
   * Clears every field the constructor filled, so the activity stops holding its views. Calling it
   * twice throws before any field is touched.
   */
  @Override
  public void unbind() {
    AddWorkActivity target = this.target;
    // Reading target into a local first lets the field be cleared up front while the local is
    // still used to null the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHangYe = null;
    target.tvHangYe2 = null;
    target.tvHangYe3 = null;
    target.tvHangYe4 = null;
    target.tvHangYe5 = null;
    target.etName = null;
    target.etSf = null;
    target.tvAddress = null;
    target.gridview1 = null;
    target.tvCommit = null;
    target.llDel = null;
    target.llDel2 = null;
    target.llDel3 = null;
    target.llDel4 = null;
    target.llDel5 = null;
    target.llOne = null;
    target.lltwo = null;
    target.llthree = null;
    target.llfour = null;
    target.llfive = null;
    target.etContent = null;
    target.etContent2 = null;
    target.etContent3 = null;
    target.etContent4 = null;
    target.etContent5 = null;
    target.etName2 = null;
    target.etSf2 = null;
    target.tvAddress2 = null;
    target.gridview2 = null;
    target.gridview3 = null;
    target.gridview4 = null;
    target.gridview5 = null;
    target.etName3 = null;
    target.etSf3 = null;
    target.tvAddress3 = null;
    target.etName4 = null;
    target.etSf4 = null;
    target.tvAddress4 = null;
    target.etName5 = null;
    target.etSf5 = null;
    target.tvAddress5 = null;
    target.tvRight = null;

    // The base unbind is @CallSuper; it clears its own target and throws if that is already null.
    super.unbind();
  }
}
