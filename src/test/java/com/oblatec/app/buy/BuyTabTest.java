/*
 * Exercises the Buy tab fragment inside HomePageActivity. The test puts two vehicle ids in the
 * user's garage and one goods item tied to vehicle 121 and fitting class 2, then waits for the
 * fragment to load the vehicles and the tab names. Clicks on the second tab, a goods row, the car
 * images, and the search and message entries are checked through the intents they start or the
 * goods list they reload.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.HomePageActivity;
import com.oblatec.app.activity.InformationActivity;
import com.oblatec.app.activity.PartsDetailsActivity;
import com.oblatec.app.activity.SearchActivity;
import com.oblatec.app.fragment.BuyListFragment;
import com.oblatec.stub.SellApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Buy tab of the home screen: the user's vehicles, the fitting-class tabs over the
 * goods for the chosen vehicle, and where its clicks lead.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTabTest {

    @Test
    public void vehiclesTabsAndGoodsOfTheBuyTab() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900005001");
        // The fragment starts on 121, the second id in this list, as the assertion below shows.
        server.sell.garage.put(user.userId, new ArrayList<>(Arrays.asList(111, 121)));
        SellApi.Goods bumper = TestSupport.goods("1001", "买页测试帕萨特保险杠", 650);
        bumper.vehicleThirdId = 121;
        bumper.fittingFirstId = 2;

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        BuyListFragment tab = home.buyListFragment;
        // tab.view is set once the fragment's view exists, and the tvSecond text shows the tab
        // names' answer has arrived.
        TestSupport.waitFor("the vehicles and the tabs", () -> tab.view != null && tab.vehicles.size() == 2
                && "车身外观".equals(tab.tvSecond.getText().toString()));
        assertEquals(121, tab.vehicle.getVehicleModelTemplateThird());
        assertEquals(View.GONE, tab.ivCar03.getVisibility());

        // the first loads (any class) may already have shown the bumper alone: wait for a new answer
        Object before = tab.goodsData.isEmpty() ? null : tab.goodsData.get(0);
        // Comparing by identity spots a new list entry even when the same item is shown again.
        click(tab.view.findViewById(R.id.ll_second));
        TestSupport.waitFor("the body goods of the Passat", () -> tab.goodsData.size() == 1
                && tab.goodsData.get(0) != before);
        assertEquals(bumper.goodsId, tab.goodsData.get(0).getId());
        assertEquals(View.VISIBLE, tab.llBanner.getVisibility());
        // The row click passes the goods id to the details screen as a long extra.
        click(TestSupport.row(tab.modificationRecycleView, 0));
        assertEquals(bumper.goodsId, started(home, GoodsDetailsActivity.class).getLongExtra("goodsId", 0));

        // iv_car opens the parts screen with the selected vehicle and fitting class as strings.
        click(tab.view.findViewById(R.id.iv_car));
        Intent parts = started(home, PartsDetailsActivity.class);
        assertEquals("121", parts.getStringExtra("vehicleModelTemplateThird"));
        assertEquals("2", parts.getStringExtra("vehicleFittingTemplateFirst"));

        // iv_car_01 switches to vehicle 111, which has no goods in class 2, so the list empties
        // and llModification hides.
        click(tab.view.findViewById(R.id.iv_car_01));
        assertEquals(111, tab.vehicle.getVehicleModelTemplateThird());
        TestSupport.waitFor("no body goods for the Golf", () -> tab.goodsData.isEmpty());
        assertEquals(View.GONE, tab.llModification.getVisibility());

        click(TestSupport.findText(tab.view, "搜索"));
        started(home, SearchActivity.class);
        click(TestSupport.findText(tab.view, "消息"));
        started(home, InformationActivity.class);
    }
}
