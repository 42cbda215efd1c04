/*
 * Checks the daily bonus on the special points screen: a first rewarded video adds 50 points on
 * the screen and in SharedPData, a second attempt is refused and hides the button, and home shows
 * the new balance after it resumes. The message and the balance arrive after the screen opens, so
 * the test polls for them and waits for each toast after the count it took first.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.SpecialPoints.SpecialPointsActivity;
import com.selvorio.nett.Utils.SharedPData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SpecialPointsTest extends AppTest {

    @Test
    public void rewardedVideoGivesTodaysBonusOnceOnly() throws Exception {
        MainActivity main = home();
        click(main, R.id.special_points_btn);
        SpecialPointsActivity special = next(main, SpecialPointsActivity.class);
        // The bonus message is fetched after the screen opens and stays empty until it arrives.
        waitFor(() -> !text(special, R.id.message_tv).isEmpty());
        assertEquals("Today's bonus is available. Watch a video to get 50 points", text(special, R.id.message_tv));
        assertEquals("200", text(special, R.id.points));

        int shown = ShadowToast.shownToastCount();
        click(special, R.id.get_bonus_btn);
        waitForToast(shown, "50 points added to your account");
        // The bonus takes the balance from 200 to 250 on this screen.
        assertEquals("250", text(special, R.id.points));
        assertEquals("250", SharedPData.getString(special, "POINTS"));

        shown = ShadowToast.shownToastCount();
        click(special, R.id.get_bonus_btn);
        // The second tap is refused by the backend, the button is hidden, and the balance stays at
        // 250.
        waitForToast(shown, "You have already got today's bonus. Come back tomorrow");
        assertEquals(View.GONE, special.findViewById(R.id.get_bonus_btn).getVisibility());
        assertEquals("250", text(special, R.id.points));

        // Back home, the balances are fetched again.
        special.finish();
        // Pausing and resuming home makes it fetch the balances again; the new balance appears
        // after the fetch returns.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> text(main, R.id.points_tv).equals("250"));
    }
}
