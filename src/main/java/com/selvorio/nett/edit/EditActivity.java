/*
 * Receives one listed item through an intent extra, shows its title and current total, and lets
 * the member type a new total. Save validates the field and checks the network. editWS then sends
 * an EditRequest built from MainActivity.mUserID and the id and type stored in onCreate. On a
 * successful reply, the returned point is written under the balance key chosen in onCreate. The
 * three fields set in onCreate are therefore what every later request depends on.
 */
package com.selvorio.nett.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.edit.EditRequest;
import com.selvorio.nett.Modal.edit.EditResponse;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.nett.Modal.mysitesview.MySitesViewData;
import com.selvorio.nett.NetworkAvailability;
import com.selvorio.nett.R;
import com.selvorio.nett.Utils.CommonUtils;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.base.BaseActivity;
import com.selvorio.nett.mysites.MySitesActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes how many subscribers ("SUB" extra) or views ("VIEW" extra) a campaign wants. The backend
 * charges or refunds the difference; My sites, which was finished on the way in, opens again.
 */
public class EditActivity extends BaseActivity {

    @BindView(R.id.url_name)
    TextView url_name;
    @BindView(R.id.total_et)
    EditText total_et;

    /**
     * Id of the item being edited, sent as the request id.
     */
    private String mId = "";
    /**
     * Either "yt_sub" or "yt_view", depending on which extra arrived.
     */
    private String mType = "";
    /**
     * Preferences key that receives the new balance: SUBS_POINTS for a subscriber item, POINTS for
     * a view item.
     */
    private String mBalanceKey = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // If the action bar is missing or either call fails, the error is logged and the screen
        // carries on without the title or the Up arrow.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.edit));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SUB is tried first, and VIEW is read only when SUB is absent, so the caller must supply
        // one of the two.
        MySitesSubscribeData mySitesSubscribeData = (MySitesSubscribeData) getIntent().getSerializableExtra("SUB");
        if (mySitesSubscribeData != null) {
            mId = mySitesSubscribeData.getId();
            mType = "yt_sub";
            mBalanceKey = "SUBS_POINTS";
            url_name.setText(mySitesSubscribeData.getTitle());
            // The current total is filled in, so saving without a change sends the same number
            // back.
            total_et.setText(mySitesSubscribeData.getTotalSubs());
        } else {
            MySitesViewData mySitesViewData = (MySitesViewData) getIntent().getSerializableExtra("VIEW");
            mId = mySitesViewData.getId();
            mType = "yt_view";
            mBalanceKey = "POINTS";
            url_name.setText(mySitesViewData.getTitle());
            total_et.setText(mySitesViewData.getTotalView());
        }
    }

    @OnClick(R.id.save_btn)
    void onClicksave_btn(View v) {
        // The text is trimmed, so "  25 " is sent as "25" and a field of only spaces counts as
        // empty; nothing here checks that it is a number.
        String mTotal = total_et.getText().toString().trim();
        if (mTotal.isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_total), this);
        } else if (NetworkAvailability.checkNetworkStatus(this)) {
            editWS(mTotal);
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    private void editWS(String mTotal) {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        EditRequest editRequest = new EditRequest();
        // Read from the static field that MainActivity fills in its onCreate; it is "" if that has
        // not run in this process.
        editRequest.setUid(MainActivity.mUserID);
        editRequest.setId(mId);
        editRequest.setType(mType);
        editRequest.setTotal(mTotal);
        mApiHelper.edit(editRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The dialog closes before any branch runs, so every outcome leaves the screen
                // usable.
                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The JsonElement body is printed to text and then parsed, by field name, into
                    // EditResponse.
                    EditResponse editResponse = mGson.fromJson(response.body().toString().trim(), EditResponse.class);
                    if (editResponse == null) {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    } else if (editResponse.getStatus().equalsIgnoreCase("success")) {
                        // For a SUB item this overwrites SUBS_POINTS, so a reply point of "120"
                        // becomes the balance that readers of that key see next.
                        SharedPData.saveString(EditActivity.this, mBalanceKey, editResponse.getPoint());
                        CommonUtils.successToast(editResponse.getMessage(), getApplicationContext());
                        // The list is started before this screen finishes, so the member lands on
                        // a fresh copy of it.
                        startActivity(new Intent(EditActivity.this, MySitesActivity.class));
                        finish();
                    } else {
                        CommonUtils.errorToast(editResponse.getMessage(), getApplicationContext());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Reached when the call cannot complete; the member can press save again.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up just closes this screen, and no request is sent.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
