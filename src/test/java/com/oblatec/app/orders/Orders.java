package com.oblatec.app.orders;

import android.view.View;

import com.oblatec.app.TestSupport;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.Store;

/** The orders tests' state: orders in a given state on the stub server. */
final class Orders {
    private Orders() {
    }

    static Store.User user(String phone) {
        return TestSupport.server().store.userForPhone(phone);
    }

    /** An order in that status; a paid one is set paid here, by the tests alone. */
    static OrderApi.Order order(Store.User buyer, Store.User seller, String goodsName, int status) {
        OrderApi orders = TestSupport.server().orders;
        OrderApi.Order o = orders.placeOrder(buyer.userId, seller.userId, 90001, 199, 10);
        o.goodsName = goodsName;
        o.vehicleName = "大众 高尔夫 2020款 1.4T";
        o.fittingName = "轮毂轮胎 轮毂";
        o.receiverName = "张三";
        o.receiverTel = "13900000000";
        o.address = "文三路1号";
        if (status > 0) {
            TestSupport.setPaid(o);
        }
        if (status >= 2) {
            o.logisticNo = "SF" + o.id;
        }
        o.status = status;
        return o;
    }

    /** An after-sale request of that type by that user, with that result. */
    static OrderApi.Order afterSale(OrderApi.Order o, Store.User by, int type, int results) {
        o.afterId = o.id + 1;
        o.afterType = type;
        o.afterUserId = by.userId;
        o.afterResults = results;
        o.afterTime = "2026-12-01 10:00:00";
        return o;
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
