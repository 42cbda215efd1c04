/*
 * ButterKnife binder for the subscriptions fragment. It fills the list and empty-message fields
 * from the view the fragment inflated, and sets both to null on unbind. If either view is absent
 * or has another type, findRequiredViewAsType fails at bind time. A second unbind throws because
 * the target is already cleared.
 */
package com.selvorio.nett.mysites.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class MySitesSubscribeFragment_ViewBinding implements Unbinder {
  private MySitesSubscribeFragment target;

  @UiThread
  public MySitesSubscribeFragment_ViewBinding(MySitesSubscribeFragment target, View source) {
    this.target = target;

    target.mysubs_view = Utils.findRequiredViewAsType(source, R.id.mysubs_view, "field 'mysubs_view'", RecyclerView.class);
    target.empty_subs = Utils.findRequiredViewAsType(source, R.id.empty_subs, "field 'empty_subs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesSubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mysubs_view = null;
    target.empty_subs = null;
  }
}
