/*
 * Opens the telemedicine list against the stub backend and checks what each of its two services
 * launches. setUp waits for exactly two rows. The first service leads to a hotline dialog whose
 * chosen number is dialled, while the second starts a chat deep link at once. Both tests read the
 * intent the screen starts, so no real call or chat is made.
 */
package com.zenveren.mayonline.myan.app.activities.teleMedicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.dialog.HotLineCallDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact a telemedicine service by hotline call or Messenger. */
@RunWith(RobolectricTestRunner.class)
public class TelemedicineActivityTest {

    private FragmentActivity screen;
    private RecyclerView services;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000027", true);
        // the dashboard's telemedicine tile
        screen = (FragmentActivity) TestSupport.open(new Intent(TestSupport.app(), TelemedicineActivity.class));
        services = screen.findViewById(R.id.rv_teleMed);
        TestSupport.waitFor(() -> services.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theChosenHotlineNumberIsCalled() {
        // The call permission is granted first, because the test expects a direct ACTION_CALL,
        // which Android allows only with CALL_PHONE.
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.tap(TestSupport.row(services, 0).findViewById(R.id.tv_title));
        // The dialog is added after the tap, so the test waits until the fragment manager holds it
        // under its class name as the tag.
        TestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(HotLineCallDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(HotLineCallDialog.class.getName());
        RecyclerView numbers = dialog.getDialog().findViewById(R.id.dialog_hotline_call_rv);
        // Row 1 is the dialog's second number, and the dialled tel: URI must match that row.
        TestSupport.tap(TestSupport.row(numbers, 1).findViewById(R.id.item_hotline_call_tv_description));

        Intent call = TestSupport.nextStarted(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09250123457", call.getDataString());
    }

    @Test
    public void aMessengerServiceOpensItsChat() {
        // The second service starts its intent directly, with no dialog in between.
        TestSupport.tap(TestSupport.row(services, 1).findViewById(R.id.tv_title));
        Intent chat = TestSupport.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("fb://messaging/kidshealthline", chat.getDataString());
    }
}
