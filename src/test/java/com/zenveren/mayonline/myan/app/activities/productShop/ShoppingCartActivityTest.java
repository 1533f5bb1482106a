/*
 * Tests the orders screen against two orders seeded in the backend stub for the login phone: 2301
 * with status Pending and 2302 with status Confirm. setUp drops the cached order-list reply and
 * adds the orders, keeping each handle in orders so that tearDown closes it after the test.
 * openCart reaches the screen through the product list's "My orders" text and waits for the
 * confirmed row. qrDialog waits for the dialog tagged "RefQRCodeExplainDialog". The second test
 * decodes the QR bitmap with ZXing, so the class runs with native graphics to get real pixels.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.dialog.ProductQRCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** My orders, opened from the cart icon: a pending one cancelled, a confirmed one's pickup QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingCartActivityTest {

    private static final String PHONE = "+95943004023";
    /**
     * Holds the handle from each BackendStub.with call so that tearDown can close it.
     */
    private final List<AutoCloseable> orders = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
        // each test's cart is asked for afresh, not answered from the previous test's reply
        ServiceHelper.getClient(TestSupport.app());
        ServiceHelper.removeFromCache("shop/OrderListForUser");
        // Order 2301 is the pending one the first test cancels; order 2302 is the confirmed one
        // whose QR both tests read.
        orders.add(BackendStub.with("orders", "{\"OrderId\": 2301, \"ProductId\": 1, \"ProductName\": \"Baby sleeping bag\", \"Price\": 18000,"
                + " \"Quantity\": 1, \"Status\": \"Pending\", \"UserPhoneNumber\": \"" + PHONE + "\", \"ShopId\": 1}"));
        orders.add(BackendStub.with("orders", "{\"OrderId\": 2302, \"ProductId\": 3, \"ProductName\": \"Maternity pillow\", \"Price\": 25000,"
                + " \"Quantity\": 2, \"Status\": \"Confirm\", \"UserPhoneNumber\": \"" + PHONE + "\", \"ShopId\": 1}"));
    }

    @After
    public void tearDown() throws Exception {
        // Each seeded order's handle is closed once the test ends, whether it passed or failed.
        for (AutoCloseable order : orders) order.close();
    }

    private static ShoppingCartActivity openCart() {
        ProductItemListActivity list = Robolectric.buildActivity(ProductItemListActivity.class).setup().get();
        // tapText on the decor view searches the whole window of the list screen for "My orders".
        TestSupport.tapText(list.getWindow().getDecorView(), "My orders");
        ShoppingCartActivity cart = (ShoppingCartActivity) TestSupport.open(TestSupport.nextStarted(list));
        RecyclerView rows = cart.findViewById(R.id.asc_rv);
        // Waiting for the confirmed order's row means the seeded list has loaded.
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, "Maternity pillow") != null);
        return cart;
    }

    @Test
    public void aPendingOrderIsCancelledAndAConfirmedOneShowsItsQrCode() {
        ShoppingCartActivity cart = openCart();
        RecyclerView rows = cart.findViewById(R.id.asc_rv);
        assertNotNull(TestSupport.viewWithText(rows, "Baby sleeping bag"));

        // Row 1 holds the pending order here, as the removal of its name below shows.
        TestSupport.tap(TestSupport.row(rows, 1).findViewById(R.id.item_sp_delete));
        // The confirm dialog is the only fragment, so it is taken at index 0 and cast to
        // DialogFragment.
        TestSupport.waitFor(() -> cart.getSupportFragmentManager().getFragments().size() == 1);
        TestSupport.tap(((DialogFragment) cart.getSupportFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.confirm_dialog_yes));
        TestSupport.waitFor(() -> TestSupport.viewWithText(rows, "Baby sleeping bag") == null);
        // The cancel also removes order 2301 from the stub's store, not only its row.
        assertTrue(BackendStub.stored("orders").stream().noneMatch(o -> o.get("OrderId").getAsInt() == 2301));

        TestSupport.tapText(rows, "Maternity pillow");
        ProductQRCodeDialog qr = qrDialog(cart);
        assertEquals("Maternity pillow", TestSupport.shownText(qr.getDialog().findViewById(R.id.pd_product_name)));
    }

    /** Rule: the pickup QR the shop scans holds "<login phone>@<order id>"; pending rows open none. */
    @Test
    public void theQrCodeHoldsMyPhoneAndTheOrderId() throws Exception {
        ShoppingCartActivity cart = openCart();
        RecyclerView rows = cart.findViewById(R.id.asc_rv);
        // A pending row is tapped first; after one waitFor pass no ProductQRCodeDialog may exist.
        TestSupport.tapText(rows, "Baby sleeping bag");
        TestSupport.waitFor(() -> true);
        assertFalse(cart.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProductQRCodeDialog));

        TestSupport.tapText(rows, "Maternity pillow");
        ImageView image = qrDialog(cart).getDialog().findViewById(R.id.pd_product_qr_code);
        // The cast requires the QR image to be a BitmapDrawable, and the test fails otherwise.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The array holds width times height pixels; getPixels fills it row by row, with a stride
        // equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // transparent modules are the paper the code is printed on
        for (int i = 0; i < pixels.length; i++) if (pixels[i] >>> 24 == 0) pixels[i] = 0xFFFFFFFF;
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes the
        // text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // Worked example: the login phone, then "@", then the confirmed order's id 2302.
        assertEquals(PHONE + "@2302", text);
    }

    private static ProductQRCodeDialog qrDialog(ShoppingCartActivity cart) {
        // The dialog appears only after the tap is handled, so the tag is polled before the cast.
        TestSupport.waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag("RefQRCodeExplainDialog") != null);
        return (ProductQRCodeDialog) cart.getSupportFragmentManager().findFragmentByTag("RefQRCodeExplainDialog");
    }
}
