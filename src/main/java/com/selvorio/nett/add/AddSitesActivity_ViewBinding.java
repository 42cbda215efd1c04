/*
 * Binds and clears the points TextView on AddSitesActivity, the one field that class marks with
 * @BindView. ButterKnife.bind creates this binding with the activity's decor view as the source.
 */
package com.selvorio.nett.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class AddSitesActivity_ViewBinding implements Unbinder {
  private AddSitesActivity target;

  @UiThread
  public AddSitesActivity_ViewBinding(AddSitesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSitesActivity_ViewBinding(AddSitesActivity target, View source) {
    this.target = target;

    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSitesActivity target = this.target;
    // A second unbind call throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
  }
}
