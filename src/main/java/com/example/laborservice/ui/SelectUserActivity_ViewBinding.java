/*
 * Binds SelectUserActivity's title field and sends clicks on both role rows to its EventB method.
 * Each row's view is kept in a field so unbind can remove its listener. DebouncingOnClickListener
 * drops rapid repeat clicks, so a double tap does not start two screens. unbind may run only once,
 * because it nulls target and throws if called again.
 */
package com.example.laborservice.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.laborservice.R;

public class SelectUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectUserActivity target;

  private View viewGongren;

  private View viewYonghu;

  @UiThread
  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the row is missing; the quoted text names the method it serves in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_gongren, "method 'EventB'");
    viewGongren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.EventB(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yonghu, "method 'EventB'");
    viewYonghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.EventB(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners releases the anonymous listeners' references to the activity.
    viewGongren.setOnClickListener(null);
    viewGongren = null;
    viewYonghu.setOnClickListener(null);
    viewYonghu = null;

    super.unbind();
  }
}
