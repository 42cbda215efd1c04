/*
 * Drives the login screen against the backend: a good email login, the field checks, wrong
 * credentials, and the forgotten-password flow whose mailed password then logs in. Accounts come
 * from register and newEmail, and mail reads back what the backend sent. Server answers arrive
 * later, so each check takes the toast count first and waitForToast waits for a toast after it.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Login.LoginActivity;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.forgotpassword.ForgotPassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void emailLoginOpensHome() throws Exception {
        String email = newEmail();
        String id = register(email, "secret");
        LoginActivity login = loginScreen(email, "secret");
        MainActivity main = next(login, MainActivity.class);
        // A successful login finishes the login screen, so going back from home doesn't return to
        // it.
        assertTrue(login.isFinishing());
        assertEquals(id, SharedPData.getString(main, "USER_ID"));
        // The password is kept as an empty string in SharedPData after login.
        assertEquals("", SharedPData.getString(main, "PASSWORD"));
        // The member's name is fetched after home opens, so the test polls for it instead of
        // reading it once.
        waitFor(() -> text(main, R.id.name_tv).equals("Ann Lee"));
    }

    @Test
    public void loginChecksItsFields() throws Exception {
        // These three checks fail before any request is sent, so the latest toast can be read at
        // once; the order is empty email, then empty password, then email format.
        loginScreen("", "secret");
        assertEquals(string(R.string.pleaseEnterEmailText), ShadowToast.getTextOfLatestToast());
        loginScreen("a@example.com", "");
        assertEquals(string(R.string.pleaseEnterPasswordText), ShadowToast.getTextOfLatestToast());
        loginScreen("not-an-email", "secret");
        assertEquals(string(R.string.pleaseEnterValidEmailText), ShadowToast.getTextOfLatestToast());

        String email = newEmail();
        register(email, "secret");
        // The count is taken before the request so that waitForToast waits for a new toast and
        // can't match the message of an earlier one.
        int shown = ShadowToast.shownToastCount();
        LoginActivity login = loginScreen(email, "wrong");
        waitForToast(shown, "Invalid email or password");
        shown = ShadowToast.shownToastCount();
        // An unknown email gets the same message as a wrong password.
        loginScreen(newEmail(), "secret");
        waitForToast(shown, "Invalid email or password");
        // The screen given the wrong password started no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordMailsANewOneThatLogsIn() throws Exception {
        String email = newEmail();
        register(email, "secret");
        LoginActivity login = loginScreen("", "");
        click(login, R.id.forgot_pass_tv);
        ForgotPassActivity forgot = next(login, ForgotPassActivity.class);

        type(forgot.getWindow().getDecorView(), R.id.email_et, newEmail());
        int shown = ShadowToast.shownToastCount();
        click(forgot, R.id.submit_btn);
        // An email with no account is refused and the forgot-password screen stays open for
        // another try.
        waitForToast(shown, "No account with this email");

        type(forgot.getWindow().getDecorView(), R.id.email_et, email);
        shown = ShadowToast.shownToastCount();
        click(forgot, R.id.submit_btn);
        waitForToast(shown, "A new password has been sent to " + email);
        assertTrue(forgot.isFinishing());

        // The new password is read from the mail sent to this address and must log in.
        String password = mail(email);
        next(loginScreen(email, password), MainActivity.class);
    }
}
