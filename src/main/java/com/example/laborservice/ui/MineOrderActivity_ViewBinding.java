/*
 * Butter Knife binding for MineOrderActivity. It finds the title text view and the order
 * RecyclerView inside the source view and assigns them to the activity's fields; unbind nulls
 * both. The target field being null marks the binding as already cleared, and a second unbind
 * throws.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class MineOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MineOrderActivity target;

    @UiThread
    public MineOrderActivity_ViewBinding(MineOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        super.unbind();
    }
}
