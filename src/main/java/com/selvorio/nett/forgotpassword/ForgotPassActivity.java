/*
 * Lets a member ask the backend for a password reset by email. The submit button checks
 * connectivity first, then that the trimmed address is non-empty and well formed, and only then
 * posts it to the forgot_password endpoint. The JSON answer is parsed into a SignUpResponse: a
 * "success" status shows the server's message and closes the screen, while any other status shows
 * that message as an error. Non-200/201 codes and transport failures show a generic error. The
 * back icon simply closes the screen.
 */
package com.selvorio.nett.forgotpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Modal.SignUpResponse;
import com.selvorio.nett.Modal.forgotpassword.ForgotPassRequest;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.base.BaseActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend to mail a new password to the address typed.
 */
public class ForgotPassActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before setContentView and binding have
     * run.
     */
    @BindView(R.id.email_et)
    EditText email_et;

    @OnClick(R.id.left_icon_1_iv)
    void onClickleft_icon_1_iv(View view) {
        finish();
    }

    @OnClick(R.id.submit_btn)
    void onClicksubmit_btn(View view) {
        // Connectivity is checked before any field validation, so an offline member sees only the
        // internet message, even with an empty field.
        if (NetworkAvailability.checkNetworkStatus(this)) {
            // Trimming makes a whitespace-only entry such as "   " become "" and fail the empty
            // check, instead of reaching the email validator.
            String mEMail = email_et.getText().toString().trim();
            if (mEMail.isEmpty()) {
                CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), this);
            } else if (!CommonUtils.isValidEmail(mEMail)) {
                CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), this);
            } else {
                forgotPassWS(mEMail);
            }
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    /**
     * Shows the loading indicator before the request is queued; both onResponse and onFailure hide
     * it again.
     */
    private void forgotPassWS(String mEMail) {
        showLoading();
        // Creates a new ApiHelper proxy on each call over the Retrofit instance that ApiClient
        // builds once and reuses.
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        ForgotPassRequest forgotPassRequest = new ForgotPassRequest();
        forgotPassRequest.setEmail(mEMail);
        mApiHelper.forgotPassword(forgotPassRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                // Only 200 and 201 count as an answer worth parsing; a code such as 400 or 500
                // gets the generic error without reading any body.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The JsonElement body is turned back into text and parsed again into
                    // SignUpResponse, whose status and message fields drive the branches below.
                    SignUpResponse mSignUpResponse = mGson.fromJson(response.body().toString().trim(), SignUpResponse.class);
                    if (mSignUpResponse == null) {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    } else if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                        CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());
                        // Closes the screen only on success, so after an error message the member
                        // stays on the form and can retry.
                        finish();
                    } else {
                        CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Runs for transport failures such as no connection or a timeout; the indicator is
                // hidden after the toast.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pass_activity);
        // Binding must follow setContentView, because it looks the views up in the layout that has
        // just been set.
        ButterKnife.bind(this);
    }
}
