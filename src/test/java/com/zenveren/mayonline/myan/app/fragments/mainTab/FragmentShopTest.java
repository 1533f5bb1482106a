/*
 * Drives the shop owner's orders tab on the main screen against the "orders" records held by
 * BackendStub. setUp stores three orders for shop 43, sets the shop id and the shop switch, builds
 * the main screen and opens the Shop tab. The tests then tap filters and row buttons, answer the
 * stage and confirm dialogs, and feed in scanner replies, checking both the list and each order's
 * stored Status through status. Replies do not arrive at once, so every step waits: row waits for
 * its text to show, tapInDialog waits for the dialog, and settled waits for the stored change and
 * for the loading dialog to close. tearDown closes each registered handle, which takes its record
 * back out of the store.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.activities.referral.BarcodeScannerActivity;
import com.zenveren.mayonline.myan.app.dialog.ChangeStageDialog;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/**
 * The shop owner's orders tab (filters, call, stage changes, the customer's QR, delete), and
 * its rules: Pending -> Confirm -> Deliver, and a scanned code must be the order's own.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentShopTest {

    /**
     * Equal to the ShopId of every order built by order, and set as the current shop in setUp.
     */
    private static final int SHOP = 43;
    /**
     * Order 4301 belongs to CUSTOMER, and 4302 and 4303 belong to OTHER, so a scanned code can
     * carry the right or the wrong phone for an order.
     */
    private static final String CUSTOMER = "+95943005002", OTHER = "+95943005003";
    /**
     * Handles returned by BackendStub.with. Closing one removes its order, which tests use to make
     * a record vanish and tearDown uses to empty the store.
     */
    private final List<AutoCloseable> orders = new ArrayList<>();
    private ActivityController<MainAppActivity> controller;
    private MainAppActivity main;
    private View tab;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+95943005001", true);
        orders.add(BackendStub.with("orders", order(4301, "Feeding bottle set", "Pending", CUSTOMER)));
        orders.add(BackendStub.with("orders", order(4302, "Baby wipes", "Pending", OTHER)));
        orders.add(BackendStub.with("orders", order(4303, "Baby lotion", "Confirm", OTHER)));
        // the shop login and the shop switch leave these (OwnerShopListActivityTest)
        new SharePreferenceManager(TestSupport.app()).setShopId(SHOP);
        new SharePreferenceHelper(TestSupport.app()).setShopOn(true);
        // setup() runs the activity through create, start and resume, so the Shop tab can be
        // selected at once.
        controller = Robolectric.buildActivity(MainAppActivity.class).setup();
        main = controller.get();
        TestSupport.mainTab(main, "Shop");
        tab = TestSupport.tab(main, FragmentShop.class).requireView();
        // Waits for the confirmed order's row, so each test starts with its rows shown.
        row("Baby lotion");
    }

    @After
    public void tearDown() throws Exception {
        for (AutoCloseable order : orders) order.close();
    }

    private static String order(int id, String product, String status, String phone) {
        // Builds one order record as JSON text. The price is the bare number 12500, so a test can
        // swap it for a string and make the record unreadable.
        return "{\"OrderId\":" + id + ",\"ProductId\":2,\"ProductName\":\"" + product + "\",\"Price\":12500,\"Quantity\":1,"
                + "\"Status\":\"" + status + "\",\"UserPhoneNumber\":\"" + phone + "\",\"ShopId\":" + SHOP + "}";
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.fragment_shop_rv);
    }

    /** The list row showing this text, once shown. */
    private View row(String text) {
        TestSupport.waitFor(() -> TestSupport.viewWithText(list(), text) != null);
        View view = TestSupport.viewWithText(list(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String status(int orderId) {
        // Reads the records stored now, so an order that has been deleted gives null instead of an
        // old status.
        for (JsonObject o : BackendStub.stored("orders")) {
            if (o.get("OrderId").getAsInt() == orderId) return o.get("Status").getAsString();
        }
        return null;
    }

    private Fragment shown(Class<?> dialog) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(f)) return f;
        }
        return null;
    }

    /**
     * Waits until the stand-in holds the change and the app has its reply: its loading dialog has
     * gone, as a user waits for it before the next tap.
     */
    private void settled(java.util.function.BooleanSupplier stored) {
        TestSupport.waitFor(stored);
        // This second wait stops the next tap from landing while the loading dialog still covers
        // the screen.
        TestSupport.waitFor(() -> shown(MainLoadingDialog.class) == null);
    }

    /** Taps a button of the dialog of this kind once it shows. */
    private void tapInDialog(Class<?> dialog, int button) {
        TestSupport.waitFor(() -> shown(dialog) != null);
        TestSupport.tap(shown(dialog).requireView().findViewById(button));
    }

    /** The scanner's reply as zxing's CaptureManager builds it for the scanned text. */
    public static Intent scanned(String text) {
        // Gives the fragment the same result Intent the scanner would return, with the text as a
        // QR_CODE result and no image.
        return CaptureManager.resultIntent(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null), null);
    }

    /** Taps scan on the order's row and hands back the scanner's reply. */
    private void scan(String product, String text) {
        TestSupport.tap(row(product).findViewById(R.id.item_sp_scan));
        Intent scanner = TestSupport.nextStarted(main);
        assertEquals(BarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers the reply as if the scanner had finished with RESULT_OK, then idles the main
        // looper so the fragment handles it before the method returns.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, scanned(text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownerCallsConfirmsDeliversOnTheCustomersCodeAndDeletes() {
        TestSupport.tap(tab.findViewById(R.id.fragment_shop_btnPending));
        // Pending shows 4301 and 4302. All is then tapped again so that the rows found later
        // include the confirmed order.
        assertEquals(2, list().getAdapter().getItemCount());
        TestSupport.tap(tab.findViewById(R.id.fragment_shop_btnAll));
        // With the permission granted, the phone button starts ACTION_CALL straight to the order's
        // customer.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.tap(row("Feeding bottle set").findViewById(R.id.item_sp_phone));
        Intent call = TestSupport.nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + CUSTOMER), call.getData());

        // Tapping the product name opens the stage dialog; OK moves the order from Pending to
        // Confirm.
        TestSupport.tapText(row("Feeding bottle set"), "Feeding bottle set");
        tapInDialog(ChangeStageDialog.class, R.id.imgv_ok);
        settled(() -> "Confirm".equals(status(4301)));
        // The scan button shows once the order has reached Confirm.
        TestSupport.waitFor(() -> row("Feeding bottle set").findViewById(R.id.item_sp_scan).getVisibility() == View.VISIBLE);
        // The code is the customer's phone, then "@", then the order id, and both match order
        // 4301, so the stage dialog opens for Deliver.
        scan("Feeding bottle set", CUSTOMER + "@4301");
        tapInDialog(ChangeStageDialog.class, R.id.imgv_ok);
        settled(() -> "Deliver".equals(status(4301)));

        TestSupport.tap(row("Baby wipes").findViewById(R.id.item_sp_delete));
        tapInDialog(FragmentConfirmDialog.class, R.id.confirm_dialog_yes);
        // null means the record is gone from the store.
        settled(() -> status(4302) == null);
        TestSupport.waitFor(() -> TestSupport.viewWithText(list(), "Baby wipes") == null);
        TestSupport.tap(tab.findViewById(R.id.fragment_shop_btnDeliver));
        // Only 4301 has reached Deliver; in this test 4303 is still at Confirm.
        assertEquals(1, list().getAdapter().getItemCount());
        row("Feeding bottle set");
    }

    @Test
    public void aListThatFailsToLoadOffersARetry() throws Exception {
        // Swapping the numeric price for a string makes the next load of the list fail on this
        // record.
        AutoCloseable unreadable = BackendStub.with("orders", order(4304, "Baby oil", "Pending", OTHER).replace("12500", "\"n/a\""));
        orders.add(unreadable);
        // Calls the fragment's refresh directly, as a pull-to-refresh would.
        TestSupport.tab(main, FragmentShop.class).onRefresh();
        // the orders shown before stay, with a retry row under them
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 4
                && TestSupport.row(list(), 3).findViewById(R.id.retry_container) != null);
        // Index 3 is the row after the three orders that loaded before.
        View retry = TestSupport.row(list(), 3).findViewById(R.id.retry_container);

        // Removing the bad record lets the retry's reload succeed with the three original orders,
        // and the retry row drops out.
        unreadable.close();
        TestSupport.tap(retry);
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 3 && list().findViewById(R.id.retry_container) == null);
        row("Baby lotion");
    }

    @Test
    public void aDeleteThatFailsAfterTheOwnerLeftIsDropped() throws Exception {
        // the order was deleted elsewhere, so this delete fails; it is answered after the owner left
        orders.get(1).close();
        // Replies are held while the block runs, so the failed delete is answered only after the
        // activity has been destroyed.
        TestSupport.whileBackendWaits(() -> {
            TestSupport.tap(row("Baby wipes").findViewById(R.id.item_sp_delete));
            tapInDialog(FragmentConfirmDialog.class, R.id.confirm_dialog_yes);
            controller.pause().stop().destroy();
        });
        // About a second of sleeping and idling lets the held reply reach the destroyed screen;
        // the test passes if handling it throws nothing.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aConfirmedOrderGoesToDeliverAndNoFurther() {
        // 4303 starts at Confirm, and OK here moves it to Deliver with no scan.
        TestSupport.tapText(row("Baby lotion"), "Baby lotion");
        tapInDialog(ChangeStageDialog.class, R.id.imgv_ok);
        settled(() -> "Deliver".equals(status(4303)));

        TestSupport.tap(tab.findViewById(R.id.fragment_shop_btnDeliver));
        TestSupport.tapText(row("Baby lotion"), "Baby lotion");
        // Gives any dialog the chance to show before checking that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(ChangeStageDialog.class));
        // A delivered row hides its scan button.
        assertEquals(View.GONE, row("Baby lotion").findViewById(R.id.item_sp_scan).getVisibility());
    }

    @Test
    public void aCodeOfAnotherCustomerOrOrderIsRefused() {
        // The right order id with another customer's phone gets its own toast.
        scan("Baby lotion", CUSTOMER + "@4303");
        assertEquals(main.getString(R.string.lbl_toast_message_six), ShadowToast.getTextOfLatestToast());
        // The right phone with another order's id gets a different toast.
        scan("Baby lotion", OTHER + "@4302");
        assertEquals(main.getString(R.string.lbl_toast_message_seven), ShadowToast.getTextOfLatestToast());
        // Counted so the next scan can be shown to add no toast at all.
        int toasts = ShadowToast.shownToastCount();
        scan("Baby lotion", OTHER + "4303");   // no "@": ignored
        assertEquals(toasts, ShadowToast.shownToastCount());

        // None of the refused codes opens the stage dialog or changes the stored status.
        assertNull(shown(ChangeStageDialog.class));
        assertEquals("Confirm", status(4303));
    }
}
