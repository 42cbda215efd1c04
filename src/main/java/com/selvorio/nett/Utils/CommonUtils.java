/*
 * Small shared helpers: toasts, an email check, and the loading dialog that BaseActivity builds
 * once for each screen.
 */
package com.selvorio.nett.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvorio.nett.R;

public class CommonUtils {

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast, but it stays up longer so error text is easier to read.
     */
    public static void errorToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void successToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The progress dialog that the screens show while a call is running.
     */
    public static MaterialDialog loadingDialog(Context context) {
        // An indeterminate spinner that back presses and outside taps cannot dismiss, so only
        // hideLoading closes it.
        return new MaterialDialog.Builder(context)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }
}
