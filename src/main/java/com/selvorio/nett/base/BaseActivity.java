/*
 * Base for screens that need a blocking loading dialog around network calls, plus a short
 * vibration.
 */
package com.selvorio.nett.base;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvorio.nett.Utils.CommonUtils;

public class BaseActivity extends AppCompatActivity {

    private MaterialDialog mLoadingDialog;

    public void showLoading() {
        // Built on first use and then reused, so repeated showLoading calls share one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = CommonUtils.loadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never built or is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 300 milliseconds.
            vibrator.vibrate(300);
        }
    }
}
