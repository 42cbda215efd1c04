/*
 * Looks up the four views of AddSubscribeFragment in its inflated layout, assigns them to its
 * fields and sends clicks on the add button to add_channel_url(). unbind clears those fields and
 * the listener and may run once per binding; a second call throws IllegalStateException.
 */
package com.selvorio.nett.add.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class AddSubscribeFragment_ViewBinding implements Unbinder {
  private AddSubscribeFragment target;

  private View addChannelUrlView;

  @UiThread
  public AddSubscribeFragment_ViewBinding(final AddSubscribeFragment target, View source) {
    this.target = target;

    View view;
    target.channel_url = Utils.findRequiredViewAsType(source, R.id.channel_url, "field 'channel_url'", EditText.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.no_of_subs = Utils.findRequiredViewAsType(source, R.id.no_of_subs, "field 'no_of_subs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_channel_url, "field 'add_channel_url' and method 'add_channel_url'");
    target.add_channel_url = Utils.castView(view, R.id.add_channel_url, "field 'add_channel_url'", TextView.class);
    addChannelUrlView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two add
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_channel_url();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channel_url = null;
    target.points = null;
    target.no_of_subs = null;
    target.add_channel_url = null;

    // The listener is removed before the view reference is dropped, so the button stops holding a
    // path back to the fragment.
    addChannelUrlView.setOnClickListener(null);
    addChannelUrlView = null;
  }
}
