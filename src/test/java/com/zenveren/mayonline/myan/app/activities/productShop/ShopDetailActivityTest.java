package com.zenveren.mayonline.myan.app.activities.productShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product's shop opened from the product list, with its products and a Messenger chat. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    private static final String PHONE = "+95943004022";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn(PHONE, true);
    }

    @Test
    public void theShopShowsItsProductsAndItsFabOpensMessenger() {
        ProductItemListActivity list = Robolectric.buildActivity(ProductItemListActivity.class).setup().get();
        RecyclerView products = list.findViewById(R.id.rv_productItemList);
        TestSupport.waitFor(() -> TestSupport.viewWithText(products, "Baby sleeping bag") != null);
        TestSupport.tap(TestSupport.row(products, 0).findViewById(R.id.txt_about_shop));
        Intent open = TestSupport.nextStarted(list);
        assertEquals("in_app", open.getStringExtra("in_app"));
        ShopDetailActivity shop = (ShopDetailActivity) TestSupport.open(open);
        RecyclerView shopList = shop.findViewById(R.id.rv_productlist);
        TestSupport.waitFor(() -> TestSupport.viewWithText(shopList, "Feeding bottle set") != null);
        // The shop name is looked up in the same list as its products.
        assertNotNull(TestSupport.viewWithText(shopList, "Mother & Baby Store"));

        TestSupport.tap(shop.findViewById(R.id.messenger_fab));
        Intent chat = TestSupport.nextStarted(shop);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("fb://messaging/motherbabystore", chat.getDataString());

        // without the Facebook app, the Messenger app's own link is handed on
        org.robolectric.Shadows.shadowOf(shop.getApplication()).checkActivities(true);
        android.content.pm.ResolveInfo messenger = new android.content.pm.ResolveInfo();
        messenger.activityInfo = new android.content.pm.ActivityInfo();
        messenger.activityInfo.packageName = "com.facebook.orca";
        messenger.activityInfo.name = "Messenger";
        // A resolver is registered only for the Messenger URI, so that is the one intent the fab
        // can still start.
        org.robolectric.Shadows.shadowOf(shop.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fb-messenger://user/motherbabystore")), messenger);
        TestSupport.tap(shop.findViewById(R.id.messenger_fab));
        assertEquals("fb-messenger://user/motherbabystore", TestSupport.nextStarted(shop).getDataString());
    }
}
