/*
 * Adds a vehicle to the signed-in user's garage by tapping add and walking the three pickers, each
 * titled after the level above. The stub server then holds one vehicle id for that user.
 */
package com.oblatec.app.sell;

import static com.oblatec.app.sell.SellTestUtil.pick;
import static org.junit.Assert.assertEquals;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.MyGarageActivity;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My garage: a vehicle added through the brand, model and type pickers. */
@RunWith(RobolectricTestRunner.class)
public class MyGarageTest {

    @Test
    public void addsAVehicleThroughTheThreePickers() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900000051");
        MyGarageActivity a = Robolectric.buildActivity(MyGarageActivity.class).setup().get();
        a.findViewById(R.id.ib_add).performClick();
        pick("选择品牌", "丰田");
        pick("选择车型(丰田)", "卡罗拉");
        pick("选择型号(卡罗拉)", "2018款 1.2T");
        assertEquals("success", TestSupport.toast());
        // Only the last level's id is stored, one entry for the one vehicle added.
        assertEquals(Arrays.asList(211), server.sell.garage.get(user.userId));
    }
}
