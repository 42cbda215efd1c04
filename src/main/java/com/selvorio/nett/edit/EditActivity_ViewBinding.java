/*
 * Connects EditActivity to its layout. The constructor finds url_name and total_et under a root
 * view and routes save-button taps to onClicksave_btn, and unbind clears both fields and the
 * listener. Each lookup fails fast when its view is missing, so the layout must contain all three
 * ids.
 */
package com.selvorio.nett.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View saveBtnView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.url_name = Utils.findRequiredViewAsType(source, R.id.url_name, "field 'url_name'", TextView.class);
    target.total_et = Utils.findRequiredViewAsType(source, R.id.total_et, "field 'total_et'", EditText.class);
    // The save button gets no field, only a listener, so the view is held here for unbind.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClicksave_btn'");
    saveBtnView = view;
    // Taps that arrive before the current one is handled are dropped, so a double press runs
    // onClicksave_btn once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksave_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_name = null;
    target.total_et = null;

    // Removing the listener stops the button from holding a reference to the activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
