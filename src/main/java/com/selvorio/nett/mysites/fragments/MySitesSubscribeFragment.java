/*
 * Loads the current user's subscription entries from the server once its view exists. It shows
 * them in a list, or shows a message when there are none or the server reports a failure. It also
 * serves as the adapter's delete and edit callback. Delete asks for confirmation, sends a delete
 * request of type "yt_sub", and on a success status fetches the whole list again. Edit opens
 * EditActivity with the chosen entry and finishes the hosting activity. Both requests use the user
 * id held statically in MainActivity.mUserID and the loading indicator from BaseFragment.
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
import com.selvorio.nett.Callback.CallbackDeleteSub;
import com.selvorio.nett.Callback.CallbackEditSub;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.delete.DeleteRequest;
import com.selvorio.nett.Modal.delete.DeleteResponse;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeRequest;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeResponse;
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

public class MySitesSubscribeFragment extends BaseFragment implements CallbackDeleteSub, CallbackEditSub {

    @BindView(R.id.mysubs_view)
    RecyclerView mysubs_view;
    @BindView(R.id.empty_subs)
    TextView empty_subs;

    private View mMySitesSubscribe;

    private MySitesSubscribeAdapter mySitesSubscribeAdapter;
    /**
     * Replaced by each successful response's list; the adapter is then built around that same
     * list.
     */
    List<MySitesSubscribeData> mySitesSubscribeDataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMySitesSubscribe = inflater.inflate(R.layout.fragment_mysites_subscribe, container, false);
        // Binding to the inflated view here fills mysubs_view and empty_subs before onViewCreated
        // starts the request that uses them.
        ButterKnife.bind(this, mMySitesSubscribe);
        return mMySitesSubscribe;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a connection only a toast is shown and no request is made, so the list and empty
        // views stay as the layout defines them.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            mySitesSubWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    private void mySitesSubWS() {
        // Each showLoading here is matched by hideLoading in both onResponse and onFailure, unless
        // the fragment has left its screen by then.
        showLoading();
        // A new service proxy is built from the shared client for each request.
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        MySitesSubscribeRequest mySitesSubscribeRequest = new MySitesSubscribeRequest();
        mySitesSubscribeRequest.setId(MainActivity.mUserID);
        mApiHelper.mySitesSub(mySitesSubscribeRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A detached fragment cannot reach its resources or views, so a reply that arrives
                // late is dropped here.
                if (!isAdded())
                    return;
                // Only 200 and 201 are parsed. Any other code shows an error.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson1 = new Gson();
                    // The body is turned back into JSON text and parsed by Gson; empty text parses
                    // to null and takes the error branch below.
                    MySitesSubscribeResponse mMySitesSubscribeResponse = mGson1.fromJson(response.body().toString().trim(), MySitesSubscribeResponse.class);
                    if (mMySitesSubscribeResponse != null) {
                        mySitesSubResponse(mMySitesSubscribeResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                }
                // Reached on every path that passed the isAdded check, so the indicator is hidden
                // after a parsed reply, a rejected status code or an unparsable body.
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

    private void mySitesSubResponse(MySitesSubscribeResponse mMySitesSubscribeResponse) {
        // The status match ignores case, so "SUCCESS" also counts.
        if (mMySitesSubscribeResponse.getStatus().equalsIgnoreCase("success")) {
            mySitesSubscribeDataList = mMySitesSubscribeResponse.getData();
            if (mySitesSubscribeDataList != null && mySitesSubscribeDataList.size() > 0) {
                // A new adapter is built on every successful load, including the reload after a
                // delete, and this fragment is given to it as both callbacks.
                mySitesSubscribeAdapter = new MySitesSubscribeAdapter(getActivity(), mySitesSubscribeDataList);
                mySitesSubscribeAdapter.setCallback(this);
                mySitesSubscribeAdapter.setEditCallback(this);
                mysubs_view.setAdapter(mySitesSubscribeAdapter);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mysubs_view.setLayoutManager(mLayoutManager);
                mysubs_view.setItemAnimator(new DefaultItemAnimator());
                mysubs_view.setVisibility(View.VISIBLE);
                empty_subs.setVisibility(View.GONE);
            } else {
                mysubs_view.setVisibility(View.GONE);
                empty_subs.setVisibility(View.VISIBLE);
                empty_subs.setText(mMySitesSubscribeResponse.getMessage());
            }
        } else {
            mysubs_view.setVisibility(View.GONE);
            empty_subs.setVisibility(View.VISIBLE);
            // A failure status shows the message upper-cased, so "no records" appears as "NO
            // RECORDS".
            empty_subs.setText(mMySitesSubscribeResponse.getMessage().toUpperCase());
        }
    }

    @Override
    public void deleteSub(final MySitesSubscribeData mySitesSubscribeData) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity());
        deleteDialog.setTitle(getResources().getString(R.string.app_name));
        deleteDialog.setIcon(R.mipmap.ic_launcher);
        deleteDialog.setMessage("Do you want to remove this channel?");
        // Not cancelable, so the dialog closes only through YES or NO.
        deleteDialog.setCancelable(false);
        deleteDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The network is checked again when the user confirms, because the dialog may have
                // stayed open for a while.
                if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                    deleteSubWS(mySitesSubscribeData);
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

    /**
     * Sends one delete request for the given entry, carrying the user id, the entry id and the
     * type "yt_sub". Its reply is handled like the list request: only 200 or 201 is parsed, and
     * replies that arrive after the fragment detaches are dropped.
     */
    private void deleteSubWS(MySitesSubscribeData mySitesSubscribeData) {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setUid(MainActivity.mUserID);
        deleteRequest.setId(mySitesSubscribeData.getId());
        deleteRequest.setType("yt_sub");
        mApiHelper.delete(deleteRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded())
                    return;
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson1 = new Gson();
                    DeleteResponse mDeleteResponse = mGson1.fromJson(response.body().toString().trim(), DeleteResponse.class);
                    if (mDeleteResponse != null) {
                        deleteSubResponse(mDeleteResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                }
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

    private void deleteSubResponse(DeleteResponse mDeleteResponse) {
        try {
            // A null status counts as a failure instead of throwing, and the server's message is
            // then shown in a toast.
            if (mDeleteResponse.getStatus() != null && mDeleteResponse.getStatus().equalsIgnoreCase("success")) {
                // Reload the list so the removed channel disappears
                mySitesSubWS();
            } else {
                CommonUtils.errorToast(mDeleteResponse.getMessage(), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void editSub(MySitesSubscribeData mySitesSubscribeData) {
        Intent i = new Intent(getActivity(), EditActivity.class);
        // The entry is sent as an extra under "SUB", which requires its type to be Serializable or
        // Parcelable.
        i.putExtra("SUB", mySitesSubscribeData);
        startActivity(i);
        // The hosting activity finishes right after the editor starts, so back from the editor
        // does not return to this list.
        getActivity().finish();
    }
}
