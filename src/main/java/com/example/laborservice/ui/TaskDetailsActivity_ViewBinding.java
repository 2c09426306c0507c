/*
 * Assigns the title view and the RecyclerView of TaskDetailsActivity from the layout and clears
 * both on unbind. The base binding handles the base class's views, running before these fields on
 * bind and after them on unbind.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.example.laborservice.R;

public class TaskDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskDetailsActivity target;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // target is nulled on the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyview = null;

    super.unbind();
  }
}
