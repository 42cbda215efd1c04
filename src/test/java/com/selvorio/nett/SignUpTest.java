/*
 * Tests sign-up: field checks, the mailed activation code entered in a dialog, a referral code
 * that credits the referrer, and how the code dialog behaves on a wrong code, on closing and on
 * recreation. The sign-up screen is always reached from the login screen, and fill types every
 * field and taps create in one step. After the backend accepts the form, the code dialog is shown
 * as a fragment tagged "LoginActivateUserDialog", which codeDialog waits for.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Login.LoginActivity;
import com.selvorio.nett.SignUp.SignUpActivity;
import com.selvorio.nett.Utils.SharedPData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTest {

    private static SignUpActivity signUpScreen() {
        return signUpController().get();
    }

    /**
     * The controller is returned, not only the activity, so the rotation case can recreate the
     * very activity the dialog belongs to.
     */
    private static ActivityController<SignUpActivity> signUpController() {
        LoginActivity login = loginScreen("", "");
        click(login, R.id.sign_up_rl);
        return started(login, SignUpActivity.class);
    }

    private static void fill(SignUpActivity signUp, String first, String last, String email, String password, String ref) {
        View root = signUp.getWindow().getDecorView();
        type(root, R.id.first_name_et, first);
        type(root, R.id.last_name_et, last);
        type(root, R.id.email_et, email);
        type(root, R.id.password_et, password);
        type(root, R.id.ref_code_et, ref);
        click(signUp, R.id.create_acc_btn);
    }

    private static DialogFragment codeDialog(SignUpActivity signUp) {
        // The dialog is added only after the sign-up request answers, so the test polls the
        // fragment manager for its tag.
        waitFor(() -> signUp.getSupportFragmentManager().findFragmentByTag("LoginActivateUserDialog") != null);
        return (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag("LoginActivateUserDialog");
    }

    private static void submitCode(DialogFragment dialog, String code) {
        type(dialog.getView(), R.id.user_name_et, code);
        dialog.getView().findViewById(R.id.save_btn).performClick();
        // idle lets the click's work, such as the activation request, run before the caller checks
        // the outcome.
        idle();
    }

    @Test
    public void signUpActivatesWithTheMailedCodeAndOpensHome() throws Exception {
        MainActivity referrerHome = home();
        // After home opens, MainActivity.mUserID holds the signed-in member's id, here the
        // referrer's.
        String referrer = MainActivity.mUserID;
        String link = text(referrerHome, R.id.referlink_tv);
        String email = newEmail();
        SignUpActivity signUp = signUpScreen();
        int shown = ShadowToast.shownToastCount();
        // The referral code is whatever follows "ref=" in the referrer's link; the added 4 is the
        // length of "ref=".
        fill(signUp, "Bo", "Ng", email, "pw123", link.substring(link.indexOf("ref=") + 4));
        waitForToast(shown, "Activation code sent to " + email);

        DialogFragment dialog = codeDialog(signUp);
        assertEquals("Code sent to your email : " + email, text(dialog.getView(), R.id.code_sent_email));
        submitCode(dialog, mail(email));
        MainActivity main = next(signUp, MainActivity.class);
        assertEquals("Bo Ng", SharedPData.getString(main, "NAME"));
        // As after login, the password is kept empty in SharedPData once activation succeeds.
        assertEquals("", SharedPData.getString(main, "PASSWORD"));
        waitFor(() -> text(main, R.id.points_tv).equals("200"));

        // The referrer's home showed 200 points, so using the code added 50 to the referrer's
        // account on the backend.
        assertEquals("250", details(referrer, "point"));
    }

    @Test
    public void signUpChecksItsFields() throws Exception {
        SignUpActivity signUp = signUpScreen();
        // Each call fails on one field, in the order first name, last name, empty email, empty
        // password, and email format, where "b@example" is refused.
        fill(signUp, "", "Ng", "b@example.com", "pw", "");
        assertEquals(string(R.string.pleaseEnterFirstNameText), ShadowToast.getTextOfLatestToast());
        fill(signUp, "Bo", "", "b@example.com", "pw", "");
        assertEquals(string(R.string.pleaseEnterLastNameText), ShadowToast.getTextOfLatestToast());
        fill(signUp, "Bo", "Ng", "", "pw", "");
        assertEquals(string(R.string.pleaseEnterEmailText), ShadowToast.getTextOfLatestToast());
        fill(signUp, "Bo", "Ng", "b@example.com", "", "");
        assertEquals(string(R.string.pleaseEnterPasswordText), ShadowToast.getTextOfLatestToast());
        fill(signUp, "Bo", "Ng", "b@example", "pw", "");
        assertEquals(string(R.string.pleaseEnterValidEmailText), ShadowToast.getTextOfLatestToast());

        String email = newEmail();
        register(email, "secret");
        int shown = ShadowToast.shownToastCount();
        fill(signUp, "Bo", "Ng", email, "pw", "");
        waitForToast(shown, "This email is already registered");
        // A taken email is refused by the backend and no code dialog is opened.
        assertNull(signUp.getSupportFragmentManager().findFragmentByTag("LoginActivateUserDialog"));
    }

    @Test
    public void codeDialogKeepsAnEmptyCodeRefusesAWrongOneAndCloses() throws Exception {
        SignUpActivity signUp = signUpScreen();
        fill(signUp, "Bo", "Ng", newEmail(), "pw", "");
        DialogFragment dialog = codeDialog(signUp);
        // A code of spaces counts as empty: the dialog shows a toast and stays added.
        submitCode(dialog, "  ");
        assertEquals(string(R.string.pleaseEnterOTPText), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        int shown = ShadowToast.shownToastCount();
        submitCode(dialog, "000000x");
        // A wrong code is refused by the backend and starts no activity.
        waitForToast(shown, "Wrong activation code");
        assertNull(shadowOf(signUp).getNextStartedActivity());

        signUp = signUpScreen();
        fill(signUp, "Bo", "Ng", newEmail(), "pw", "");
        dialog = codeDialog(signUp);
        // The cross closes the dialog without activating.
        dialog.getView().findViewById(R.id.cross_iv).performClick();
        idle();
        assertFalse(dialog.isAdded());

        // Rebuilt by the system, as after a rotation, it has no sign-up to report to and closes.
        ActivityController<SignUpActivity> rotated = signUpController();
        fill(rotated.get(), "Bo", "Ng", newEmail(), "pw", "");
        codeDialog(rotated.get());
        // recreate destroys the activity and builds it again along with its fragments; the
        // restored dialog has no sign-up to report to and removes itself.
        rotated.recreate();
        assertNull(rotated.get().getSupportFragmentManager().findFragmentByTag("LoginActivateUserDialog"));
    }
}
