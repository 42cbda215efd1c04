/*
 * ButterKnife binder that fills the activity's points field from its layout and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when that view is missing or has another type.
 */
package com.selvorio.nett.mysites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class MySitesActivity_ViewBinding implements Unbinder {
  private MySitesActivity target;

  @UiThread
  public MySitesActivity_ViewBinding(MySitesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySitesActivity_ViewBinding(MySitesActivity target, View source) {
    this.target = target;

    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
  }
}
