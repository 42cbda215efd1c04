/*
 * Shows the user's stored point total and lets them earn a bonus by watching a rewarded video ad.
 * On creation it asks the server, through callAddBonusWS(false), whether a bonus is available,
 * shows the server's message and hides the bonus button when the status is not success. The bonus
 * button shows a preloaded rewarded ad, or starts a load and waits for onRewardedVideoAdLoaded to
 * show it. When the ad SDK calls onRewarded, the activity reports the watched ad with
 * callAddBonusWS(true). A success reply to that call adds 50 to the points kept under the "POINTS"
 * key in SharedPData.
 */
package com.selvorio.nett.SpecialPoints;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.DailyBonus.DailyBonusRequest;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.Logger;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.base.BaseActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialPointsActivity extends BaseActivity implements RewardedVideoAdListener {

    private static final String TAG = SpecialPointsActivity.class.getSimpleName();
    @BindView(R.id.get_bonus_btn)
    Button get_bonus_btn;

    @BindView(R.id.message_tv)
    TextView message_tv;

    @BindView(R.id.points)
    TextView points;
    /**
     * Picks which of the two ad unit IDs loadRewardedVideoAd uses next and is flipped on every
     * load.
     */
    private boolean whichAd = false;

    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Set false while an ad is opened, playing or has sent the user out of the app, and set true
     * again once the ad closes, fails to load or grants the reward.
     */
    private boolean isBackPressAllow = true;
    /**
     * Records that the user tapped the bonus button before an ad was ready, so
     * onRewardedVideoAdLoaded knows to show the ad as soon as it arrives.
     */
    private boolean getBonusClicked = false;
    /**
     * Point total as a decimal string; handleBonus parses it with Integer.parseInt, so onCreate
     * sets it to "0" when nothing is stored.
     */
    private String mPoints = "";


    @OnClick(R.id.get_bonus_btn)
    void onClickget_bonus_btn(View v) {
        // A ready ad is shown at once; otherwise the loading indicator stays up until
        // onRewardedVideoAdLoaded shows the ad and hides the indicator.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            showLoading();
            getBonusClicked = true;
            loadRewardedVideoAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_points);
        // Binding must happen before points, message_tv or get_bonus_btn are used below or in the
        // server callback.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null; the exception is only printed, so setup continues
        // without a title.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.specialPointsText));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This first request passes done=false, so the reply only sets the message text and the
        // button's visibility and awards no points.
        if (NetworkAvailability.checkNetworkStatus(this)) {
            callAddBonusWS(false);
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }

        mPoints = SharedPData.getString(this, "POINTS");
        if (mPoints == null || mPoints.isEmpty()) {
            mPoints = "0";
        }
        points.setText(mPoints);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is attached before the first load so the load callbacks below reach this
        // activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

    }

    // Alternates between two ad units on each load
    private void loadRewardedVideoAd() {
        // whichAd starts false, so the first call loads the second listed unit and sets whichAd
        // true, the next call loads the first unit and sets it false, and so on; each call starts
        // a new load on the same RewardedVideoAd instance.
        if (whichAd) {
            whichAd = false;
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001",
                    new AdRequest.Builder().build());
        } else {
            whichAd = true;
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002",
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before destroy so that no further ad callbacks reach the
        // finishing activity.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setRewardedVideoAdListener(null);
            mRewardedVideoAd.destroy(this);
        }
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Called by the ad SDK when the user has earned the reward; it starts loading the next ad and
     * reports the watched ad with done=true, the only path that adds the 50 points.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        // Logger.logsError has an empty body, so this call and the other callback log calls write
        // nothing.
        Logger.logsError(TAG, "onRewarded Called");
        isBackPressAllow=true;
        getBonusClicked = false;
        loadRewardedVideoAd();
        if (NetworkAvailability.checkNetworkStatus(this)) {
            callAddBonusWS(true);
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logsError(TAG, "onRewardedVideoAdLeftApplication Called");
        isBackPressAllow=false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logsError(TAG, "onRewardedVideoAdClosed Called");
        isBackPressAllow=true;
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.logsError(TAG, "onRewardedVideoAdFailedToLoad Called with error: "+errorCode);
        loadRewardedVideoAd();
        isBackPressAllow=true;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logsError(TAG, "onRewardedVideoAdLoaded Called");
        // Only a load that a button tap requested is shown here; a load started by another
        // callback just leaves the ad ready for the next tap.
        if (getBonusClicked) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            hideLoading();
            getBonusClicked = false;
        }
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logsError(TAG, "onRewardedVideoAdOpened Called");
        isBackPressAllow=false;
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logsError(TAG, "onRewardedVideoStarted Called");
        isBackPressAllow=false;
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Sends the user's id to the bonus endpoint, with done set to "success" after a watched ad or
     * null for the initial availability check. The loading indicator shown here is hidden in both
     * callbacks.
     */
    private void callAddBonusWS(boolean done) {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        DailyBonusRequest dailyBonusRequest = new DailyBonusRequest();
        dailyBonusRequest.setId(MainActivity.mUserID);
        if (done) {
            dailyBonusRequest.setDone("success");
        } else {
            dailyBonusRequest.setDone(null);
        }
        mApiHelper.addBonus(dailyBonusRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Logger.logsError(TAG, "onResponse called : "
                        + (response.body() != null ? response.body().toString().trim() : "null"));
                hideLoading();
                // Only 200 and 201 replies are parsed: the JSON body is turned back into a string
                // and mapped by Gson onto SpecialPointsResponse. Any other code shows the no-bonus
                // toast.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    SpecialPointsResponse dailyBonusResponse = mGson.fromJson(response.body().toString(), SpecialPointsResponse.class);
                    handleBonus(dailyBonusResponse, done);
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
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

    /**
     * Applies a parsed reply. With done=false it shows the server message. On either call, a
     * status other than "success" (compared ignoring case) hides the bonus button and shows the
     * message as an error toast.
     */
    private void handleBonus(SpecialPointsResponse dailyBonusResponse, boolean done) {
        if (dailyBonusResponse == null) {
            CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
        } else {
            if (!done) {
                message_tv.setText(dailyBonusResponse.getMessage());
            }
            if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {
                get_bonus_btn.setVisibility(View.VISIBLE);
                // Only a reply to a watched ad changes points: for example, a stored "120" is
                // parsed, becomes 170, is shown, saved back under "POINTS" and followed by a
                // success toast and a vibration.
                if (done) {
                    int currentPoint = Integer.parseInt(mPoints);
                    int newPoint = currentPoint + 50;
                    mPoints = String.valueOf(newPoint);
                    points.setText(mPoints);
                    SharedPData.saveString(this, "POINTS", mPoints);
                    CommonUtils.successToast(dailyBonusResponse.getMessage(), this);
                    vibrate();
                }
            } else {
                get_bonus_btn.setVisibility(View.GONE);
                CommonUtils.errorToast(dailyBonusResponse.getMessage(), this);
            }
        }
    }
}
