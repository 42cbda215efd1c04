/*
 * Shows the member's video campaigns. Once the view exists it posts the user id to my_sites_view
 * and either fills a RecyclerView or hides the list and shows the server's message. The adapter
 * calls back into this fragment for delete, which asks for confirmation, posts a "yt_view" delete
 * and reloads the list on success. It also calls back for edit, which opens EditActivity with the
 * item and finishes the host activity. Each network callback returns at once when the fragment is
 * no longer added, because the UI work it does needs an attached activity.
 */
package com.selvorio.nett.mysites.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Callback.CallbackDeleteView;
import com.selvorio.nett.Callback.CallbackEditView;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.delete.DeleteRequest;
import com.selvorio.nett.Modal.delete.DeleteResponse;
import com.selvorio.nett.Modal.mysitesview.MySitesViewData;
import com.selvorio.nett.Modal.mysitesview.MySitesViewRequest;
import com.selvorio.nett.Modal.mysitesview.MySitesViewResponse;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.base.BaseFragment;
import com.selvorio.nett.edit.EditActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views tab loads the user's videos and shows either the list or the server's message. It
 * also confirms deletes and opens the editor.
 */
public class MySitesViewFragment extends BaseFragment implements CallbackDeleteView, CallbackEditView {

    /**
     * Exactly one of the list and the empty-message view is shown after each load;
     * mySitesViewResponse sets both visibilities on every branch.
     */
    @BindView(R.id.myviews_view)
    RecyclerView myviews_view;
    @BindView(R.id.empty_views)
    TextView empty_views;

    private View mMySitesView;

    private MySitesViewAdapter mySitesViewAdapter;
    /**
     * Replaced wholesale by each successful response rather than edited in place, and handed to a
     * new adapter each time.
     */
    List<MySitesViewData> mySitesViewDataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMySitesView = inflater.inflate(R.layout.fragment_mysites_view, container, false);
        ButterKnife.bind(this, mMySitesView);
        return mMySitesView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once per view creation; when offline, only a toast is shown and both views keep
        // their layout defaults.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            mySitesViewWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    /**
     * Runs on first display and again after each successful delete, so the list always reflects
     * the server rather than local removals.
     */
    private void mySitesViewWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        MySitesViewRequest mySitesViewRequest = new MySitesViewRequest();
        // The request carries the static user id held by MainActivity, which must be set before
        // this tab loads.
        mySitesViewRequest.setId(MainActivity.mUserID);
        mApiHelper.mySitesView(mySitesViewRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Returning here skips every later step when the fragment is detached, because
                // getResources and getActivity need an attached host.
                if (!isAdded())
                    return;
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson1 = new Gson();
                    MySitesViewResponse mMySitesViewResponse = mGson1.fromJson(response.body().toString().trim(), MySitesViewResponse.class);
                    if (mMySitesViewResponse != null) {
                        mySitesViewResponse(mMySitesViewResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                }
                // Reached on every attached path, after the list or the error toast has been
                // shown.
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

    private void mySitesViewResponse(MySitesViewResponse mMySitesViewResponse) {
        // The comparison ignores case, so "SUCCESS" and "Success" both take the list path.
        if (mMySitesViewResponse.getStatus().equalsIgnoreCase("success")) {
            mySitesViewDataList = mMySitesViewResponse.getData();
            // Null data and an empty list are treated alike and show the server's message in place
            // of the list.
            if (mySitesViewDataList != null && mySitesViewDataList.size() > 0) {
                // The new adapter gets this fragment as both its delete and edit callback; these
                // callbacks are how deleteView and editView are reached.
                mySitesViewAdapter = new MySitesViewAdapter(getActivity(), mySitesViewDataList);
                mySitesViewAdapter.setCallback(this);
                mySitesViewAdapter.setEditCallback(this);
                myviews_view.setAdapter(mySitesViewAdapter);

                // The layout manager and animator are set on each load, together with the new
                // adapter.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                myviews_view.setLayoutManager(mLayoutManager);
                myviews_view.setItemAnimator(new DefaultItemAnimator());
                myviews_view.setVisibility(View.VISIBLE);
                empty_views.setVisibility(View.GONE);
            } else {
                myviews_view.setVisibility(View.GONE);
                empty_views.setVisibility(View.VISIBLE);
                empty_views.setText(mMySitesViewResponse.getMessage());
            }
        } else {
            myviews_view.setVisibility(View.GONE);
            empty_views.setVisibility(View.VISIBLE);
            // A non-success message is shown uppercased, while the message shown for an empty list
            // keeps its case.
            empty_views.setText(mMySitesViewResponse.getMessage().toUpperCase());
        }
    }

    /**
     * Called by the adapter for a row; nothing is sent until the member confirms.
     */
    @Override
    public void deleteView(final MySitesViewData mySitesViewData) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity());
        deleteDialog.setTitle(getResources().getString(R.string.app_name));
        deleteDialog.setIcon(R.mipmap.ic_launcher);
        deleteDialog.setMessage("Do you want to remove this video?");
        // The dialog cannot be dismissed by back or an outside tap, so the member must choose YES
        // or NO.
        deleteDialog.setCancelable(false);
        deleteDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the connectivity check, so an offline member sees
                // only the toast.
                dialog.cancel();
                if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                    deleteViewWS(mySitesViewData);
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            }
        });

        deleteDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        deleteDialog.show();
    }

    private void deleteViewWS(MySitesViewData mySitesViewData) {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setUid(MainActivity.mUserID);
        deleteRequest.setId(mySitesViewData.getId());
        // The delete endpoint is shared, and this tab always tags its items as "yt_view".
        deleteRequest.setType("yt_view");
        mApiHelper.delete(deleteRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded())
                    return;
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson1 = new Gson();
                    DeleteResponse mDeleteResponse = mGson1.fromJson(response.body().toString().trim(), DeleteResponse.class);
                    if (mDeleteResponse != null) {
                        deleteViewResponse(mDeleteResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                }
                // Runs after deleteViewResponse has either shown an error or started the reload.
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                if (!isAdded())
                    return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    private void deleteViewResponse(DeleteResponse mDeleteResponse) {
        try {
            // Unlike the list response, the status is null-checked here, so a missing status shows
            // the message as an error.
            if (mDeleteResponse.getStatus() != null && mDeleteResponse.getStatus().equalsIgnoreCase("success")) {
                // Reload the list so the removed video disappears
                mySitesViewWS();
            } else {
                CommonUtils.errorToast(mDeleteResponse.getMessage(), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void editView(MySitesViewData mySitesViewData) {
        // The item travels as an extra under "VIEW", so its type must be Parcelable or
        // Serializable for this putExtra overload to compile.
        Intent i = new Intent(getActivity(), EditActivity.class);
        i.putExtra("VIEW", mySitesViewData);
        startActivity(i);
        // Finishing the host activity means this screen is not left under the editor.
        getActivity().finish();
    }
}
