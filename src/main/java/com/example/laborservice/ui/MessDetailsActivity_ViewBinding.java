/*
 * Butter Knife view binding for MessDetailsActivity. The constructor looks up each annotated
 * field's view id inside the source view, checks its type and assigns it. unbind clears those
 * fields and then lets the base binding clear its own. Calling unbind a second time throws.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class MessDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessDetailsActivity target;

    @UiThread
    public MessDetailsActivity_ViewBinding(MessDetailsActivity target) {
        // With no source given, lookups start from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessDetailsActivity_ViewBinding(MessDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted field name is used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tv_statues = Utils.findRequiredViewAsType(source, R.id.tv_statues, "field 'tv_statues'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessDetailsActivity target = this.target;
        // The target reference doubles as the bound flag: a null value means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvMess = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tv_statues = null;
        target.gridview = null;
        target.llPhone = null;
        target.ivBg = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
