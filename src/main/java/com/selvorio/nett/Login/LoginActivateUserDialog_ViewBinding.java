/*
 * Binds LoginActivateUserDialog's fields to the views inside the dialog's inflated layout. It
 * sends taps on the save button to onClicksave_btn and taps on the close icon to onClickcross_iv.
 * The dialog binds through ButterKnife.bind with its own root view. unbind clears the fields and
 * listeners and can succeed only once.
 */
package com.selvorio.nett.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class LoginActivateUserDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the binding was already released.
   */
  private LoginActivateUserDialog target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View saveBtnView;

  private View crossIvView;

  @UiThread
  public LoginActivateUserDialog_ViewBinding(final LoginActivateUserDialog target, View source) {
    this.target = target;

    View view;
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.code_sent_email = Utils.findRequiredViewAsType(source, R.id.code_sent_email, "field 'code_sent_email'", TextView.class);
    target.user_name_et = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'user_name_et'", EditText.class);
    // The error text names both the field and the onClicksave_btn handler, since this one view
    // serves both.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClicksave_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    // The debouncing listener keeps rapid repeated taps from calling onClicksave_btn several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksave_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cross_iv, "field 'cross_iv' and method 'onClickcross_iv'");
    target.cross_iv = Utils.castView(view, R.id.cross_iv, "field 'cross_iv'", ImageView.class);
    crossIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcross_iv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivateUserDialog target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name_tv = null;
    target.code_sent_email = null;
    target.user_name_et = null;
    target.save_btn = null;
    target.cross_iv = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    crossIvView.setOnClickListener(null);
    crossIvView = null;
  }
}
