/*
 * Builds the product list activity directly, waits for its two rows, taps the first row's order
 * button and opens the intent that starts, which must target AshroOrderActivity. The tests then
 * use the plus and minus buttons and the form fields on that screen and tap buy. The checks are
 * the price text, the toasts and the "ashro_orders" records in the backend stub. setUp logs in and
 * starts the stub before the list is built.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** A medical product ordered from the partner merchant's list, as the news feed's Ashro banner opens it. */
@RunWith(RobolectricTestRunner.class)
public class AshroOrderActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420001801", true);
    }

    private static AshroOrderActivity orderFirstProduct() {
        AshroProductListActivity list = Robolectric.buildActivity(AshroProductListActivity.class).setup().get();
        RecyclerView products = list.findViewById(R.id.rv_ashro_product_list);
        // The adapter is checked for null first, since the count is read only once an adapter is
        // attached.
        TestSupport.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        TestSupport.tap(TestSupport.row(products, 0).findViewById(R.id.btn_order_tv));
        Intent open = TestSupport.nextStarted(list);
        // Checking the component name makes the test fail on the wrong screen before the cast
        // below.
        assertEquals(AshroOrderActivity.class.getName(), open.getComponent().getClassName());
        return (AshroOrderActivity) TestSupport.open(open);
    }

    @Test
    public void anOrderOfThreeIsPricedAndSent() {
        AshroOrderActivity order = orderFirstProduct();
        // Two plus taps lead to the stored Count of 3, so the count starts at 1. Ks 7500 for three
        // items gives a unit price of 2500.
        TestSupport.tap(order.findViewById(R.id.aso_btn_plus));
        TestSupport.tap(order.findViewById(R.id.aso_btn_plus));
        assertEquals("Ks 7500", TestSupport.shownText(order.findViewById(R.id.aso_tv_price)));
        ((EditText) order.findViewById(R.id.aso_edt_name)).setText("Daw Hla");
        ((EditText) order.findViewById(R.id.aso_edt_phone)).setText("09420001801");
        ((EditText) order.findViewById(R.id.aso_edt_address)).setText("No. 5, Bogyoke Road");
        TestSupport.tap(order.findViewById(R.id.aso_btn_buy));
        // The order is sent after the tap, not during it, so the test waits for the stub to hold
        // one record before reading it.
        TestSupport.waitFor(() -> BackendStub.stored("ashro_orders").size() == 1);
        JsonObject sent = BackendStub.stored("ashro_orders").get(0);
        assertEquals(3, sent.get("Count").getAsInt());
        // ProductID 1 belongs to row 0, the row tapped in orderFirstProduct.
        assertEquals(1, sent.get("ProductID").getAsInt());
        assertEquals("No. 5, Bogyoke Road", sent.get("Address").getAsString());
        TestSupport.waitFor(() -> "Order Successful".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShortPhoneIsRefusedAndNothingSent() {
        AshroOrderActivity order = orderFirstProduct();
        // Minus at the starting count is refused with the "Minimum item count" toast.
        TestSupport.tap(order.findViewById(R.id.aso_btn_minus));
        assertEquals("Minimum item count", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.aso_edt_name)).setText("Daw Hla");
        ((EditText) order.findViewById(R.id.aso_edt_phone)).setText("09420");
        ((EditText) order.findViewById(R.id.aso_edt_address)).setText("No. 5, Bogyoke Road");
        // A five-digit phone fails the form check: the toast asks for the required fields, and
        // nothing reaches the stub.
        TestSupport.tap(order.findViewById(R.id.aso_btn_buy));
        assertEquals("Please fill required field", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendStub.stored("ashro_orders").size());
    }
}
