/*
 * Wires MainActivity's view fields to the views in its layout and sends taps on the share and copy
 * referral-link icons to the activity's methods of the same names. The constructor looks up every
 * view by id and assigns it to the activity's package-visible fields. It also keeps the two
 * clickable views so their listeners can be removed later. unbind reverses all of this and can
 * succeed only once per binding.
 */
package com.selvorio.nett.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvorio.nett.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MainActivity target;

  /**
   * Held only so unbind can detach the click listener; the matching field on the activity is
   * cleared separately.
   */
  private View shareReferlinkView;

  private View copyReferlinkView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.warningPoints = Utils.findRequiredViewAsType(source, R.id.warningPointValue, "field 'warningPoints'", TextView.class);
    target.points_tv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'points_tv'", TextView.class);
    target.subs_points_tv = Utils.findRequiredViewAsType(source, R.id.subs_points_tv, "field 'subs_points_tv'", TextView.class);
    target.referlink_tv = Utils.findRequiredViewAsType(source, R.id.referlink_tv, "field 'referlink_tv'", TextView.class);
    // Looked up as a plain View first because the same view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.share_referlink, "field 'share_referlink' and method 'share_referlink'");
    target.share_referlink = Utils.castView(view, R.id.share_referlink, "field 'share_referlink'", ImageView.class);
    shareReferlinkView = view;
    // The debouncing listener keeps taps that arrive in quick succession from calling
    // share_referlink repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_referlink();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_referlink, "field 'copy_referlink' and method 'copy_referlink'");
    target.copy_referlink = Utils.castView(view, R.id.copy_referlink, "field 'copy_referlink'", ImageView.class);
    copyReferlinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy_referlink();
      }
    });
    target.current_status_btn = Utils.findRequiredViewAsType(source, R.id.current_status_btn, "field 'current_status_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.warningPoints = null;
    target.points_tv = null;
    target.subs_points_tv = null;
    target.referlink_tv = null;
    target.share_referlink = null;
    target.copy_referlink = null;
    target.current_status_btn = null;

    // Listeners are removed so the views stop referencing the anonymous listeners, which capture
    // the activity.
    shareReferlinkView.setOnClickListener(null);
    shareReferlinkView = null;
    copyReferlinkView.setOnClickListener(null);
    copyReferlinkView = null;
  }
}
