/*
 * Connects a SignUpActivity's views to its six input fields and two click handlers using
 * ButterKnife. The constructor looks up the inputs under a root view and attaches debounced
 * listeners that forward the back-icon and create-account clicks to the activity. unbind clears
 * the fields and listeners, and it may run only once.
 */
package com.selvorio.nett.SignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private SignUpActivity target;

  /**
   * Kept only so unbind can remove their listeners, since neither view has a field on the
   * activity.
   */
  private View leftIcon1IvView;

  private View createAccBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws while constructing,
    // so the layout must contain all six inputs.
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.ref_code_et = Utils.findRequiredViewAsType(source, R.id.ref_code_et, "field 'ref_code_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_icon_1_iv, "method 'onClickleft_icon_1_iv'");
    leftIcon1IvView = view;
    // Debounced, so a rapid double tap on the create button sends one sign-up request rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickleft_icon_1_iv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_acc_btn, "method 'onClickcreate_acc_btn'");
    createAccBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcreate_acc_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name_et = null;
    target.ref_code_et = null;
    target.last_name_et = null;
    target.phone_number_et = null;
    target.email_et = null;
    target.password_et = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // handlers.
    leftIcon1IvView.setOnClickListener(null);
    leftIcon1IvView = null;
    createAccBtnView.setOnClickListener(null);
    createAccBtnView = null;
  }
}
