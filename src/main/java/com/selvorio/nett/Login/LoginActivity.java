/*
 * Signs a user in by one of three routes, email and password, Facebook, or Google, and opens
 * MainActivity once the backend reports success. Each route ends in a Retrofit call whose JSON
 * body Gson parses into a response model. The email route is handled by loginResponse, and both
 * social routes by fbLoginResponse. The social routes share one set of name, email, id and picture
 * fields, which the Facebook Graph callback or the Google AsyncTask fills before the matching
 * web-service method reads them. Social responses flagged as first-time Facebook or Google logins
 * first show a referral-code dialog, which calls callReferCodeApi before moving on to
 * MainActivity.
 */
package com.selvorio.nett.Login;

import android.accounts.Account;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.LoginRequest;
import com.selvorio.nett.Modal.ReferCodeModals.ReferCodeRequest;
import com.selvorio.nett.Modal.ReferCodeModals.ReferCodeResponse;
import com.selvorio.nett.Modal.SignUpResponse;
import com.selvorio.nett.Modal.fblogin.FBLoginRequest;
import com.selvorio.nett.Modal.fblogin.FBLoginResponse;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.SignUp.SignUpActivity;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.Logger;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.base.BaseActivity;
import com.selvorio.nett.forgotpassword.ForgotPassActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    /******
     * Set References.
     ************/
    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.forgot_pass_tv)
    TextView forgot_pass_tv;
    @BindView(R.id.login_fb_rl)
    RelativeLayout login_fb_rl;

    /****
     * Local variables
     *******/
    String mEMail = "";
    /**
     * mEMail is filled only when the email login is submitted, and loginResponse later saves it
     * under "EMAIL", so it must be set before the request is queued.
     */
    String password = "";


    /**************Facebook Login***********/
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * callbackManager receives every activity result in onActivityResult, which routes Facebook
     * login results back to the callback registered on loginButton.
     */
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private String socialFirstName = "";
    private String socialLastName = "";
    private String socialEmail = "";
    private String socialName = "";
    /**
     * The social fields below are written by whichever provider runs last, Facebook in RequestData
     * or Google in onPostExecute, and are read by socialLoginWS or socialLoginWSGoogle; a second
     * sign-in in the same activity overwrites them.
     */
    private String fbid = "";
    private String socialPic = "";
    private Profile profile = null;
    /**************Google Login***********/
    private static final int RC_SIGN_IN_GPLUS = 7;
    private GoogleApiClient mGoogleApiClient;
    /********************Refer code entered in the dialog shown after social login*************/
    private String inputText = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // Binding must come before any use of email_et, password_et or the click handlers,
        // otherwise those fields stay null.
        ButterKnife.bind(this);


        /*****Facebook login set up************/
        callbackManager = CallbackManager.Factory.create();
        // The layout supplies a Facebook LoginButton; login_fb_rl triggers it through
        // performClick, so the custom row and this button share one login flow.
        loginButton = findViewById(R.id.login_button);
        // These read permissions decide which Graph fields RequestData can later get; without
        // "email" the "me" response carries no email key and socialEmail stays unchanged.
        loginButton.setReadPermissions(Arrays.asList(
                "public_profile", "user_birthday", "email",
                "user_friends"));


        /*****Google login setup********/
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle;
        // connection failures reach an empty listener, so they produce no message.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Logging out of any cached Facebook session at startup means the next Facebook login
        // starts from a fresh prompt rather than reusing a stored token.
        LoginManager.getInstance().logOut();
        // WEB_VIEW_ONLY makes the Facebook login run inside a web view instead of handing off to
        // an installed Facebook app.
        loginButton.setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Graph data is requested only when a current access token exists; cancel and
                // error end the flow silently because their callbacks are empty.
                if (AccessToken.getCurrentAccessToken() != null)
                    RequestData();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });


    }
    @OnClick(R.id.login_fb_rl)
    public void login_fb_rl() {
        // A non-null current profile means a Facebook session is still active, so it is logged out
        // first to make performClick show the login prompt again.
        profile = Profile.getCurrentProfile();

        if (profile != null) {

            //fb id exist
            LoginManager.getInstance().logOut();
        }
        loginButton.performClick();
    }

    /******************Click to log in with email and password**************/
    @OnClick(R.id.login_rl)
    void onClicklogin_rl(View v) {

        // With no network, only the internet_check toast is shown and validation is skipped
        // entirely.
        if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {

            if (isValid()) {
                mEMail = email_et.getText().toString().trim();
                password = password_et.getText().toString().trim();

                 /*********************Login Retrofit Call *********************************/

                showLoading();

                // A new ApiHelper is created from ApiClient's Retrofit instance on each click; the
                // same pattern repeats in every web-service method below.
                ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

                LoginRequest mLoginRequest = new LoginRequest();
                mLoginRequest.setEmail(mEMail);
                mLoginRequest.setPass(password);

                // enqueue runs the request off the main thread and delivers onResponse or
                // onFailure back to the main thread, so the callbacks can touch views and start
                // activities.
                mApiHelper.login(mLoginRequest).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        hideLoading();
                        // Only 200 and 201 count as success; any other status, for example 401 or
                        // 500, shows the generic some_error toast and the server body is not read.
                        if (response.code() == 200 || response.code() == 201) {
                            Gson mGson = new Gson();
                            // The JsonElement body is turned back into a string and parsed again
                            // into SignUpResponse, so fields missing from the JSON stay at the
                            // model's defaults.
                            SignUpResponse mSignUpResponse = mGson.fromJson(response.body().toString().trim(),SignUpResponse.class);
                            if (mSignUpResponse != null) {

                                loginResponse(mSignUpResponse);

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


            }

        } else {
            //No internet connection.
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), LoginActivity.this);
        }

    }

    private void loginResponse(SignUpResponse mSignUpResponse) {
        // A 2xx status is not enough on its own: the body's status must equal "success" ignoring
        // case, so "SUCCESS" passes; otherwise the server's own message is shown as the error
        // toast.
        if (mSignUpResponse.getStatus() != null && mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
            //Save user id

            SharedPData.saveString(LoginActivity.this, "USER_ID", mSignUpResponse.getId());
            // NAME is built as first name, space, last name; if the server returns "Ana" and
            // "Lopez" the stored value is "Ana Lopez".
            SharedPData.saveString(LoginActivity.this, "NAME", mSignUpResponse.getFirstName() +
                    " " + mSignUpResponse.getLastName());
            SharedPData.saveString(LoginActivity.this, "POINTS", mSignUpResponse.getPoint());
            SharedPData.saveString(LoginActivity.this, "EMAIL", mEMail);
            // The password entered by the user is not saved; PASSWORD is written as an empty
            // string on every successful login path in this class.
            SharedPData.saveString(LoginActivity.this, "PASSWORD", "");


            // finish removes the login screen from the back stack, so pressing back in
            // MainActivity does not return here.
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
        }
    }


    /*******Method to check that email and password are filled and the email is valid********/
    private boolean isValid() {

        // The checks run in order and stop at the first failure, so only one toast appears; for
        // input "   " in the email field, the empty-email toast wins even if the password is also
        // empty.
        boolean valid = false;
        /*
         * Email Text is not Empty.
         */
        if (email_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), this);
        }
         /*
         * Password Text is not Empty.
         */
        else if (password_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterPasswordText), this);
        }
         /*
         * Email Text is a valid email.
         */
        else if (!CommonUtils.isValidEmail(email_et.getText().toString().trim())) {
            // Format is checked last, so an empty email never reaches isValidEmail.
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), this);
        } else {
            valid = true;
        }

        return valid;
    }


    /******************Click to move forward to Sign Up Activity**************/
    @OnClick(R.id.sign_up_rl)
    void onClicksign_up_rl(View v) {

        Intent _intent = new Intent(this, SignUpActivity.class);
        startActivity(_intent);
    }

    /******************Click to move forward to Forgot Password Activity**************/
    @OnClick(R.id.forgot_pass_tv)
    void forgot_pass_tv(View v) {

        Intent _intent = new Intent(this, ForgotPassActivity.class);
        startActivity(_intent);
    }


    /*******
     * set OnClick Listener
     *******/

    @OnClick(R.id.login_google_rl)
    void onclicklogin_google_rl(View v) {

        // Without a network this click does nothing and shows no toast, unlike the email login
        // path.
        if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {

            mGoogleSignIn();
        }

    }


    private void mGoogleSignIn() {
        // The sign-in intent comes from the auto-managed client built in onCreate; its result
        // returns through onActivityResult under RC_SIGN_IN_GPLUS.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);

        startActivityForResult(signInIntent, RC_SIGN_IN_GPLUS);
        mGoogleApiClient.connect();
        // clearDefaultAccountAndReconnect drops the remembered Google account, so a later sign-in
        // asks the user to pick an account again instead of reusing the last one.
        mGoogleApiClient.clearDefaultAccountAndReconnect();
    }

    /**
     * Receives the parsed Google result from onActivityResult; an unsuccessful result is only
     * logged, so a cancelled or failed sign-in leaves the screen unchanged.
     */
    private void handleSignInResultGooglePlus(GoogleSignInResult result) {
        Logger.logsError(TAG, "handleSignInResultGooglePlus:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, fetch the token and account details.
            final GoogleSignInAccount acct = result.getSignInAccount();


            // getToken blocks on network I/O, which cannot run on the main thread, so it runs in
            // doInBackground while the loader shows from onPreExecute to onPostExecute.
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showLoading();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String token = null;
                    try {
                        final String scope = "oauth2:profile";
                        // The account is rebuilt from the signed-in email with the "com.google"
                        // type, which GoogleAuthUtil.getToken needs to name the device account.
                        Account mAccount = new Account(acct.getEmail(), "com.google");
                        token = GoogleAuthUtil.getToken(LoginActivity.this, mAccount, scope);
                    } catch (IOException transientEx) {
                        Logger.logsError(TAG, transientEx.toString());

                    } catch (UserRecoverableAuthException e) {
                        Logger.logsError(TAG, e.toString());

                    } catch (GoogleAuthException authEx) {
                        Logger.logsError(TAG, authEx.toString());

                    }
                    // Each checked exception is only logged, so token comes back null on failure
                    // and onPostExecute still goes ahead with the backend login.
                    return token;
                }

                @Override
                protected void onPostExecute(String token) {
                    hideLoading();
                    // Only whether a token arrived is logged; the token value itself is not sent
                    // in the Google login request built later.
                    Logger.logsError(TAG, "Token  : " + (token != null ? "received" : "null"));

                    // The account's display name, email, photo and id are copied into the shared
                    // social fields that socialLoginWSGoogle reads.
                    socialName = acct.getDisplayName();


                    if (acct.getPhotoUrl() != null)
                        socialPic = acct.getPhotoUrl().toString();
                    socialEmail = acct.getEmail();

                    Logger.logsError(TAG, "Name: " + socialName + ", email: " + socialEmail
                            + ", Image: " + socialPic);

                    try {
                        // The display name is split on single spaces to get first and last names;
                        // with "Ana Lopez", first is "Ana" and last is "Lopez".
                        String[] separated = socialName.split(" ");
                        // One word sets only the first name, and socialLastName is not reassigned,
                        // so it keeps whatever an earlier login left there, "" on a fresh
                        // activity.
                        if (separated.length == 1) {

                            socialFirstName = separated[0];

                        } else if (separated.length == 2) {

                            socialFirstName = separated[0];
                            socialLastName = separated[1];

                        } else if (separated.length == 3) {

                            // Three words put the first two into the first name; "Ana Maria Lopez"
                            // gives first "Ana Maria" and last "Lopez".
                            socialFirstName = separated[0] + " " + separated[1];
                            socialLastName = separated[2];

                        } else {
                            // Four or more words, such as "Ana Maria de Lopez", store the whole
                            // name as the first name and leave the last name unchanged.
                            socialFirstName = socialName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fbid = acct.getId();
                    // The network is checked again here because time has passed since the click
                    // while the token was fetched.
                    if (NetworkAvailability.checkNetworkStatus(getApplicationContext())) {

                    /* Call WS For Login  */
                        socialLoginWSGoogle();

                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), getApplicationContext());
                    }
                }


            };

            task.execute();

        }
    }

    /***************
     * API to Login with Google details.
     ****************/
    private void socialLoginWSGoogle() {

        // The loader shown here is hidden at the end of onResponse, after fbLoginResponse has run,
        // or in onFailure.
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

        // The Google request reuses the Facebook request model but sends first name, last name and
        // email, with no provider id.
        FBLoginRequest fbLoginRequest = new FBLoginRequest();
        fbLoginRequest.setFirstName(socialFirstName);
        fbLoginRequest.setLastName(socialLastName);
        fbLoginRequest.setEmail(socialEmail);

        mApiHelper.googleLogin(fbLoginRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {


                // The response handling mirrors socialLoginWS, and both paths share
                // fbLoginResponse, so a change to the success rules affects Facebook and Google
                // alike.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    FBLoginResponse mFBLoginResponse = mGson.fromJson(response.body().toString().trim(), FBLoginResponse.class);
                    if (mFBLoginResponse != null) {
                        fbLoginResponse(mFBLoginResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    }

                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                // vibrate comes from BaseActivity and adds haptic feedback only on this Google
                // failure path.
                vibrate();
                hideLoading();
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Facebook callbackManager first, which ignores results that
        // are not its own; only then is RC_SIGN_IN_GPLUS checked, so both providers can share this
        // single override.
        super.onActivityResult(requestCode, resultCode, data);
        /*********FB Login *********************/
        callbackManager.onActivityResult(requestCode, resultCode, data);

        /*******Gmail Login********/
        if (requestCode == RC_SIGN_IN_GPLUS) {
            // getSignInResultFromIntent turns the returned intent into a result whose isSuccess
            // decides the next step in handleSignInResultGooglePlus.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResultGooglePlus(result);
        }
    }

    /**********
     * Facebook API to get details
     *********/
    public void RequestData() {
        // Called from the Facebook onSuccess callback; it asks the Graph "me" endpoint for the
        // profile and chains into socialLoginWS when the data arrives.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // The raw response JSON is read rather than the object parameter; a null
                        // JSON, as on a failed request, ends the flow with no message.
                        JSONObject json = response.getJSONObject();
                        if (json != null) {
                            try {
                                String text = "";
                                if (json.has("name")) {
                                    // If "name" is absent, socialName keeps its old value; on a
                                    // fresh activity that is "", which splits to one empty part
                                    // and sets an empty first name.
                                    socialName = json.getString("name");
                                    text = "Name : " + json.getString("name");
                                }


                                try {

                                    // The same splitting rules as the Google path apply here;
                                    // "John Smith" gives first "John" and last "Smith".
                                    String[] separated = socialName.split(" ");
                                    if (separated.length == 1) {

                                        socialFirstName = separated[0];

                                    } else if (separated.length == 2) {

                                        socialFirstName = separated[0];
                                        socialLastName = separated[1];

                                    } else if (separated.length == 3) {

                                        socialFirstName = separated[0] + " " + separated[1];
                                        socialLastName = separated[2];

                                    } else {
                                        socialFirstName = socialName;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (json.has("email")) {
                                    socialEmail = json.getString("email");
                                    text += " Email : " + json.getString("email");
                                }
                                if (json.has("id")) {
                                    fbid = json.getString("id");
                                    text += " Profile ID : " + json.getString("id");
                                }
                                if (json.has("link")) {
                                    text += " Profile link : " + json.getString("link");
                                }
                                if (json.has("birthday")) {
                                    text += " Birthday : " + json.getString("birthday");
                                }
                                if (json.has("gender")) {
                                    text += " Gender : " + json.getString("gender");
                                }
                                if (json.has("picture")) {
                                    // The picture is nested as picture.data.url because the fields
                                    // list asks for picture.type(large); a different shape throws
                                    // and lands in the outer catch.
                                    socialPic = json.getJSONObject("picture").getJSONObject("data").getString("url");
                                    text += " Picture : " + json.getJSONObject("picture").getJSONObject("data").getString("url");
                                }
                                if (json.has("cover")) {
                                    text += " Cover : " + json.getJSONObject("cover").getString("source");
                                }

                                // socialLoginWS runs only if every JSON read above succeeded,
                                // since any exception jumps past this call and is only printed.
                                if (NetworkAvailability.checkNetworkStatus(getApplicationContext())) {

                                    socialLoginWS();

                                } else {
                                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getApplicationContext());
                                }

                            } catch (Exception e) {
                                // Any JSON error in the Graph data is only printed, so the user
                                // stays on the login screen with no toast.
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // This field list decides which keys the callback can find; a key left out here, for
        // example email, makes its json.has check false.
        parameters.putString("fields", "id,name,gender,birthday,cover,link,email,picture.type(large)");
        request.setParameters(parameters);
        // executeAsync returns at once, and onCompleted runs later on the main thread.
        request.executeAsync();
    }


    /***************
     * API to Login with Facebook details.
     ****************/
    private void socialLoginWS() {

        // The loader is hidden at the start of onResponse, before fbLoginResponse may start
        // MainActivity.
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);


        // The Facebook request sends the Graph id as the user key together with first and last
        // names, without the email the Google request carries.
        FBLoginRequest fbLoginRequest = new FBLoginRequest();
        fbLoginRequest.setCUser(fbid);
        fbLoginRequest.setFirstName(socialFirstName);
        fbLoginRequest.setLastName(socialLastName);

        mApiHelper.fbLogin(fbLoginRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                hideLoading();
                // Only 200 and 201 reach fbLoginResponse; any other status shows the generic error
                // and keeps the user on this screen.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    FBLoginResponse mFBLoginResponse = mGson.fromJson(response.body().toString().trim(), FBLoginResponse.class);
                    if (mFBLoginResponse != null) {
                        fbLoginResponse(mFBLoginResponse);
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

    }

    private void fbLoginResponse(FBLoginResponse mFBLoginResponse) {
        // Success needs status "success" ignoring case; otherwise the server's message is shown
        // and nothing is saved.
        if (mFBLoginResponse.getStatus() != null && mFBLoginResponse.getStatus().equalsIgnoreCase("success")) {

            //Save user id

            SharedPData.saveString(LoginActivity.this, "USER_ID", mFBLoginResponse.getId());
            SharedPData.saveString(LoginActivity.this, "NAME", mFBLoginResponse.getFirstName() +
                    " " + mFBLoginResponse.getLastName());
            SharedPData.saveString(LoginActivity.this, "POINTS", mFBLoginResponse.getPoint());
            // EMAIL is saved empty for social logins, unlike the email path, which stores the
            // typed address.
            SharedPData.saveString(LoginActivity.this, "EMAIL", "");
            SharedPData.saveString(LoginActivity.this, "PASSWORD", "");

            // When either the Facebook or the Google flag in the response equals "true" ignoring
            // case, the referral dialog opens and MainActivity is started only after
            // callReferCodeApi finishes.
            if (mFBLoginResponse.getFblogin().equalsIgnoreCase("true") ||
                    mFBLoginResponse.getGoogle().equalsIgnoreCase("true")) {
                showDialogForREf(mFBLoginResponse);
            } else {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

        } else {
            CommonUtils.errorToast(mFBLoginResponse.getMessage(), getApplicationContext());
        }
    }

    private void showDialogForREf(final FBLoginResponse mFBLoginResponse) {

        // The dialog cannot be dismissed by back or an outside tap, so one of its two buttons must
        // be pressed to continue.
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.refer_content)
                .positiveText(R.string.submitText)
                .cancelable(false)
                .negativeText(R.string.skipText)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Skip still calls the refer-code API, passing the current inputText
                        // field, which is empty unless a code was submitted earlier; navigation to
                        // MainActivity happens inside that call.
                        if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {

                            callReferCodeApi(mFBLoginResponse, inputText);
                        } else {

                            CommonUtils.showToast(getResources().getString(R.string.internet_check), LoginActivity.this);
                        }
                    }
                })
                .input(R.string.referralCodeText, R.string.input_prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        // The typed code is saved in the inputText field, which the skip callback
                        // reads too, so the two buttons share one value.
                        inputText = input.toString();

                        // An empty code shows a prompt toast and makes no request, which leaves
                        // the user on the login screen with no further navigation.
                        if (!inputText.isEmpty()) {

                            if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {

                                callReferCodeApi(mFBLoginResponse, inputText);
                            } else {

                                CommonUtils.showToast(getResources().getString(R.string.internet_check), LoginActivity.this);
                            }

                        } else {

                            CommonUtils.showToast(getResources().getString(R.string.pleaseEnterReferCodeText), LoginActivity.this);
                        }

                    }
                })
                .show();
    }

    /**
     * Sends the user id from the social login response with the entered code; whatever the result,
     * the user ends up in MainActivity.
     */
    private void callReferCodeApi(final FBLoginResponse mFBLoginResponse, String inputText) {

        showLoading();

        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

        ReferCodeRequest referCodeRequest = new ReferCodeRequest();
        referCodeRequest.setId(mFBLoginResponse.getId());
        referCodeRequest.setRef(inputText);

        mApiHelper.referCode(referCodeRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                hideLoading();
                // Statuses other than 200 or 201 show no message but still lead to the navigation
                // below.
                if (response.code() == 200 || response.code() == 201) {

                    Gson gson = new Gson();
                    ReferCodeResponse referCodeResponse = gson.fromJson(response.body().toString(), ReferCodeResponse.class);
                    // The server message is shown only when the response id is non-empty; the next
                    // step is the same either way.
                    if (!referCodeResponse.getId().isEmpty()) {

                        CommonUtils.showToast(referCodeResponse.getMessage(), LoginActivity.this);
                    }

                }
                // Navigation runs after any response, so a rejected code still signs the user in.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
                // A network failure also opens MainActivity after the error toast, because the
                // login itself already succeeded and its data was saved.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();

            }
        });
    }
}
