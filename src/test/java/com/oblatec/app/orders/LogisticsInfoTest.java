/*
 * Checks the header and trace rows of LogisticsInfoActivity against parcels put into the stub
 * server under a logistics number. open starts the activity for a number and waits for the state
 * line, while lines reads back which rows show their connecting line as a string of | and . marks.
 * The test also appends to the activity's own list and notifies its adapter, to show that the line
 * rule follows the list's length.
 */
package com.oblatec.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.LogisticsInfoActivity;
import com.oblatec.app.response.GetOrderTracesRespose;
import com.oblatec.stub.OrderApi;
import com.oblatec.stub.StubServer;
import com.oblatec.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The courier's traces of an order's parcel (LogisticsInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsInfoTest {

    /**
     * One trace entry with the acceptTime and acceptStation keys that a parcel's trace list holds;
     * LinkedHashMap keeps that key order.
     */
    private static Map<String, String> trace(String time, String station) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("acceptTime", time);
        t.put("acceptStation", station);
        return t;
    }

    private static LogisticsInfoActivity open(String no, OrderApi.Order o) {
        // Type 1 matches what the sold list sends for an order's own parcel; a return's parcel
        // uses 2.
        Intent intent = new Intent().putExtra("logisticNo", no).putExtra("orderId", String.valueOf(o.id))
                .putExtra("imageUrl", "").putExtra("type", 1);
        LogisticsInfoActivity a = Robolectric.buildActivity(LogisticsInfoActivity.class, intent).setup().get();
        // The state line stays empty until the response arrives, so any text there means the
        // traces were handled, whether found or not.
        TestSupport.waitFor("the traces", () -> a.tvState.length() > 0);
        return a;
    }

    /** Whether each row shows its connecting line. */
    private static String lines(LogisticsInfoActivity a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < a.recyclerview.getAdapter().getItemCount(); i++) {
            // A visible line gives |, any other visibility gives a dot.
            s.append(TestSupport.row(a.recyclerview, i).findViewById(R.id.iv_line).getVisibility() == View.VISIBLE ? "|" : ".");
        }
        return s.toString();
    }

    @Test
    public void showsTheCourierTracesWithALineBetweenRows() {
        StubServer server = TestSupport.server();
        Store.User buyer = TestSupport.signIn("13844440002");
        OrderApi.Order o = Orders.order(buyer, Orders.user("13844440001"), "轮毂", 3);
        OrderApi.Parcel parcel = new OrderApi.Parcel();
        parcel.shipperName = "顺丰速运";
        // State 3 shows as 签收 in the header.
        parcel.state = "3";
        parcel.traces.add(trace("2026-12-02 09:00:00", "买家已签收"));
        parcel.traces.add(trace("2026-12-01 18:00:00", "快递已揽收"));
        server.orders.parcels.put("SF1001", parcel);

        LogisticsInfoActivity a = open("SF1001", o);
        assertEquals("物流状态：签收", a.tvState.getText().toString());
        assertEquals("快递公司：顺丰速运", a.tvName.getText().toString());
        assertEquals("快递单号：SF1001", a.tvNum.getText().toString());
        assertNotNull(TestSupport.findText(TestSupport.row(a.recyclerview, 0).findViewById(R.id.tv_now), "买家已签收"));
        // With two traces only the first row shows its line, giving |.
        assertEquals("|.", lines(a));

        List<GetOrderTracesRespose.DataBean.TracesBean> traces = a.tracesBeans;
        // Appending a copy of the first trace and notifying gives three rows and ||.: every row
        // but the last shows its line, whatever the trace holds.
        traces.add(traces.get(0));
        a.commonAdapter.notifyDataSetChanged();
        assertEquals("||.", lines(a));

        // An unknown number gives the no-traces state and an empty courier name rather than an
        // error.
        LogisticsInfoActivity none = open("NOPE1", o);
        assertEquals("物流状态：暂无轨迹信息", none.tvState.getText().toString());
        assertEquals("快递公司：", none.tvName.getText().toString());
    }
}
