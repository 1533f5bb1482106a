/*
 * The project's stand-in for the app's backend: product shop, orders, referral and the Ashro
 * merchant portal (M). Shop owners log in with the shop's passcode; customer orders move from
 * "Pending" to "Confirm" to "Deliver" as the shop changes them.
 * Tables: shops, products, ashro_products, ashro_companies; posted: orders, referrals,
 * ashro_orders, view_logs.
 */
package stubs.backend;

import com.google.gson.JsonObject;

final class Shop extends Feature {
    static final String[] SHOP_KEYS = {"ShopId", "Name", "Description", "AddressMyanmar", "PhNo", "Logo", "MessengerLink"};
    static final String[] ORDER_KEYS = {"OrderId", "ProductId", "ProductName", "Price", "Quantity", "Photo", "Status", "UserPhoneNumber"};

    @Override
    void routes() {
        // shop/getAllShops?page
        get(S, "shop/getAllShops", r -> page(list(rows("shops").stream().sorted(by("ShopId")).map(x -> pick(x, SHOP_KEYS))),
                r.page(), PAGE_SIZE));

        // shop/getShopDetail?shopId&memPhNo&readDateTime
        get(S, "shop/getShopDetail", r -> {
            JsonObject shop = found(one("shops", "ShopId", r.qi("shopId")));
            logView("shop", r.qi("shopId"), r.q("memPhNo"), r.q("readDateTime"));
            return pick(shop, SHOP_KEYS);
        });

        // shop/ShopLogIn?shopId&passcode: State tells whether the passcode is the shop's
        get(S, "shop/ShopLogIn", r -> {
            JsonObject shop = found(one("shops", "ShopId", r.qi("shopId")));
            JsonObject owner = pick(shop, "memberId", "ShopId", "EntityId");
            owner.addProperty("State", s(shop, "Passcode").equals(r.q("passcode")));
            return owner;
        });

        // product/GetProductByShopID?shopId&memPhNo&type&readDateTime&page
        get(S, "product/GetProductByShopID", r -> {
            logView("shop products", r.qi("shopId"), r.q("memPhNo"), r.q("readDateTime"));
            return page(list(where("products", "ShopId", r.qi("shopId"), "Type", r.any("type"), "IsDeleted", false)
                    .sorted(by("ProductId"))), r.page(), PAGE_SIZE);
        });

        // product/getProductByid?productId&memPhNo&readDateTime
        get(S, "product/getProductByid", r -> {
            JsonObject product = found(one("products", "ProductId", r.qi("productId")));
            logView("product", r.qi("productId"), r.q("memPhNo"), r.q("readDateTime"));
            return product;
        });

        // product/GetAllProducts?page
        get(S, "product/GetAllProducts", r -> page(list(where("products", "IsDeleted", false).sorted(by("ProductId"))), r.page(), PAGE_SIZE));

        // shop/CustomerOrder?memberphno&productId (POST, no body): one more of a pending order, or a new order
        post(S, "shop/CustomerOrder", r -> {
            JsonObject product = found(one("products", "ProductId", r.qi("productId"), "IsDeleted", false));
            JsonObject order = one("orders", "UserPhoneNumber", r.q("memberphno"), "ProductId", r.qi("productId"), "Status", "Pending");
            if (order != null) {
                order.addProperty("Quantity", i(order, "Quantity") + 1);
            } else {
                insert("orders", obj("ProductId", i(product, "ProductId"), "ProductName", s(product, "ProductName"),
                        "Price", i(product, "Price"), "Quantity", 1, "Photo", s(product, "Photo"), "Status", "Pending",
                        "UserPhoneNumber", r.q("memberphno"), "ShopId", i(product, "ShopId"), "OrderDate", now()), "OrderId");
            }
            return "Success";
        });

        // shop/OrderListForUser?memberphno
        get(S, "shop/OrderListForUser", r -> arr(where("orders", "UserPhoneNumber", r.q("memberphno"))
                .sorted(by("OrderId").reversed()).map(o -> pick(o, ORDER_KEYS))));

        // shop/OrderListForShop?shopId
        get(S, "shop/OrderListForShop", r -> arr(where("orders", "ShopId", r.qi("shopId"))
                .sorted(by("OrderId").reversed()).map(o -> pick(o, ORDER_KEYS))));

        // shop/Delete?orderid
        get(S, "shop/Delete", r -> {
            rows("orders").remove(found(one("orders", "OrderId", r.qi("orderid"))));
            return "Success";
        });

        // shop/ChangeOrderCode?orderid&statuscode (POST, no body)
        post(S, "shop/ChangeOrderCode", r -> {
            found(one("orders", "OrderId", r.qi("orderid"))).addProperty("Status", r.q("statuscode"));
            return "Success";
        });

        // v3/ref/RefQRScancode, header Signature: ReferralModel; a number is referred only once
        post(S, "v3/ref/RefQRScancode", r -> {
            JsonObject ref = r.json();
            if (r.header("Signature") == null || r.header("Signature").isEmpty()) throw new HttpError(401, "Signature is required");
            if (s(ref, "UserPhoneNumber").equals(s(ref, "ReferralPhoneNumber"))) return obj("Message", "You cannot refer yourself.");
            if (one("referrals", "UserPhoneNumber", s(ref, "UserPhoneNumber")) != null) {
                return obj("Message", "This number has already been referred.");
            }
            ref.addProperty("Signature", r.header("Signature"));
            insert("referrals", ref, "ReferId");
            return obj("Message", "Referral successful.");
        });

        // The referral page ReferralActivity shows: the numbers this member referred
        get("/", "Referral/ReferralDetail", r -> {
            StringBuilder html = new StringBuilder("<html><body><h3>Referrals</h3><table>");
            where("referrals", "ReferralPhoneNumber", r.q("referralpno")).forEach(x -> html.append("<tr><td>")
                    .append(s(x, "UserPhoneNumber")).append("</td><td>").append(s(x, "ReferDate")).append("</td></tr>"));
            return Page.html(html.append("</table></body></html>").toString());
        });

        // M medical/medandbuslist?BizID: the business's products and contact
        get(M, "medical/medandbuslist", r -> obj("MedicalProduct", arr(where("ashro_products", "BizID", r.qi("BizID"))),
                "CompanyInfo", pick(found(one("ashro_companies", "BizID", r.qi("BizID"))), "ContactName", "ContactNo", "Address")));

        // M order/upsertdata: OrderModel of a known product
        post(M, "order/upsertdata", r -> {
            JsonObject order = r.json();
            found(one("ashro_products", "Id", i(order, "ProductID"), "BizID", i(order, "BizID")));
            insert("ashro_orders", stamped(order.deepCopy()), "OrderID");
            return order;
        });
    }
}
