/*
 * Wires SpecialPointsActivity's views. The constructor looks up get_bonus_btn, message_tv and
 * points under a root view and routes bonus-button taps to onClickget_bonus_btn, and unbind
 * reverses all of it. Construction has to happen after the layout is set, because every lookup is
 * required and throws if the view is absent.
 */
package com.selvorio.nett.SpecialPoints;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class SpecialPointsActivity_ViewBinding implements Unbinder {
  private SpecialPointsActivity target;

  private View getBonusBtnView;

  @UiThread
  public SpecialPointsActivity_ViewBinding(SpecialPointsActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPointsActivity_ViewBinding(final SpecialPointsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at once, and the quoted text names the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.get_bonus_btn, "field 'get_bonus_btn' and method 'onClickget_bonus_btn'");
    target.get_bonus_btn = Utils.castView(view, R.id.get_bonus_btn, "field 'get_bonus_btn'", Button.class);
    // Kept so that unbind can remove the click listener later.
    getBonusBtnView = view;
    // Taps that arrive before this one is handled are dropped, so one press calls
    // onClickget_bonus_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickget_bonus_btn(p0);
      }
    });
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPointsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.get_bonus_btn = null;
    target.message_tv = null;
    target.points = null;

    // Removing the listener stops the button from holding a reference to the activity.
    getBonusBtnView.setOnClickListener(null);
    getBonusBtnView = null;
  }
}
