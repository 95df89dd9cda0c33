package com.oblatec.app.orders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatec.app.TestSupport;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.Store;

import java.util.ArrayList;
import java.util.List;

/** The orders tests' state: orders in a given state on the stub server, and the rows a list shows. */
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
    static OrderApi.Order after(OrderApi.Order o, Store.User by, int type, int results) {
        o.afterId = o.id + 1;
        o.afterType = type;
        o.afterUserId = by.userId;
        o.afterResults = results;
        o.afterTime = "2026-12-01 10:00:00";
        return o;
    }

    /** Every row of the list, bound: the list is laid out tall enough to hold them all. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    static View row(RecyclerView rv, String goodsName) {
        for (View row : rows(rv)) {
            if (goodsName.equals(text(row, com.oblatec.app.R.id.tv_goodsName))) {
                return row;
            }
        }
        throw new AssertionError("no row " + goodsName);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
