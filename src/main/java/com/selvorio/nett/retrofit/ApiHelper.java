/*
 * Declares the backend endpoints for Retrofit. Each method POSTs its request object as JSON,
 * through the Gson converter that ApiClient registers, to a path relative to the base URL. It
 * returns an unexecuted Call, which screens enqueue and test helpers execute. Every answer arrives
 * as a raw JsonElement that the caller parses into its own response type.
 */
package com.selvorio.nett.retrofit;

import com.google.gson.JsonElement;
import com.selvorio.nett.Modal.AddSubRequest;
import com.selvorio.nett.Modal.AddViewRequest;
import com.selvorio.nett.Modal.DailyBonus.DailyBonusRequest;
import com.selvorio.nett.Modal.LoginRequest;
import com.selvorio.nett.Modal.OTPRequest;
import com.selvorio.nett.Modal.ReferCodeModals.ReferCodeRequest;
import com.selvorio.nett.Modal.SignUpRequest;
import com.selvorio.nett.Modal.delete.DeleteRequest;
import com.selvorio.nett.Modal.edit.EditRequest;
import com.selvorio.nett.Modal.fblogin.FBLoginRequest;
import com.selvorio.nett.Modal.forgotpassword.ForgotPassRequest;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeRequest;
import com.selvorio.nett.Modal.mysitesview.MySitesViewRequest;
import com.selvorio.nett.Modal.userdetails.UserDetailsRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiHelper {

    @POST("login")
    Call<JsonElement> login(@Body LoginRequest loginRequest);

    @POST("signup")
    Call<JsonElement> signUp(@Body SignUpRequest signUpRequest);

    @POST("otp_check")
    Call<JsonElement> otpCheck(@Body OTPRequest otpRequest);

    @POST("fb_login")
    Call<JsonElement> fbLogin(@Body FBLoginRequest fbLoginRequest);

    /**
     * Google sign-in reuses the Facebook login request body.
     */
    @POST("google_login")
    Call<JsonElement> googleLogin(@Body FBLoginRequest fbLoginRequest);

    @POST("refer_code")
    Call<JsonElement> referCode(@Body ReferCodeRequest referCodeRequest);

    /**
     * Used by ForgotPassActivity with the trimmed email.
     */
    @POST("forgot_password")
    Call<JsonElement> forgotPassword(@Body ForgotPassRequest forgotPassRequest);

    @POST("user_details")
    Call<JsonElement> userDetails(@Body UserDetailsRequest userDetailsRequest);

    @POST("daily_bonus")
    Call<JsonElement> addBonus(@Body DailyBonusRequest dailyBonusRequest);

    @POST("add_view")
    Call<JsonElement> addView(@Body AddViewRequest addViewRequest);

    @POST("add_sub")
    Call<JsonElement> addSub(@Body AddSubRequest addSubRequest);

    /**
     * Used by MySitesViewFragment with MainActivity's user id.
     */
    @POST("my_sites_view")
    Call<JsonElement> mySitesView(@Body MySitesViewRequest mySitesViewRequest);

    @POST("my_sites_sub")
    Call<JsonElement> mySitesSub(@Body MySitesSubscribeRequest mySitesSubscribeRequest);

    /**
     * Serves several kinds of item; the request's type field, such as "yt_view", says which kind
     * the id refers to.
     */
    @POST("delete")
    Call<JsonElement> delete(@Body DeleteRequest deleteRequest);

    @POST("edit")
    Call<JsonElement> edit(@Body EditRequest editRequest);
}
