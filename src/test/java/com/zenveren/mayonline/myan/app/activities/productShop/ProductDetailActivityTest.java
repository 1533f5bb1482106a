/*
 * Follows the shop path from the main screen. The Dashboard tab's menu entry titled with the
 * item-list title opens the product list, a product row opens the detail with its id in
 * "product_id", and the detail's fab places the order. The result is checked in three places: the
 * count badge on the detail, the product count in SharePreferenceManager, and the "orders" record
 * for the login phone in the backend stub.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentDashboard;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** A shop product picked from the product list, opened from the dashboard's Shop tile, and ordered; the cart badge counts it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * The order is looked up by this phone below, so other phones' records in "orders" do not
     * match.
     */
    private static final String PHONE = "+95943004021";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
    }

    @Test
    public void aListedProductIsOrderedAndCountedInTheCartBadge() {
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "Dashboard");
        android.view.View dashboard = TestSupport.tab(main, FragmentDashboard.class).requireView();
        // The menu entry is found by its title string rather than by position.
        TestSupport.tapText(dashboard.findViewById(R.id.rv_dashboard_menu), main.getString(R.string.title_activity_item_list));
        ProductItemListActivity list = (ProductItemListActivity) TestSupport.open(TestSupport.nextStarted(main));
        RecyclerView products = list.findViewById(R.id.rv_productItemList);
        TestSupport.waitFor(() -> TestSupport.viewWithText(products, "Feeding bottle set") != null);
        TestSupport.tapText(products, "Feeding bottle set");
        Intent open = TestSupport.nextStarted(list);
        // The intent carries product id 2 for "Feeding bottle set"; a missing extra would read as
        // the default 0 and fail.
        assertEquals(2, open.getIntExtra("product_id", 0));
        ProductDetailActivity detail = (ProductDetailActivity) TestSupport.open(open);
        // The detail fills in after its own load, so the test waits for the name before reading
        // the price.
        TestSupport.waitFor(() -> "Feeding bottle set".equals(TestSupport.shownText(detail.findViewById(R.id.tv_product_name))));
        // The price is shown as the bare number followed by a currency suffix.
        assertEquals("12500 ကျပ်", TestSupport.shownText(detail.findViewById(R.id.tv_productPrice)));

        TestSupport.tap(detail.findViewById(R.id.activity_product_detail_messenger_fab));
        // The badge shows "1" only after the order is placed, so the test waits for it before
        // reading the stored count.
        TestSupport.waitFor(() -> "1".equals(TestSupport.shownText(detail.findViewById(R.id.ts_count))));
        assertEquals(1, new SharePreferenceManager(TestSupport.app()).getProductCount());
        // findFirst().get() fails the test if no order was stored for this phone.
        JsonObject order = BackendStub.stored("orders").stream()
                .filter(o -> PHONE.equals(o.get("UserPhoneNumber").getAsString())).findFirst().get();
        assertEquals(2, order.get("ProductId").getAsInt());
        // A new order is stored with the status "Pending".
        assertEquals("Pending", order.get("Status").getAsString());
    }
}
