/*
 * Wires ForgotPassActivity to its layout: the constructor finds the email field and attaches the
 * back-icon and submit handlers, and it keeps the clicked views so that unbind can detach them.
 * Unbind clears every reference and throws if it is called a second time.
 */
package com.selvorio.nett.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class ForgotPassActivity_ViewBinding implements Unbinder {
  private ForgotPassActivity target;

  private View leftIcon1IvView;

  private View submitBtnView;

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after the activity
    // has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassActivity_ViewBinding(final ForgotPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or holds a view of another type; the quoted text names
    // the field in that error.
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_icon_1_iv, "method 'onClickleft_icon_1_iv'");
    leftIcon1IvView = view;
    // The debouncing listener drops a repeated click until the current one has been handled, so a
    // quick double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickleft_icon_1_iv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClicksubmit_btn'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksubmit_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_et = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    leftIcon1IvView.setOnClickListener(null);
    leftIcon1IvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
