/*
 * Connects a LoginActivity's views to its fields and click handlers using ButterKnife. The
 * constructor looks up views under a root view, assigns four fields on the activity and attaches
 * debounced click listeners to five views, each forwarding to an activity method. unbind reverses
 * this by clearing those fields and listeners. It must run at most once per binding, and a second
 * call throws.
 */
package com.selvorio.nett.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These view fields exist only so unbind can detach the listeners attached in the constructor.
   */
  private View forgotPassTvView;

  private View loginFbRlView;

  private View loginRlView;

  private View signUpRlView;

  private View loginGoogleRlView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    // This view is both a field and a click target, so the description names both for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.forgot_pass_tv, "field 'forgot_pass_tv' and method 'forgot_pass_tv'");
    target.forgot_pass_tv = Utils.castView(view, R.id.forgot_pass_tv, "field 'forgot_pass_tv'", TextView.class);
    forgotPassTvView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot_pass_tv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fb_rl, "field 'login_fb_rl' and method 'login_fb_rl'");
    target.login_fb_rl = Utils.castView(view, R.id.login_fb_rl, "field 'login_fb_rl'", RelativeLayout.class);
    loginFbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_fb_rl();
      }
    });
    // The last three views have click handlers only and no field on the activity, so unbind clears
    // no activity field for them.
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'onClicklogin_rl'");
    loginRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklogin_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_rl, "method 'onClicksign_up_rl'");
    signUpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksign_up_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google_rl, "method 'onclicklogin_google_rl'");
    loginGoogleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicklogin_google_rl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_et = null;
    target.password_et = null;
    target.forgot_pass_tv = null;
    target.login_fb_rl = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // anonymous handlers after unbinding.
    forgotPassTvView.setOnClickListener(null);
    forgotPassTvView = null;
    loginFbRlView.setOnClickListener(null);
    loginFbRlView = null;
    loginRlView.setOnClickListener(null);
    loginRlView = null;
    signUpRlView.setOnClickListener(null);
    signUpRlView = null;
    loginGoogleRlView.setOnClickListener(null);
    loginGoogleRlView = null;
  }
}
