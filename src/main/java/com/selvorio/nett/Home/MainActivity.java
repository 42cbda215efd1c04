/*
 * Loads the member's saved id and name from SharedPData in onCreate. In each onResume it asks the
 * backend for fresh details, but only when the device is online. The reply goes from userDetailsWS
 * through a Gson parse into userDetailsResponse, which fills the views and writes NAME, POINTS and
 * SUBS_POINTS back to preferences, the same balance keys EditActivity updates after an edit. The
 * static mUserID set here is what EditActivity reads when it builds its request, so this onCreate
 * has to run first. The buttons handled in onClick open the add, list and special-points screens.
 */
package com.selvorio.nett.Home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Modal.userdetails.UserDetailsRequest;
import com.selvorio.nett.Modal.userdetails.UserDetailsResponse;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.SpecialPoints.SpecialPointsActivity;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.add.AddSitesActivity;
import com.selvorio.nett.base.BaseActivity;
import com.selvorio.nett.mysites.MySitesActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the member's details and balances, fetched again each time it comes to the front,
 * the referral link, and the way to the other screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The logged-in member's id, which the other screens send with their calls.
     */
    public static String mUserID = "";

    /**
     * The views below are filled by ButterKnife.bind in onCreate and stay null until that call, so
     * the bind must come after setContentView.
     */
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.warningPointValue)
    TextView warningPoints;
    @BindView(R.id.points_tv)
    TextView points_tv;
    @BindView(R.id.subs_points_tv)
    TextView subs_points_tv;
    @BindView(R.id.referlink_tv)
    TextView referlink_tv;
    @BindView(R.id.share_referlink)
    ImageView share_referlink;
    @BindView(R.id.copy_referlink)
    ImageView copy_referlink;
    @BindView(R.id.current_status_btn)
    Button current_status_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // SharedPData returns "" when no id is saved, so in that case the details request carries
        // an empty id.
        mUserID = SharedPData.getString(this, "USER_ID");
        // Shows the last saved name at once; the network reply may replace it moments later.
        name_tv.setText(SharedPData.getString(this, "NAME"));
        findViewById(R.id.add_sites_btn).setOnClickListener(this);
        findViewById(R.id.my_sites_btn).setOnClickListener(this);
        findViewById(R.id.special_points_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after an edit, so balances changed on
        // another screen show up without a restart.
        if (NetworkAvailability.checkNetworkStatus(this)) {
            userDetailsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_sites_btn:
                startActivity(new Intent(this, AddSitesActivity.class));
                break;
            case R.id.my_sites_btn:
                startActivity(new Intent(this, MySitesActivity.class));
                break;
            case R.id.special_points_btn:
                startActivity(new Intent(this, SpecialPointsActivity.class));
                break;
        }
    }

    /**
     * Hands the text now in referlink_tv to a chooser of sending apps; before the first successful
     * reply, that text is whatever the layout holds.
     */
    void share_referlink() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, referlink_tv.getText().toString());
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
    }

    void copy_referlink() {
        // Copies the same text that share_referlink sends, labelled with the referral_link string,
        // and confirms with a short toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.referral_link), referlink_tv.getText()));
        CommonUtils.successToast(getResources().getString(R.string.link_copied), this);
    }

    private void userDetailsWS() {
        // The dialog stays up until onResponse or onFailure hides it; both paths call hideLoading.
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        UserDetailsRequest userDetailsRequest = new UserDetailsRequest();
        userDetailsRequest.setId(mUserID);
        mApiHelper.userDetails(userDetailsRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                // Any other code, such as 404 or 500, ends in the generic error toast without the
                // body being read.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The body arrives as a JsonElement, is printed back to text and then parsed
                    // again, by field name, into UserDetailsResponse.
                    UserDetailsResponse userDetailsResponse = mGson.fromJson(response.body().toString().trim(), UserDetailsResponse.class);
                    if (userDetailsResponse != null) {
                        userDetailsResponse(userDetailsResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Reached when the call cannot complete; the stack trace goes to the log and the
                // dialog is then closed.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    private void userDetailsResponse(UserDetailsResponse userDetailsResponse) {
        // Only a status of "success", in any letter case, counts; a null or different status shows
        // the server's message instead.
        if (userDetailsResponse.getStatus() != null && userDetailsResponse.getStatus().equalsIgnoreCase("success")) {
            // Missing parts print as "null": firstName "A" with a null lastName gives "A null".
            String name = userDetailsResponse.getFirstName() + " " + userDetailsResponse.getLastName();
            name_tv.setText(name);
            points_tv.setText(userDetailsResponse.getPoint());
            subs_points_tv.setText(userDetailsResponse.getSubPoint());
            warningPoints.setText(userDetailsResponse.getWarningPoint());
            referlink_tv.setText(userDetailsResponse.getReferLink());
            current_status_btn.setText(userDetailsResponse.getCurrentStatus());
            // Saving here lets the next onCreate show this name at once, and keeps the latest
            // balances under POINTS and SUBS_POINTS for other screens.
            SharedPData.saveString(this, "NAME", name);
            SharedPData.saveString(this, "POINTS", userDetailsResponse.getPoint());
            SharedPData.saveString(this, "SUBS_POINTS", userDetailsResponse.getSubPoint());
        } else {
            CommonUtils.errorToast(userDetailsResponse.getMessage(), getApplicationContext());
        }
    }
}
