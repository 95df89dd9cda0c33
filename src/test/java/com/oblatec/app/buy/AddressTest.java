/*
 * Tests the address list and the add/edit screen against the stub server. The list takes a "type"
 * extra: with "pay", a row click returns the chosen address with result 200; with "setting", the
 * activity stays open. In both cases a row's checkbox opens the edit screen. The add screen checks
 * its fields one at a time, showing a toast for the first missing or wrong one, and its area
 * picker (pvOptions) must be built from the area data before it is used. Saved, edited and deleted
 * addresses are checked in server.buy.addresses.
 */
package com.oblatec.app.buy;

import static com.oblatec.app.TestSupport.click;
import static com.oblatec.app.TestSupport.started;
import static com.oblatec.app.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oblatec.app.R;
import com.oblatec.app.TestSupport;
import com.oblatec.app.activity.AddAddressActivity;
import com.oblatec.app.activity.AddressActivity;
import com.oblatec.app.response.AddressListResponse;
import com.oblatec.stub.BuyApi;
import com.oblatec.stub.Store;
import com.oblatec.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The address list (picking one for an order) and adding, editing, deleting an address
 * (with its checks and the area picker).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void theListMarksTheDefaultAndPicksOneForTheOrder() {
        // This number's seeded addresses are the two the list shows, with the default first.
        TestSupport.server();
        TestSupport.signIn("13800000002");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("type", "pay")).setup().get();
        // listBeans reaching two means the stub's answer has been applied, so rows can be read
        // from then on.
        TestSupport.waitFor("the addresses", () -> activity.listBeans.size() == 2);
        // Only the first row shows tv_changyong, the default marker.
        assertEquals(View.VISIBLE, TestSupport.row(activity.recyclerview, 0).findViewById(R.id.tv_changyong).getVisibility());
        assertEquals(View.GONE, TestSupport.row(activity.recyclerview, 1).findViewById(R.id.tv_changyong).getVisibility());
        assertNotNull(TestSupport.findText(TestSupport.row(activity.recyclerview, 1).findViewById(R.id.tv_address), "广东省 广州市 天河区 天河路2号"));

        // The checkbox opens the editor rather than selecting the row: it starts
        // AddAddressActivity with type "edit".
        click(TestSupport.row(activity.recyclerview, 1).findViewById(R.id.checkbox));
        Intent edit = started(activity, AddAddressActivity.class);
        assertEquals("edit", edit.getStringExtra("type"));

        // With type "pay", a row click returns that row's DataBean as a Serializable extra with
        // result code 200.
        click(TestSupport.row(activity.recyclerview, 1));
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("天河路2号", ((AddressListResponse.DataBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra("AddressListResponse")).getAddress());
    }

    @Test
    public void addingChecksEachFieldThenEditAndDelete() {
        StubServer server = TestSupport.server();
        Store.User user = TestSupport.signIn("13900005003");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("type", "new")).setup().get();
        // The test waits for pvOptions before any click that needs the picker.
        TestSupport.waitFor("the area picker", () -> add.pvOptions != null);
        assertEquals("添加新地址", add.tvTitle.getText().toString());

        // The save checks fields in order: receiver, phone, area, then detailed address, and each
        // failing field stops it with a toast.
        click(add, R.id.btn_save);
        assertEquals("请输入收件人", toast());
        // The receiver field drops "@", leaving a single character, which then fails the 2 to 12
        // length rule.
        add.etReceiverName.setText("王@");
        assertEquals("王", add.etReceiverName.getText().toString());
        click(add, R.id.btn_save);
        assertEquals("收件人限2~12个中文、英文或数字", toast());
        add.etReceiverName.setText("王小二");
        click(add, R.id.btn_save);
        assertEquals("请输入手机号码", toast());
        // Seven digits fail the phone check; the full eleven digits pass.
        add.etReceiverTel.setText("1380000");
        click(add, R.id.btn_save);
        assertEquals("请输入正确的手机号码", toast());
        add.etReceiverTel.setText("13900005003");
        click(add, R.id.btn_save);
        assertEquals("请选择所在地区", toast());

        // Confirming the picker without moving it takes the first province, city and county, and
        // tvArea puts a space after each name, including the last.
        click(add, R.id.rr_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        click(TestSupport.findText(picker.getWindow().getDecorView(), "完成"));
        assertEquals("北京市 北京市 朝阳区 ", add.tvArea.getText().toString());
        click(add, R.id.btn_save);
        assertEquals("请输入详细地址", toast());
        add.etAddress.setText("朝阳路1号");
        // The switch is turned on here and is read back as checked on the edit screen later.
        add.btnSwitch.setChecked(true);
        click(add, R.id.btn_save);
        TestSupport.waitFor("saved", add::isFinishing);
        assertEquals(200, shadowOf(add).getResultCode());
        List<BuyApi.Address> mine = server.buy.addresses.get(user.userId);
        assertEquals(1, mine.size());
        assertEquals("朝阳区", mine.get(0).county);
        assertEquals(0, mine.get(0).isDefault);

        // With type "setting", a row click does not finish the list.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("type", "setting")).setup().get();
        TestSupport.waitFor("the new address", () -> list.listBeans.size() == 1);
        click(TestSupport.row(list.recyclerview, 0));
        assertFalse(list.isFinishing());
        click(TestSupport.row(list.recyclerview, 0).findViewById(R.id.checkbox));
        Intent editIntent = started(list, AddAddressActivity.class);
        // The intent captured from the list is replayed to build the editor, which fills its
        // fields from it.
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        assertEquals("朝阳路1号", edit.etAddress.getText().toString());
        assertTrue(edit.btnSwitch.isChecked());
        edit.etAddress.setText("朝阳路2号");
        click(edit, R.id.btn_save);
        TestSupport.waitFor("edited", edit::isFinishing);
        // Editing replaces the stored address rather than adding a second one.
        assertEquals("朝阳路2号", server.buy.addresses.get(user.userId).get(0).address);
        assertEquals(1, server.buy.addresses.get(user.userId).size());

        // The same intent builds a fresh editor for deleting; btn_delete removes the only stored
        // address.
        AddAddressActivity delete = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        click(delete, R.id.btn_delete);
        TestSupport.waitFor("deleted", delete::isFinishing);
        assertTrue(server.buy.addresses.get(user.userId).isEmpty());
    }

    @Test
    public void aCityWithoutCountiesIsPickedAndAsksForTheArea() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("13900005003");
        // The server sends 东莞市 with no county list (null), as initJsonData allows.
        JsonObject city = new JsonObject();
        city.addProperty("cityId", "441900");
        city.addProperty("cityName", "东莞市");
        city.add("countyAreaList", JsonNull.INSTANCE);
        // Index 1 of the seeded areas is the province the new city is added to; the city stays in
        // the seed unless removed, hence the finally block.
        JsonArray guangdong = server.store.seed.getAsJsonObject("buy").getAsJsonArray("areas")
                .get(1).getAsJsonObject().getAsJsonArray("cityAreaList");
        guangdong.add(city);
        try {
            AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                    new Intent().putExtra("type", "new")).setup().get();
            TestSupport.waitFor("the area picker", () -> add.pvOptions != null);
            // Selects province 1 and its last city, the one just added, so that confirming picks
            // it.
            add.pvOptions.setSelectOptions(1, guangdong.size() - 1);
            click(add, R.id.rr_area);
            click(TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成"));
            // With no counties, the text ends after the city, and the save still asks for the area
            // because no county was chosen.
            assertEquals("广东省 东莞市 ", add.tvArea.getText().toString());
            add.etReceiverName.setText("王小二");
            add.etReceiverTel.setText("13900005003");
            click(add, R.id.btn_save);
            assertEquals("请选择所在地区", toast());
        } finally {
            guangdong.remove(city);
        }
    }
}
