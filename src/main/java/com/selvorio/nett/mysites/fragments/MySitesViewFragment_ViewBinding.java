/*
 * Binds MySitesViewFragment's list and empty-message views from its inflated root, and clears them
 * on unbind, which may run only once.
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

public class MySitesViewFragment_ViewBinding implements Unbinder {
  private MySitesViewFragment target;

  /**
   * The source is the root view that onCreateView inflated, which is why binding there happens
   * before that view is returned.
   */
  @UiThread
  public MySitesViewFragment_ViewBinding(MySitesViewFragment target, View source) {
    this.target = target;

    target.myviews_view = Utils.findRequiredViewAsType(source, R.id.myviews_view, "field 'myviews_view'", RecyclerView.class);
    target.empty_views = Utils.findRequiredViewAsType(source, R.id.empty_views, "field 'empty_views'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesViewFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myviews_view = null;
    target.empty_views = null;
  }
}
