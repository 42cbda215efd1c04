/*
 * Shows a full-screen dialog that asks for a code, along with the saved email it was sent to, and
 * hands the trimmed entry to a callback supplied by the caller. Callers must build it through
 * newInstance, which attaches the callback; onCreate closes the dialog when none is set. On save,
 * blank input shows an error toast and keeps the dialog open; any other input is reported and the
 * dialog is dismissed. The close icon reports a cancel before dismissing.
 */
package com.selvorio.nett.Login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvorio.nett.Callback.CallbackActivateUser;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.SharedPData;

public class LoginActivateUserDialog extends DialogFragment{
    private final static String TAG = LoginActivateUserDialog.class.getSimpleName();

    @BindView(R.id.user_name_tv)
    TextView user_name_tv;

    @BindView(R.id.code_sent_email)
    TextView code_sent_email;

    @BindView(R.id.user_name_et)
    EditText user_name_et;

    @BindView(R.id.save_btn)
    Button save_btn;

    @BindView(R.id.cross_iv)
    ImageView cross_iv;

    /**
     * Set only by newInstance and not stored in the arguments bundle.
     */
    private CallbackActivateUser mCallbackActivateUser;

    @OnClick(R.id.cross_iv)
    void onClickcross_iv(){
        // The caller is told of the cancel first, and then the dialog closes.
        mCallbackActivateUser.onCancelCalled();
        dismiss();
    }

    @OnClick(R.id.save_btn)
    void onClicksave_btn(){
        // Input made only of spaces counts as empty; for example "  42 " passes the check and is
        // reported as "42".
        if (user_name_et.getText().toString().trim().isEmpty()){
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterOTPText), getActivity());
        }else {
            // The text is read and trimmed again here, so the callback gets the same value the
            // check just tested.
            mCallbackActivateUser.onNameSelected(user_name_et.getText().toString().trim());
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogFullscreen);
        // Recreated by the system, it has no callback to report to, so it closes.
        if (mCallbackActivateUser == null) {
            dismiss();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            Window window = d.getWindow();
            // Stretches the window to fill the screen once the dialog exists; getDialog can return
            // null, hence the check.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
    public static LoginActivateUserDialog newInstance(Bundle bundle, CallbackActivateUser mCallbackActivateUser) {
        LoginActivateUserDialog fragment = new LoginActivateUserDialog();
        fragment.setArguments(bundle);
        fragment.mCallbackActivateUser = mCallbackActivateUser;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.login_activate_user_dialog_layout,container,false);
        ButterKnife.bind(this,mView);
        // The email comes from the shared preference stored under the "EMAIL" key and is shown
        // after a fixed label.
        String mEmail =  SharedPData.getString(getActivity(),"EMAIL");
        code_sent_email.setText("Code sent to your email : "+mEmail);
        setFont();
        return mView;
    }

    private void setFont() {
    }
}
