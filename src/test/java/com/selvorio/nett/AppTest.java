package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.internal.FacebookInitProvider;
import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Login.LoginActivity;
import com.selvorio.nett.Modal.OTPRequest;
import com.selvorio.nett.Modal.SignUpRequest;
import com.selvorio.nett.Modal.userdetails.UserDetailsRequest;
import com.selvorio.nett.backend.BackendServer;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its launcher against the backend stand-in, started once in this JVM on a free
 * loopback port that the app's base URL setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final String LOG = "target/backend-test.log";

    @BeforeClass
    public static void startBackend() throws Exception {
        if (System.getProperty("backend.log") == null) {
            System.setProperty("backend.log", LOG);
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + BackendServer.start(0) + "/");
        }
    }

    @Before
    public void initFacebook() {
        // The host's part: Android creates the providers that the manifest declares.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.selvorio.nett.FacebookInitProvider");
    }

    /** Runs the main looper until the condition holds, while the backend answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for a toast with this text shown after the first {@code shown} toasts, so that a toast left
     * by an earlier action can't meet it: take {@code ShadowToast.shownToastCount()} just before the action.
     */
    protected static void waitForToast(int shown, String text) {
        waitFor(() -> ShadowToast.shownToastCount() > shown && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits until the screen starts the given activity, then starts it as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Leaves the screen as Android does when the member goes back from it. */
    protected static void leave(Activity activity) {
        activity.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** Waits until the app's requests have their answers, then hands them to the app. */
    protected static void waitForAnswers() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        idle();
    }

    /**
     * Runs the action while the app's requests go to a port that takes them and never answers, then
     * drops their connections and hands the failures to the app.
     */
    protected static void failAfter(Runnable action) throws Exception {
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        Object backend = retrofit.get(null);
        String url = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            retrofit.set(null, null);
            action.run();
            silent.close();
            waitForAnswers();
        } finally {
            retrofit.set(null, backend);
            System.setProperty(ApiClient.BASE_URL_PROPERTY, url);
        }
    }

    /** The pager's fragment of the given type, once its view is made. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** The text of the last mail that the backend stand-in wrote to its log for this address. */
    protected static String mail(String email) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(LOG));
        String prefix = "MAIL to " + email + ": ";
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(lines.get(i).lastIndexOf(": ") + 2);
            }
        }
        throw new AssertionError("no mail to " + email);
    }

    protected static String newEmail() {
        return "m" + System.nanoTime() + "@example.com";
    }

    /** Signs a member up and activates it through the app's API layer; returns the member's id. */
    protected static String register(String email, String password) throws Exception {
        ApiHelper api = ApiClient.getClient().create(ApiHelper.class);
        SignUpRequest signUp = new SignUpRequest();
        signUp.setFirstName("Ann");
        signUp.setLastName("Lee");
        signUp.setEmail(email);
        signUp.setPass(password);
        String id = api.signUp(signUp).execute().body().getAsJsonObject().get("id").getAsString();
        OTPRequest otp = new OTPRequest();
        otp.setId(id);
        otp.setCode(mail(email));
        api.otpCheck(otp).execute();
        return id;
    }

    /** A field of the member's details, as the backend stand-in answers them now. */
    protected static String details(String id, String field) throws Exception {
        UserDetailsRequest request = new UserDetailsRequest();
        request.setId(id);
        return ApiClient.getClient().create(ApiHelper.class).userDetails(request).execute()
                .body().getAsJsonObject().get(field).getAsString();
    }

    protected static LoginActivity loginScreen(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.email_et, email);
        type(login.getWindow().getDecorView(), R.id.password_et, password);
        click(login, R.id.login_rl);
        return login;
    }

    /** A new member, logged in from the launcher, on the home screen with its balances loaded. */
    protected static MainActivity home() throws Exception {
        String email = newEmail();
        register(email, "secret");
        return home(email);
    }

    /** The registered member with this email and password "secret", logged in from the launcher. */
    protected static MainActivity home(String email) {
        MainActivity main = next(loginScreen(email, "secret"), MainActivity.class);
        waitFor(() -> !text(main, R.id.points_tv).isEmpty());
        return main;
    }
}
