/*
 * Lets the user submit a video link, a wanted view count and a watch-time limit chosen from a
 * spinner, priced from count and limit, and posts it only when the price fits the balance stored
 * under "POINTS". The count field's text watcher and the spinner's onItemSelected both recompute
 * mRuntimePoints, the points label and timeLimitStrInt from the shared changeViews and
 * timeLimitStr, so whichever fires last sets the price. The click handler checks the fields, URL
 * host, balance and network in that order before addViewWS builds and sends the request. A
 * "success" reply replaces the stored balance with the server's point value, opens MySitesActivity
 * and finishes the host activity.
 */
package com.selvorio.nett.add.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.AddViewRequest;
import com.selvorio.nett.Modal.AddViewResponse;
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

public class AddViewFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.url)
    EditText url;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.timelimit_spinner)
    Spinner timelimit_spinner;
    @BindView(R.id.no_of_views)
    EditText no_of_views;
    @BindView(R.id.add_view_url)
    TextView add_view_url;

    /**
     * timeLimitStr holds the spinner's label text; timeLimitStrInt holds the matching seconds
     * value that is sent to the server.
     */
    private String mUrl = "", mNoOfView = "", mPoints = "", mRuntimePoints = "", timeLimitStr = "", timeLimitStrInt = "";
    private View mAddView;
    private int changeViews = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mAddView = inflater.inflate(R.layout.fragment_add_view, container, false);
        ButterKnife.bind(this, mAddView);
        mPoints = SharedPData.getString(getActivity(), "POINTS");
        if (mPoints == null || mPoints.isEmpty()) {
            mPoints = "0";
        }
        // The defaults match the 30 Sec tier, so typing a count prices correctly even before the
        // spinner reports a selection.
        timeLimitStr = "30 Sec";
        timeLimitStrInt = "30";
        timelimit_spinner.setOnItemSelectedListener(this);
        no_of_views.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newstr = s.toString();
                // An empty field gives a count of 0, which makes the price 0 in every tier.
                if (!newstr.equalsIgnoreCase("")) {
                    changeViews = Integer.parseInt(newstr);
                } else {
                    changeViews = 0;
                }
                // Tiers match the spinner label ignoring case: 30 Sec costs 10 per view and sends
                // "30", 1 min costs 20 and sends "60", 1.5 min costs 30 and sends "90", 2 min
                // costs 40 and sends "120". For example, 7 views at 1 min gives 140 points and a
                // limit of "60".
                if (timeLimitStr.equalsIgnoreCase("30 Sec")) {
                    int noOfViews = changeViews * 10;
                    points.setText(String.valueOf(noOfViews));
                    mRuntimePoints = String.valueOf(noOfViews);
                    timeLimitStrInt = "30";
                } else if (timeLimitStr.equalsIgnoreCase("1.5 min")) {
                    int noOfViews = changeViews * 30;
                    points.setText(String.valueOf(noOfViews));
                    mRuntimePoints = String.valueOf(noOfViews);
                    timeLimitStrInt = "90";
                } else if (timeLimitStr.equalsIgnoreCase("1 min")) {
                    int noOfViews = changeViews * 20;
                    points.setText(String.valueOf(noOfViews));
                    mRuntimePoints = String.valueOf(noOfViews);
                    timeLimitStrInt = "60";
                } else if (timeLimitStr.equalsIgnoreCase("2 min")) {
                    int noOfViews = changeViews * 40;
                    points.setText(String.valueOf(noOfViews));
                    mRuntimePoints = String.valueOf(noOfViews);
                    timeLimitStrInt = "120";
                } else {
                    // A label that matches no tier sets the price to 0 and the limit to "10".
                    timeLimitStrInt = "10";
                    points.setText("0");
                    mRuntimePoints = "0";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return mAddView;

    }

    @OnClick(R.id.add_view_url)
    public void add_view_url() {
        if (isValid()) {
            if (checkURL(mUrl)) {
                // Same balance rule as the subscribe screen: the request proceeds only when price
                // is not above the stored balance.
                int rPoints = Integer.parseInt(mRuntimePoints);
                int tPoints = Integer.parseInt(mPoints);

                if (rPoints <= tPoints) {
                    if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                        addViewWS();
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

    private boolean isValid() {
        boolean check = false;
        // URL is checked before count and only the first empty field gets a toast; trimmed values
        // are kept only when both are present.
        if (url.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_url), getActivity());
        } else if (no_of_views.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_no_of_views), getActivity());
        } else {
            mUrl = url.getText().toString().trim();
            mNoOfView = no_of_views.getText().toString().trim();
            check = true;
        }

        return check;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Re-reads the chosen label and reprices the last parsed count, so switching 7 views from
        // 1 min to 2 min changes 140 to 280. A label matching no tier leaves the earlier price and
        // limit in place.
        timeLimitStr = timelimit_spinner.getSelectedItem().toString();
        if (timeLimitStr.equalsIgnoreCase("30 Sec")) {
            int noOfViews = changeViews * 10;
            points.setText(String.valueOf(noOfViews));
            mRuntimePoints = String.valueOf(noOfViews);
            timeLimitStrInt = "30";
        } else if (timeLimitStr.equalsIgnoreCase("1.5 min")) {
            int noOfViews = changeViews * 30;
            points.setText(String.valueOf(noOfViews));
            timeLimitStrInt = "90";
            mRuntimePoints = String.valueOf(noOfViews);
        } else if (timeLimitStr.equalsIgnoreCase("1 min")) {
            int noOfViews = changeViews * 20;
            points.setText(String.valueOf(noOfViews));
            mRuntimePoints = String.valueOf(noOfViews);
            timeLimitStrInt = "60";
        } else if (timeLimitStr.equalsIgnoreCase("2 min")) {
            int noOfViews = changeViews * 40;
            points.setText(String.valueOf(noOfViews));
            timeLimitStrInt = "120";
            mRuntimePoints = String.valueOf(noOfViews);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void addViewWS() {
        showLoading();
        final ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        AddViewRequest addViewRequest = new AddViewRequest();
        // The view count is the raw field text, timelimit is the seconds string, and total is the
        // balance read when the view was created.
        addViewRequest.setId(MainActivity.mUserID);
        addViewRequest.setUrl(mUrl);
        addViewRequest.setViews(mNoOfView);
        addViewRequest.setTimelimit(timeLimitStrInt);
        addViewRequest.setPoint(mRuntimePoints);
        addViewRequest.setTotal(mPoints);

        mApiHelper.addView(addViewRequest).enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> mResponseData) {
                // Drops the result once the fragment is detached, because getResources and
                // getActivity need a host.
                if (!isAdded())
                    return;
                // Only 200 and 201 are parsed; the JsonElement body is turned back into a string
                // and mapped onto AddViewResponse by Gson.
                if (mResponseData.code() == 200 || mResponseData.code() == 201) {
                    Gson mGson1 = new Gson();
                    AddViewResponse mAddViewResponse = mGson1.fromJson(mResponseData.body().toString().trim(), AddViewResponse.class);
                    if (mAddViewResponse != null) {
                        addViewResponse(mAddViewResponse);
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

    private void addViewResponse(AddViewResponse mAddViewResponse) {
        if
                (mAddViewResponse.getStatus().equalsIgnoreCase("success")) {

            SharedPData.saveString(getActivity(), "POINTS", String.valueOf(mAddViewResponse.getPoint()));
            CommonUtils.successToast(mAddViewResponse.getMessage(), getActivity());
            Intent addview = new Intent(getActivity(), MySitesActivity.class);
            startActivity(addview);
            getActivity().finish();
        } else {
            CommonUtils.errorToast(mAddViewResponse.getMessage(), getActivity());
        }
    }

    private boolean checkURL(String youTubeURL) {
        // Accepts eight host prefixes, www or m of the main site and two short-link hosts, each
        // over http or https. Any path after the host is allowed, unlike the subscribe screen's
        // channel-only check.
        return youTubeURL.startsWith("https://www.youtube.com") || youTubeURL.startsWith("http://www.youtube.com") || youTubeURL.startsWith("https://m.youtube.com") || youTubeURL.startsWith("http://m.youtube.com") || youTubeURL.startsWith("http://y2u.be") || youTubeURL.startsWith("https://y2u.be") || youTubeURL.startsWith("http://youtu.be") || youTubeURL.startsWith("https://youtu.be");
    }
}
