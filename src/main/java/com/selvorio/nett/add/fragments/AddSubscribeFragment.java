/*
 * Lets the user submit a channel URL and a wanted subscriber count, priced at 30 points per
 * subscriber, and sends it to the server only if that price fits the balance stored under
 * "SUBS_POINTS". A text watcher on the count field keeps mRuntimePoints and the points label
 * current while the user types. The click handler checks the fields, the URL prefix, price against
 * balance and the network, in that order, before addSubWS posts the request. On a "success" status
 * the returned point total replaces the stored balance, MySitesActivity is opened and the host
 * activity finishes.
 */
package com.selvorio.nett.add.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.AddSubRequest;
import com.selvorio.nett.Modal.AddSubResponse;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.base.BaseFragment;
import com.selvorio.nett.mysites.MySitesActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubscribeFragment extends BaseFragment {
    /**
     * Balance read once in onCreateView from stored preferences. It is compared with the price and
     * sent as the total, and is not reloaded while this fragment lives.
     */
    private String mPoints = "";
    /**
     * Set by isValid only when both fields are non-empty, so addSubWS sends the trimmed values
     * that passed validation.
     */
    private String mUrl = "", mNoOfSubs = "";
    private int changeViews = 0;
    @BindView(R.id.no_of_subs)
    EditText no_of_subs;
    @BindView(R.id.channel_url)
    EditText channel_url;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.add_channel_url)
    TextView add_channel_url;
    /**
     * Price for the current count as a decimal string. It starts empty and the text watcher
     * rewrites it on every edit, as count times 30 or as "0".
     */
    private String mRuntimePoints = "";
    private View mSubscribeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSubscribeView = inflater.inflate(R.layout.fragment_add_subscribe, container, false);
        ButterKnife.bind(this, mSubscribeView);
        mPoints = SharedPData.getString(getActivity(), "SUBS_POINTS");
        // A missing or empty stored balance counts as 0, so the Integer.parseInt in the click
        // handler gets a number.
        if (mPoints == null || mPoints.isEmpty()) {
            mPoints = "0";
        }
        no_of_subs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newstr = s.toString();
                // Runs on every edit. An empty field resets the price to "0" rather than being
                // parsed; typing 5 gives 5 × 30 = 150, which is both shown and stored.
                if (!newstr.equalsIgnoreCase("")) {
                    changeViews = Integer.parseInt(newstr);
                    int noOfViews = changeViews * 30;
                    points.setText(String.valueOf(noOfViews));
                    mRuntimePoints = String.valueOf(noOfViews);
                } else {
                    points.setText("0");
                    mRuntimePoints = "0";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return mSubscribeView;
    }

    @OnClick(R.id.add_channel_url)
    public void add_channel_url() {
        if (isValid()) {
            if (checkURL(mUrl)) {
                // Both strings are parsed here and the request goes ahead only when price is not
                // above balance: 150 against a balance of 200 passes, 240 does not.
                int rPoints = Integer.parseInt(mRuntimePoints);
                int tPoints = Integer.parseInt(mPoints);

                if (rPoints <= tPoints) {
                    if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                        addSubWS();
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                    }
                } else {
                    CommonUtils.errorToast("Entered points is greater than earned points!", getActivity());
                }
            } else {
                CommonUtils.errorToast("Entered URL is incorrect!", getActivity());
            }
        }

    }

    private void addSubWS() {
        // The loading indicator shown here is hidden in each callback, but only after the isAdded
        // check passes.
        showLoading();
        final ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        AddSubRequest addSubRequest = new AddSubRequest();
        // The user ID comes from a static field on MainActivity, and sublimit is the raw count
        // text, not the price.
        addSubRequest.setId(MainActivity.mUserID);
        addSubRequest.setUrl(mUrl);
        addSubRequest.setSublimit(mNoOfSubs);
        addSubRequest.setPoint(mRuntimePoints);
        addSubRequest.setTotal(mPoints);

        mApiHelper.addSub(addSubRequest).enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> mResponseData) {
                // Drops the result once the fragment is detached, because getResources and
                // getActivity need a host.
                if (!isAdded())
                    return;
                // Only 200 and 201 count as a reply; the JsonElement body is turned back into a
                // string and mapped onto AddSubResponse by Gson.
                if (mResponseData.code() == 200 || mResponseData.code() == 201) {
                    Gson mGson1 = new Gson();
                    AddSubResponse mAddSubResponse = mGson1.fromJson(mResponseData.body().toString().trim(), AddSubResponse.class);
                    if (mAddSubResponse != null) {
                        addSubResponse(mAddSubResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }

                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded())
                    return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    private void addSubResponse(AddSubResponse mAddSubResponse) {
        // The status is compared ignoring case. The server's point value overwrites "SUBS_POINTS",
        // so the next screen that reads it sees the new balance.
        if (mAddSubResponse.getStatus().equalsIgnoreCase("success")) {
            SharedPData.saveString(getActivity(), "SUBS_POINTS", String.valueOf(mAddSubResponse.getPoint()));
            CommonUtils.successToast(mAddSubResponse.getMessage(), getActivity());
            Intent addview = new Intent(getActivity(), MySitesActivity.class);
            startActivity(addview);
            getActivity().finish();
        } else {
            CommonUtils.errorToast(mAddSubResponse.getMessage(), getActivity());
        }
    }

    private boolean checkURL(String youTubeURL) {
        // Accepts only the four channel-path prefixes, over http or https with the www or m host;
        // a link to any other path fails.
        boolean success = false;
        // Valid youtube channel URL
        if (youTubeURL.startsWith("https://www.youtube.com/channel/") || youTubeURL.startsWith("http://www.youtube.com/channel/") || youTubeURL.startsWith("https://m.youtube.com/channel/") || youTubeURL.startsWith("http://m.youtube.com/channel/")) {
            success = true;
        }
        return success;
    }


    private boolean isValid() {
        boolean check = false;
        // URL is checked before count and only the first empty field gets a toast; trimmed values
        // are stored only when both are present.
        if (channel_url.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_url), getActivity());
        } else if (no_of_subs.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_no_of_subs), getActivity());
        } else {
            mUrl = channel_url.getText().toString().trim();
            mNoOfSubs = no_of_subs.getText().toString().trim();
            check = true;
        }

        return check;
    }
}
