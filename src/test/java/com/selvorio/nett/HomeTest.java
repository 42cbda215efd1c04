/*
 * Checks a signed-in member's home screen: the name, both point balances, the warning value, the
 * status label, and the SUBS_POINTS copy kept in SharedPData. The referral link is then shared,
 * copied and left alone while three buttons each open their own screen. Every click that starts an
 * activity is followed by exactly one getNextStartedActivity, which takes intents from the
 * shadow's queue in order, so each read matches the click just before it.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.SpecialPoints.SpecialPointsActivity;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.add.AddSitesActivity;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.mysites.MySitesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheMemberSharesAndCopiesTheLinkAndOpensTheOtherScreens() throws Exception {
        MainActivity main = home();
        assertEquals("Ann Lee", text(main, R.id.name_tv));
        assertEquals("200", text(main, R.id.points_tv));
        assertEquals("90", text(main, R.id.subs_points_tv));
        assertEquals("0", text(main, R.id.warningPointValue));
        assertEquals("Active", text(main, R.id.current_status_btn));
        // The home screen also writes the subscriber balance it shows into SharedPData, as a
        // string, under "SUBS_POINTS".
        assertEquals("90", SharedPData.getString(main, "SUBS_POINTS"));
        String link = text(main, R.id.referlink_tv);
        // Only the prefix is compared because the code after "join?ref=" differs per member;
        // cutting six characters off must leave exactly the backend URL plus "join?ref=", so the
        // code is six characters long.
        assertEquals(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "join?ref=", link.substring(0, link.length() - 6));

        click(main, R.id.share_referlink);
        // Sharing goes through a chooser, so the started intent is ACTION_CHOOSER and the real
        // send intent rides inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        click(main, R.id.copy_referlink);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the whole link, unchanged, as the first item of the primary clip
        // and confirms it with a toast.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.link_copied), ShadowToast.getTextOfLatestToast());

        // Each button starts exactly one activity, read back right away so the next assertion sees
        // that button's intent and not an earlier one.
        click(main, R.id.add_sites_btn);
        assertEquals(AddSitesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_sites_btn);
        assertEquals(MySitesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.special_points_btn);
        assertEquals(SpecialPointsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
