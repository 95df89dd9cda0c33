package com.oblatec.app.buy;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatec.app.TestSupport;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.StubServer;

/**
 * The buying tests' texts and goods; their clicks, toasts, started screens and rows are TestSupport's.
 */
final class Buy {
    private Buy() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) TestSupport.row(list, i).findViewById(id)).getText().toString();
    }

    /** A goods of that seller on sale, made for one test. */
    static SellApi.Goods goods(StubServer server, String sellerId, String name, double price) {
        SellApi.Goods g = new SellApi.Goods();
        g.goodsId = server.store.nextId();
        g.sellerId = sellerId;
        g.goodsName = name;
        g.price = price;
        g.status = SellApi.ON_SALE;
        g.createTime = System.currentTimeMillis();
        server.sell.goods.put(g.goodsId, g);
        return g;
    }
}
