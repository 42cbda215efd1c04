/*
 * Looks up the five views of AddViewFragment in its inflated layout, assigns them to its fields
 * and sends clicks on the add button to add_view_url(). unbind clears every field and the click
 * listener; it may run once per binding, and a second call throws IllegalStateException.
 */
package com.selvorio.nett.add.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class AddViewFragment_ViewBinding implements Unbinder {
  private AddViewFragment target;

  private View addViewUrlView;

  @UiThread
  public AddViewFragment_ViewBinding(final AddViewFragment target, View source) {
    this.target = target;

    View view;
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", EditText.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.timelimit_spinner = Utils.findRequiredViewAsType(source, R.id.timelimit_spinner, "field 'timelimit_spinner'", Spinner.class);
    target.no_of_views = Utils.findRequiredViewAsType(source, R.id.no_of_views, "field 'no_of_views'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_view_url, "field 'add_view_url' and method 'add_view_url'");
    target.add_view_url = Utils.castView(view, R.id.add_view_url, "field 'add_view_url'", TextView.class);
    addViewUrlView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two add
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_view_url();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url = null;
    target.points = null;
    target.timelimit_spinner = null;
    target.no_of_views = null;
    target.add_view_url = null;

    // The listener is removed before the view reference is dropped, so the button no longer
    // reaches the fragment after unbinding.
    addViewUrlView.setOnClickListener(null);
    addViewUrlView = null;
  }
}
