/*
 * Checks the inbox's update dialog: every button clears the update-available flag, the two
 * download buttons start a view intent for their link, and close starts none. setUp signs a member
 * in, sends the version receiver's broadcast and waits until the flag is set, so each test begins
 * with an update pending and an update row in the inbox.
 */
package com.zenveren.mayonline.myan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.PersonalNotificationActivityTest;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.receivers.AppVersionReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update notice in the inbox hands the store page or the APK link to the system. */
@RunWith(RobolectricTestRunner.class)
public class FragmentUpdateDialogTest {

    private SharePreferenceHelper prefs;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000029", true);
        prefs = new SharePreferenceHelper(TestSupport.app());
        // what the version-check sync sends when the server lists a newer version
        TestSupport.app().sendBroadcast(new Intent(TestSupport.app(), AppVersionReceiver.class));
        // Waiting on the flag makes sure the receiver has finished before any inbox is opened.
        TestSupport.waitFor(() -> prefs.getUpdateAvailable("update"));
    }

    /** Opens the inbox's update row and returns the dialog it shows. */
    private static FragmentUpdateDialog openUpdate() {
        RecyclerView list = PersonalNotificationActivityTest.openInbox(1);
        TestSupport.tapText(list, "Software update");
        FragmentActivity inbox = (FragmentActivity) list.getContext();
        // A one-element array lets the lambda given to waitFor keep the dialog it finds, since a
        // lambda cannot assign a local variable.
        FragmentUpdateDialog[] dialog = new FragmentUpdateDialog[1];
        TestSupport.waitFor(() -> (dialog[0] = (FragmentUpdateDialog) inbox.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FragmentUpdateDialog).findFirst().orElse(null)) != null);
        return dialog[0];
    }

    @Test
    public void directLinkHandsTheApkToTheSystemAndClearsTheFlag() {
        FragmentUpdateDialog dialog = openUpdate();
        // The dialog starts its intent from the inbox activity, so that is where the started
        // intent is read.
        Activity inbox = dialog.requireActivity();
        TestSupport.tapText(dialog.requireView(), "Download the update directly");

        Intent download = TestSupport.nextStarted(inbox);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://storage.example/cloudstorage/app.apk", download.getDataString());
        // The flag is cleared as soon as the link is followed.
        assertFalse(prefs.getUpdateAvailable("update"));
        TestSupport.waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void storeLinkOpensTheStorePageAndCloseOpensNothing() {
        FragmentUpdateDialog dialog = openUpdate();
        Activity inbox = dialog.requireActivity();
        TestSupport.tapText(dialog.requireView(), "Update from Google Play");
        Intent store = TestSupport.nextStarted(inbox);
        assertEquals("https://play.google.com/store/apps/details?id=com.zenveren.mayonline.myan.app", store.getDataString());
        assertFalse(prefs.getUpdateAvailable("update"));

        // Setting the flag again brings back the update row for a second opening.
        prefs.setUpdateAvailable("update", true);
        dialog = openUpdate();
        inbox = dialog.requireActivity();
        TestSupport.tap(dialog.requireView().findViewById(R.id.update_dialog_btn_close));
        // null here means close started no activity.
        assertNull(TestSupport.nextStarted(inbox));
        assertFalse(prefs.getUpdateAvailable("update"));
        // A final copy is needed for the lambda because dialog was reassigned above.
        FragmentUpdateDialog closed = dialog;
        TestSupport.waitFor(() -> !closed.isAdded());
    }
}
