/*
 * Exercises the add-campaign screen for a new member, who starts with 200 view points and 90
 * subscription points. The tests cover a view campaign charged in points, the form checks that run
 * before any balance is saved, an answer that arrives after the screen is left, and a subscription
 * campaign charged only in subscription points. Each one drives real forms and waits for the
 * backend's answers on the main looper.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.add.AddSitesActivity;
import com.selvorio.nett.add.fragments.AddSubscribeFragment;
import com.selvorio.nett.add.fragments.AddViewFragment;
import com.selvorio.nett.mysites.MySitesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddSitesTest extends AppTest {

    /**
     * Opens the add screen from the home screen of a newly registered member.
     */
    private static AddSitesActivity addSites() throws Exception {
        MainActivity main = home();
        click(main, R.id.add_sites_btn);
        return next(main, AddSitesActivity.class);
    }

    /** Fills the view or the subscribe form and taps its add button. */
    private static void add(View form, String url, String count) {
        // Only the view form has R.id.url, so its presence picks the view form's fields and button
        // over the subscribe form's.
        boolean views = form.findViewById(R.id.url) != null;
        type(form, views ? R.id.url : R.id.channel_url, url);
        type(form, views ? R.id.no_of_views : R.id.no_of_subs, count);
        form.findViewById(views ? R.id.add_view_url : R.id.add_channel_url).performClick();
        // Idling runs the work the click posted, so that a validation toast is visible right after
        // this returns.
        idle();
    }

    @Test
    public void viewCampaignIsChargedInPointsAndOpensMySites() throws Exception {
        AddSitesActivity addSites = addSites();
        assertEquals("200", text(addSites, R.id.points));
        // Selecting the second time limit raises the cost: 5 views cost 100 here, against 10 per
        // view at the default limit in the next test.
        View form = fragment(addSites, AddViewFragment.class).getView();
        ((Spinner) form.findViewById(R.id.timelimit_spinner)).setSelection(1);
        // Counting toasts beforehand lets waitForToast ignore any toast left from earlier steps.
        int shown = ShadowToast.shownToastCount();
        add(form, "https://www.youtube.com/watch?v=abc", "5");
        assertEquals("100", text(form, R.id.points));
        waitForToast(shown, "Your video is added");
        // The balance is stored as text after the charge: 200 - 100 leaves "100".
        assertEquals("100", SharedPData.getString(addSites, "POINTS"));
        // A successful add closes the screen and opens MySitesActivity.
        assertTrue(addSites.isFinishing());
        next(addSites, MySitesActivity.class);
    }

    @Test
    public void campaignChecksBeforeAnyBalanceIsSaved() throws Exception {
        MainActivity main = home();
        // Blank balances mean every add fails one of the checks, so nothing can be charged.
        SharedPData.saveString(main, "POINTS", "");
        SharedPData.saveString(main, "SUBS_POINTS", "");
        click(main, R.id.add_sites_btn);
        AddSitesActivity addSites = next(main, AddSitesActivity.class);
        View form = fragment(addSites, AddViewFragment.class).getView();
        add(form, "", "5");
        assertEquals(string(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        add(form, "https://youtu.be/abc", "");
        assertEquals(string(R.string.enter_no_of_views), ShadowToast.getTextOfLatestToast());
        // On the subscribe form with a blank balance, even 1 subscription is refused as more than
        // earned.
        add(fragment(addSites, AddSubscribeFragment.class).getView(), "https://www.youtube.com/channel/UC1", "1");
        assertEquals("Entered points is greater than earned points!", ShadowToast.getTextOfLatestToast());
        // A URL that is not a YouTube link is refused before any balance check.
        add(form, "https://vimeo.com/abc", "5");
        assertEquals("Entered URL is incorrect!", ShadowToast.getTextOfLatestToast());
        add(form, "https://youtu.be/abc", "21");
        // 21 views show a cost of 210 before the balance check refuses it.
        assertEquals("210", text(form, R.id.points));
        assertEquals("Entered points is greater than earned points!", ShadowToast.getTextOfLatestToast());
        // No activity was started, so no add got past the checks.
        assertNull(shadowOf(addSites).getNextStartedActivity());
    }

    @Test
    public void campaignAnsweredAfterTheScreenIsLeftIsDropped() throws Exception {
        AddSitesActivity addSites = addSites();
        View form = fragment(addSites, AddSubscribeFragment.class).getView();
        type(form, R.id.channel_url, "https://www.youtube.com/channel/UC1");
        type(form, R.id.no_of_subs, "1");
        form.findViewById(R.id.add_channel_url).performClick();
        // The screen is finished and destroyed while the subscribe request is still in flight.
        leave(addSites);
        // The answer is delivered only now, after the screen is gone.
        waitForAnswers();
        // The late answer is ignored, so the stored subscription balance stays at 90 rather than
        // dropping by 30.
        assertEquals("90", SharedPData.getString(addSites, "SUBS_POINTS"));
    }

    @Test
    public void subscribeCampaignIsChargedInSubscriptionPoints() throws Exception {
        AddSitesActivity addSites = addSites();
        ((ViewPager) addSites.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("90", text(addSites, R.id.points));
        View form = fragment(addSites, AddSubscribeFragment.class).getView();

        add(form, "", "1");
        assertEquals(string(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        add(form, "https://www.youtube.com/channel/UC1", "");
        assertEquals(string(R.string.enter_no_of_subs), ShadowToast.getTextOfLatestToast());
        // A video URL is refused on the subscribe form, which needs a channel URL.
        add(form, "https://www.youtube.com/watch?v=abc", "1");
        assertEquals("Entered URL is incorrect!", ShadowToast.getTextOfLatestToast());
        // 4 subscriptions would cost 120, more than the 90 available, so the add is refused.
        add(form, "https://www.youtube.com/channel/UC1", "4");
        assertEquals("Entered points is greater than earned points!", ShadowToast.getTextOfLatestToast());

        int shown = ShadowToast.shownToastCount();
        add(form, "https://www.youtube.com/channel/UC1", "2");
        // At 30 points per subscription, 2 cost 60, leaving 30.
        assertEquals("60", text(form, R.id.points));
        waitForToast(shown, "Your channel is added");
        assertEquals("30", SharedPData.getString(addSites, "SUBS_POINTS"));
        // View points are untouched by a subscription campaign.
        assertEquals("200", SharedPData.getString(addSites, "POINTS"));
        next(addSites, MySitesActivity.class);
    }
}
