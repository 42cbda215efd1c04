/*
 * Tests the My sites screen: its views and subscribe tabs list what the member added, rows are
 * deleted only after confirmation, and the edit screen charges or refunds the change in totals.
 * mySites adds one video and one channel straight through the API, then opens the screen from
 * home. firstRow waits for a list's adapter and lays the list out so its first row exists, and
 * answerDelete answers the latest confirmation dialog. Point changes are read both from
 * SharedPData and from the screen.
 */
package com.selvorio.nett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvorio.nett.Home.MainActivity;
import com.selvorio.nett.Modal.AddSubRequest;
import com.selvorio.nett.Modal.AddViewRequest;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.nett.Utils.SharedPData;
import com.selvorio.nett.edit.EditActivity;
import com.selvorio.nett.mysites.MySitesActivity;
import com.selvorio.nett.mysites.fragments.MySitesSubscribeFragment;
import com.selvorio.nett.mysites.fragments.MySitesViewFragment;
import com.selvorio.nett.retrofit.ApiClient;
import com.selvorio.nett.retrofit.ApiHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MySitesTest extends AppTest {

    /** A member with a 5-view, 60 s video and a 2-subscriber channel, on the My sites screen. */
    private static MySitesActivity mySites() throws Exception {
        String email = newEmail();
        String id = register(email, "secret");
        // The entries are added directly through the Retrofit interface, skipping the add screen;
        // execute() is synchronous, so both exist before home opens.
        ApiHelper api = ApiClient.getClient().create(ApiHelper.class);
        AddViewRequest view = new AddViewRequest();
        view.setId(id);
        view.setUrl("https://youtu.be/abc");
        view.setViews("5");
        view.setTimelimit("60");
        api.addView(view).execute();
        AddSubRequest sub = new AddSubRequest();
        sub.setId(id);
        sub.setUrl("https://www.youtube.com/channel/UC1");
        sub.setSublimit("2");
        api.addSub(sub).execute();
        MainActivity main = home(email);
        click(main, R.id.my_sites_btn);
        // Tapping My sites on home must start MySitesActivity, and next returns that activity.
        return next(main, MySitesActivity.class);
    }

    /** The first row of the fragment's list, once the list has loaded. */
    private static View firstRow(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        // The adapter is set only after the list request answers, so a null adapter means the data
        // is not loaded yet.
        waitFor(() -> list.getAdapter() != null);
        // RecyclerView creates view holders only in a layout pass, so without measure and layout
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void answerDelete(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // idle runs the work the dialog button posted, such as the delete request, before the test
        // checks the result.
        idle();
    }

    @Test
    public void viewsTabListsTheVideosAndDeletesAfterConfirmation() throws Exception {
        MySitesActivity mySites = mySites();
        MySitesViewFragment views = fragment(mySites, MySitesViewFragment.class);
        View row = firstRow(views, R.id.myviews_view);
        assertEquals("https://youtu.be/abc", text(row, R.id.url_name));
        // A new video has 0 views done out of the 5 requested.
        assertEquals("VIEWS -- DONE : 0   TOTAL : 5", text(row, R.id.view_details));

        row.findViewById(R.id.delete_video).performClick();
        // Cancelling leaves the list shown and deletes nothing; the same row can be deleted next.
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, views.getView().findViewById(R.id.myviews_view).getVisibility());
        row.findViewById(R.id.delete_video).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        // Once the only video is deleted, the list is hidden and the empty message takes its
        // place.
        waitFor(() -> text(views.getView(), R.id.empty_views).equals("You have not added any video yet"));
        assertEquals(View.GONE, views.getView().findViewById(R.id.myviews_view).getVisibility());
    }

    @Test
    public void subscribeTabListsTheChannelsAndDeletesAfterConfirmation() throws Exception {
        MySitesActivity mySites = mySites();
        // The points header follows the selected tab: 100 on the views tab, 30 once the subscribe
        // tab is shown.
        assertEquals("100", text(mySites, R.id.points));
        ((ViewPager) mySites.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("30", text(mySites, R.id.points));
        MySitesSubscribeFragment subs = fragment(mySites, MySitesSubscribeFragment.class);
        View row = firstRow(subs, R.id.mysubs_view);
        assertEquals("SUBS -- DONE : 0   TOTAL : 2", text(row, R.id.view_details));

        row.findViewById(R.id.delete_sub).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> text(subs.getView(), R.id.empty_subs).equals("You have not added any channel yet"));
    }

    @Test
    public void editChargesOrRefundsTheDifferenceAndReturnsToMySites() throws Exception {
        MySitesActivity mySites = mySites();
        // The edit button on a row finishes My sites and opens EditActivity with the row's total.
        firstRow(fragment(mySites, MySitesViewFragment.class), R.id.myviews_view).findViewById(R.id.edit_video).performClick();
        assertTrue(mySites.isFinishing());
        EditActivity edit = next(mySites, EditActivity.class);
        assertEquals("5", text(edit, R.id.total_et));

        type(edit.getWindow().getDecorView(), R.id.total_et, "");
        click(edit, R.id.save_btn);
        // An empty total is refused before any request is sent.
        assertEquals(string(R.string.enter_total), ShadowToast.getTextOfLatestToast());
        type(edit.getWindow().getDecorView(), R.id.total_et, "11");
        int shown = ShadowToast.shownToastCount();
        click(edit, R.id.save_btn);
        // Raising 5 views to 11 costs more than the 100 points left: the change from 5 to 3 below
        // refunds 40, which is 20 a view, so 6 more would cost 120.
        waitForToast(shown, "You don't have enough points");

        type(edit.getWindow().getDecorView(), R.id.total_et, "3");
        shown = ShadowToast.shownToastCount();
        click(edit, R.id.save_btn);
        waitForToast(shown, "Updated successfully");
        // Lowering 5 to 3 refunds 2 × 20, taking 100 points to 140.
        assertEquals("140", SharedPData.getString(edit, "POINTS"));
        // Saving reopens a fresh My sites screen, which shows the new balance and total.
        mySites = next(edit, MySitesActivity.class);
        assertEquals("140", text(mySites, R.id.points));
        assertEquals("VIEWS -- DONE : 0   TOTAL : 3",
                text(firstRow(fragment(mySites, MySitesViewFragment.class), R.id.myviews_view), R.id.view_details));

        View subRow = firstRow(fragment(mySites, MySitesSubscribeFragment.class), R.id.mysubs_view);
        subRow.findViewById(R.id.edit_sub).performClick();
        edit = next(mySites, EditActivity.class);
        // A subscribe row hands its data to the edit screen as the Serializable extra "SUB".
        assertEquals("2", ((MySitesSubscribeData) edit.getIntent().getSerializableExtra("SUB")).getTotalSubs());
        type(edit.getWindow().getDecorView(), R.id.total_et, "3");
        shown = ShadowToast.shownToastCount();
        click(edit, R.id.save_btn);
        waitForToast(shown, "Updated successfully");
        // Raising 2 subscribers to 3 costs one more subscriber, taking the 30 subscriber points to
        // 0.
        assertEquals("0", SharedPData.getString(edit, "SUBS_POINTS"));
        next(edit, MySitesActivity.class);
    }

    @Test
    public void listsThatFailAfterTheScreenIsLeftAreDropped() throws Exception {
        // Both list requests fail only after the screen has been left, and the unchanged toast
        // count shows that neither failure showed a toast once the screen was gone.
        MainActivity main = home();
        click(main, R.id.my_sites_btn);
        int shown = ShadowToast.shownToastCount();
        failAfter(() -> {
            MySitesActivity mySites = next(main, MySitesActivity.class);
            fragment(mySites, MySitesViewFragment.class);
            fragment(mySites, MySitesSubscribeFragment.class);
            leave(mySites);
        });
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
