/*
 * Runs Facebook and Google logins through the app's own handling: the test delivers the provider's
 * result to the login activity, and for Facebook answers the Graph "me" request through
 * ShadowGraphRequest. Each login of a new member then shows a referral dialog, which is skipped or
 * filled in, before home opens. The Facebook result is built with reflection from the request
 * found in the started intent, because the SDK's result factory isn't public.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Login.LoginActivity;
import com.selvorio.nett.Utils.SharedPData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook's and Google's servers can't be had here: the tests answer for them where the app hands
 * over (the sign-in activity's result, Facebook's Graph "me" answer) and check the app's own code on
 * both sides.
 */
@Config(shadows = SocialLoginTest.ShadowGraphRequest.class)
public class SocialLoginTest extends AppTest {

    /** Answers Graph "me" requests as Facebook would, for the user named in {@link #me}. */
    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {
        /**
         * Static and shared by every request; facebookLogin sets it before the result is
         * delivered, since that delivery sends the "me" request.
         */
        static JSONObject me;
        @RealObject
        GraphRequest request;

        /**
         * executeAsync is replaced so that the callback runs at once on the calling thread with a
         * response built from me; GraphResponse's constructor isn't public, so it is made
         * accessible. The method returns null, so nothing may use the returned task.
         */
        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(
                    GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
            response.setAccessible(true);
            request.getCallback().onCompleted(response.newInstance(request, null, me.toString(), me));
            return null;
        }
    }

    private static LoginActivity facebookLogin(String facebookId) throws Exception {
        // A fresh login screen is built for each login, so each login reads its own started
        // intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_fb_rl);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());

        // The login request that the Facebook SDK put in the started intent is needed to build a
        // matching result.
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token carries the given Facebook id as its user id and grants the "email"
        // permission.
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), facebookId,
                Collections.singleton("email"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        ShadowGraphRequest.me = new JSONObject().put("id", facebookId).put("name", "Dee Fox");
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        return login;
    }

    /** The referral code dialog, if it is the latest dialog shown (the loading dialog has no input). */
    private static MaterialDialog shownReferralDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The loading dialog is also a MaterialDialog, so having an input field is what tells the
        // referral dialog apart.
        return dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getInputEditText() != null
                ? (MaterialDialog) dialog : null;
    }

    private static MaterialDialog referralDialog() {
        waitFor(() -> shownReferralDialog() != null);
        return shownReferralDialog();
    }

    @Test
    public void facebookLoginOfANewMemberOffersAReferralCodeThatCanBeSkipped() throws Exception {
        // nanoTime makes the Facebook id new to the backend, so this member gets the referral
        // dialog.
        String facebookId = "fb" + System.nanoTime();
        LoginActivity login = facebookLogin(facebookId);
        referralDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        MainActivity main = next(login, MainActivity.class);
        assertEquals("Dee Fox", SharedPData.getString(main, "NAME"));

        // Clearing the shown dialogs keeps the first login's referral dialog from being found; the
        // second login of the same id opens home without one.
        ShadowDialog.reset();
        next(facebookLogin(facebookId), MainActivity.class);
        assertNull(shownReferralDialog());
    }

    @Test
    public void googleLoginOfANewMemberAppliesTheReferralCodeTyped() throws Exception {
        String referrer = register(newEmail(), "secret");
        String link = details(referrer, "referLink");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        try {
            click(login, R.id.login_google_rl);
        } catch (IllegalStateException e) {
            // Robolectric has no Play services, so the client never connects; on a device it has
            // connected by the time the member taps, and clearDefaultAccountAndReconnect passes.
            assertEquals("GoogleApiClient is not connected yet.", e.getMessage());
        }
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());

        // The account is built from JSON with an expirationTime far in the future and an email no
        // member has yet, so the login counts as a new member's.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g1")
                .put("email", newEmail()).put("displayName", "Cy Do").put("expirationTime", "99999999999")
                .put("obfuscatedIdentifier", "g1").put("grantedScopes", new JSONArray()).toString());
        // The sign-in activity's OK result is handed back with the account under the
        // "googleSignInAccount" extra.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        MaterialDialog dialog = referralDialog();
        dialog.getInputEditText().setText(link.substring(link.indexOf("ref=") + 4));
        int shown = ShadowToast.shownToastCount();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The code typed in the dialog is sent and acknowledged before home opens.
        waitForToast(shown, "Referral code applied");
        assertEquals("Cy Do", SharedPData.getString(next(login, MainActivity.class), "NAME"));
        // Applying the code raised the referrer's points on the backend to 250.
        assertEquals("250", details(referrer, "point"));
    }
}
