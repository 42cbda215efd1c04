/*
 * Runs account sign-up in two network steps. Tapping the create button checks connectivity and the
 * inputs, then posts the name, email, password and phone as a sign-up request. On success it
 * stores the email and opens an OTP dialog. The dialog's callback sends the entered code, the id
 * from the sign-up response and the referral code as a verification request. On success it saves
 * the user's id, name and points to SharedPData and opens MainActivity. The name and email
 * captured at submit time are held in fields shared by both steps, and onCreate must bind the
 * views before any click handler runs.
 */
package com.selvorio.nett.SignUp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Callback.CallbackActivateUser;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Login.LoginActivateUserDialog;
import com.selvorio.nett.Modal.OTPRequest;
import com.selvorio.nett.Modal.SignUpRequest;
import com.selvorio.nett.Modal.SignUpResponse;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.base.BaseActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {
    private static final String TAG = SignUpActivity.class.getSimpleName();
    /**
     * The input fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.first_name_et)

    EditText first_name_et;
    @BindView(R.id.ref_code_et)
    EditText ref_code_et;
    @BindView(R.id.last_name_et)
    EditText last_name_et;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.password_et)
    EditText password_et;
    /**
     * These values are copied from the inputs when the form is submitted. The verification step
     * reads them instead of the fields, so edits made after submitting do not change the saved
     * name or email.
     */
    String mFirstName = "";
    String mLastName = "";
    String mEMail = "";
    String password = "";

    @OnClick(R.id.left_icon_1_iv)
    void onClickleft_icon_1_iv(View view) {
        finish();
    }

    @OnClick(R.id.create_acc_btn)
    void onClickcreate_acc_btn(View view) {
        // Connectivity is checked before validation. When offline, only the internet_check toast
        // is shown and no request is sent.
        if (NetworkAvailability.checkNetworkStatus(this)) {
            if (isValid()) {
                // The loading indicator is shown before the request, and both onResponse and
                // onFailure hide it.
                showLoading();
                mFirstName = first_name_et.getText().toString().trim();
                mLastName = last_name_et.getText().toString().trim();
                mEMail = email_et.getText().toString().trim();
                password = password_et.getText().toString().trim();
                ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                SignUpRequest mSignUpRequest = new SignUpRequest();
                mSignUpRequest.setFirstName(mFirstName);
                mSignUpRequest.setLastName(mLastName);
                mSignUpRequest.setEmail(mEMail);
                mSignUpRequest.setPass(password);
                // Phone is not checked by isValid, so an empty phone number is sent as it is.
                mSignUpRequest.setPhone(phone_number_et.getText().toString().trim());
                mSignUpRequest.setReg("1");
                mApiHelper.signUp(mSignUpRequest).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        hideLoading();
                        // Only 200 and 201 count as a reply to parse. Any other code gives the
                        // generic some_error toast without reading the body.
                        if (response.code() == 200 || response.code() == 201) {
                            Gson mGson1 = new Gson();
                            // The JsonElement body is turned back into text and parsed into
                            // SignUpResponse with Gson.
                            SignUpResponse mSignUpResponse = mGson1.fromJson(response.body().toString().trim(), SignUpResponse.class);
                            if (mSignUpResponse != null) {
                                // The status is compared ignoring case, so "SUCCESS" also passes.
                                // The server's message is shown on both branches.
                                if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                                    CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());
                                    // The email is stored here, before verification, and stored
                                    // again after the code is accepted.
                                    SharedPData.saveString(getApplicationContext(), "EMAIL", mEMail);
                                    // The response is passed on so the verification request can
                                    // use the id it returned.
                                    showOTPDialog(mSignUpResponse);

                                } else {
                                    CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                                }

                            } else {
                                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                            }
                        } else {
                            CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Transport failures, such as a timeout or an unparseable reply, end here
                        // with the generic toast.
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                        t.printStackTrace();
                        hideLoading();
                    }
                });
            }
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }

    }

    /**
     * The checks run in order, and the first failure shows its toast and returns false, so one tap
     * shows at most one message. For example, an empty last name together with a malformed email
     * shows only the last-name message. Email format is tested only after all four fields are
     * non-empty.
     */
    private boolean isValid() {
        if (first_name_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterFirstNameText), this);
            return false;
        } else if (last_name_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterLastNameText), this);
            return false;
        } else if (email_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), this);
            return false;
        } else if (password_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterPasswordText), this);
            return false;
        } else if (!CommonUtils.isValidEmail(email_et.getText().toString().trim())) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), this);
            return false;
        }
        return true;

    }


    /**
     * Opens the code-entry dialog with an empty bundle. Its callback receives the entered code
     * through onNameSelected.
     */
    private void showOTPDialog(SignUpResponse mSignUpResponse) {
        Bundle mBundle = new Bundle();
        LoginActivateUserDialog mLoginActivateUserDialog = LoginActivateUserDialog.newInstance(mBundle, new CallbackActivateUser() {
            @Override
            public void onNameSelected(String name) {
                if (NetworkAvailability.checkNetworkStatus(getApplicationContext())) {
                    showLoading();
                    ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                    OTPRequest mOtpRequest = new OTPRequest();
                    mOtpRequest.setCode(name);
                    // The numeric id from the sign-up response is turned into text by
                    // concatenating it with an empty string.
                    mOtpRequest.setId(mSignUpResponse.getId() + "");
                    // The referral code is read from its field at verification time, not when the
                    // form was submitted, and it may be empty.
                    mOtpRequest.setRef(ref_code_et.getText().toString().trim());
                    mOtpRequest.setVer("1");

                    mApiHelper.otpCheck(mOtpRequest).enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            hideLoading();
                            if (response.code() == 200 || response.code() == 201) {

                                Gson mGson1 = new Gson();
                                // This local variable hides the method parameter, so the id and
                                // points saved below come from the verification reply, not the
                                // sign-up reply.
                                SignUpResponse mSignUpResponse = mGson1.fromJson(response.body().toString().trim(), SignUpResponse.class);
                                if (mSignUpResponse != null) {
                                    if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                                        SharedPData.saveString(getApplicationContext(), "USER_ID", mSignUpResponse.getId());
                                        SharedPData.saveString(getApplicationContext(), "EMAIL", mEMail);
                                        SharedPData.saveString(getApplicationContext(), "PASSWORD", "");
                                        // The stored name joins both parts with one space; for
                                        // example, "Ana" and "Lee" give "Ana Lee".
                                        SharedPData.saveString(getApplicationContext(), "NAME", mFirstName + " " + mLastName);
                                        SharedPData.saveString(getApplicationContext(), "POINTS", mSignUpResponse.getPoint());
                                        CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());
                                        // This activity is not finished, so it stays on the back
                                        // stack beneath MainActivity.
                                        startActivity(new Intent(SignUpActivity.this, MainActivity.class));


                                    } else {
                                        CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                                    }

                                } else {
                                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                                }
                            } else {
                                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                            t.printStackTrace();
                            hideLoading();
                        }
                    });
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), SignUpActivity.this);
                }
            }

            // Cancelling the dialog sends nothing, and the user stays on the sign-up screen.
            @Override
            public void onCancelCalled() {

            }
        });

        // Guards against newInstance returning null before showing the dialog with the fragment
        // manager under a fixed tag.
        if (mLoginActivateUserDialog != null) {
            mLoginActivateUserDialog.show(getSupportFragmentManager(), "LoginActivateUserDialog");

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks the views up in it.
        setContentView(R.layout.signup_activity);
        ButterKnife.bind(this);

    }
}
