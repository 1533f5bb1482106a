/*
 * Drives the shop owner path: settings, the portal agents list, the owner shop list filled from
 * the test backend, then the passcode screen for the chosen shop. The shop reaches the passcode
 * screen as the parcelable "shopModel" extra. A right passcode stores the shop id, finishes the
 * login and starts PortalOnOffActivity with no extras; that screen's switch turns the shop on and
 * starts the main screen with a shop tab. A wrong passcode shows a toast and clears the field.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.ShopModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mm.technomation.mmtext.MMEditText;

/** A shop owner picks the shop, logs in with its passcode and turns the shop tab on. */
@RunWith(RobolectricTestRunner.class)
public class OwnerShopListActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000025", true);
    }

    /** Settings, portal agents, the shop owner entry, then the first shop of the stand-in's list. */
    private ShopPassCodeActivity openFirstShop() {
        HealthPortalAgentListActivity portals = PassCodeActivityTest.openPortalList();
        // The owner entry is found by its shown text rather than by its position.
        TestSupport.tapText(portals.findViewById(R.id.rv_portal), "Owner shop list");
        OwnerShopListActivity shops = (OwnerShopListActivity) TestSupport.open(TestSupport.nextStarted(portals));
        RecyclerView list = shops.findViewById(R.id.rv_ownerShopList);
        // The list loads asynchronously, and the backend is expected to return exactly two shops.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.tapText(list, "Mother & Baby Store");
        Intent next = TestSupport.nextStarted(shops);
        assertEquals("Mother & Baby Store", ((ShopModel) next.getParcelableExtra("shopModel")).getName());
        return (ShopPassCodeActivity) TestSupport.open(next);
    }

    private static void enter(ShopPassCodeActivity login, String passcode) {
        ((MMEditText) login.findViewById(R.id.edt_shopPwd)).setText(passcode);
        // The Enter button is found by its text anywhere in the window and tapped after the field
        // is set.
        TestSupport.tapText(login.getWindow().getDecorView(), "Enter");
    }

    @Test
    public void shopPasscodeLogsInAndTheSwitchShowsTheShopTab() {
        ShopPassCodeActivity login = openFirstShop();
        enter(login, "4821");
        // The passcode check does not finish the screen at once, so finishing is polled.
        TestSupport.waitFor(login::isFinishing);
        // The id of the shop picked from the list is stored as the owner's shop.
        assertEquals(1, new SharePreferenceManager(TestSupport.app()).getShopId());
        Intent switchIntent = TestSupport.nextStarted(login);
        // The switch screen is started with no extras at all.
        assertNull(switchIntent.getExtras());
        PortalOnOffActivity onOff = (PortalOnOffActivity) TestSupport.open(switchIntent);

        TestSupport.tap(onOff.findViewById(R.id.mySwitch));

        assertTrue(new SharePreferenceHelper(TestSupport.app()).isShopOn());
        MainAppActivity main = (MainAppActivity) TestSupport.open(TestSupport.nextStarted(onOff));
        ViewPager tabs = main.findViewById(R.id.activity_main_app_view_pager);
        // Page 3 of the main pager becomes the shop tab once the shop is on.
        assertEquals(main.getString(R.string.txt_tab_shop), tabs.getAdapter().getPageTitle(3));
    }

    @Test
    public void wrongPasscodeIsRefused() {
        ShopPassCodeActivity login = openFirstShop();
        enter(login, "7310"); // the other shop's passcode
        // The toast appears after the check, so it is polled for.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(login.getString(R.string.lbl_toast_message_three), ShadowToast.getTextOfLatestToast());
        // A wrong code empties the field for the next try.
        assertEquals("", ((MMEditText) login.findViewById(R.id.edt_shopPwd)).getText().toString());
        assertFalse(login.isFinishing());
        assertNull(TestSupport.nextStarted(login));
        // The refused login leaves the shop off.
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isShopOn());
    }
}
