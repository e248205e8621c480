/*
 * Robolectric tests that drive the address list, add and edit screens through AppDriver as a user
 * would, then check the screen, the latest toast and the address records Store keeps. Each test
 * starts from a reset Store and AddressCompat with one logged-in user, seeds addresses through
 * Store where needed, and waits for asynchronous loads before asserting.
 */
package com.yibenshiguang.app;

import android.view.View;
import android.widget.TextView;

import com.lanrerio.wo.address.AddressActivity;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.share.SaveShareCompat2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private AppDriver d;
    private String uid;

    @Before
    public void setUp() {
        d = new AppDriver(new File("src/test/resources/gallery"));
        // AddressCompat keeps static state across tests, so both the kept address and choose mode
        // are cleared here.
        AddressCompat.reset();
        AddressCompat.isChoose = false;
        // The returned user id is the owner passed to Store.addAddress.
        uid = d.loggedIn("13800000000");
    }

    @After
    public void tearDown() {
        // Destroys the open screens and waits for RoboSpice threads, so a late request cannot
        // reach the next test's app.
        d.close();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private void openList() {
        // Request code -1: AppDriver hands no result back when the list finishes.
        d.start(AddressActivity.newIntent(d.app), -1);
    }

    private void waitRow(String name) {
        // Rows arrive after a network load, so this polls for up to 5 s until the list is on top
        // with the row shown.
        d.waitFor(() -> d.top() instanceof AddressActivity && d.find(name) != null, 5000);
    }

    /**
     * Goes up two parents from the name text to the row that holds the buttons, so it depends on
     * that row layout's nesting.
     */
    private void clickInRow(String name, int id) {
        ((View) d.find(name).getParent().getParent()).findViewById(id).performClick();
        d.pump();
    }

    private void fill(String name, String address) {
        d.click("添加");
        d.type("yb_address_add_et_name", name);
        d.type("yb_address_add_et_phone", "13900000001");
        d.type("yb_address_add_et_address", address);
        // Opens the region picker; the callers then tap one name per level.
        d.click("yb_address_add_bt_choose");
    }

    @Test
    public void addsTwoAddressesThroughTheRegionPicker() {
        openList();
        fill("张三", "体育西路1号");
        d.click("广东省");
        d.click("广州市");
        assertEquals("选择区县", text("title_text"));
        d.click("天河区");
        assertEquals("广东省 广州市 天河区", text("yb_address_add_tv_choose"));
        d.click("保存");
        waitRow("张三");
        fill("李四", "建国路2号");
        d.click("北京市");
        d.click("朝阳区");
        // Ticking this makes the second address the default, checked below as is_default "1"
        // against "0" for the first.
        d.click("yb_address_add_cb_choose");
        d.click("保存");
        waitRow("李四");
        assertTrue(d.texts().contains("广东省 广州市 天河区 体育西路1号"));
        assertTrue(d.texts().contains("北京市 朝阳区 建国路2号"));
        // The test relies on Store returning records in the order they were saved.
        List<Map<String, Object>> saved = Store.records("addresses");
        assertEquals("天河区", saved.get(0).get("county"));
        assertEquals("0", saved.get(0).get("is_default"));
        assertEquals("北京市", saved.get(1).get("city"));
        assertEquals("1", saved.get(1).get("is_default"));
    }

    @Test
    public void aLevelWithOneEntryIsSkipped() {
        openList();
        fill("张三", "大堂巷1号");
        d.click("澳门特别行政区");
        // One click on this entry completes the region, shown as the single name rather than one
        // per level.
        assertEquals("澳门特别行政区", text("yb_address_add_tv_choose"));
        d.click("yb_address_add_bt_choose");
        d.click("广东省");
        d.click("东莞市");
        // Here the picker ends after the city, giving two names.
        assertEquals("广东省 东莞市", text("yb_address_add_tv_choose"));
    }

    @Test
    public void editKeepsTheRegionAndSavesTheChange() {
        Store.addAddress(uid, "张三", "13900000001", "浙江省", "杭州市", "西湖区", "文三路2号", false);
        openList();
        waitRow("张三");
        d.click("编辑");
        assertEquals("修改收货地址", text("title_text"));
        assertEquals("浙江省 杭州市 西湖区", text("yb_address_add_tv_choose"));
        // Edit opens the form filled from the row; only the name changes, and the saved county
        // below shows the region was kept.
        d.type("yb_address_add_et_name", "王五");
        d.click("保存");
        waitRow("王五");
        Map<String, Object> a = Store.records("addresses").get(0);
        assertEquals("王五", a.get("buyer_name"));
        assertEquals("西湖区", a.get("county"));
    }

    @Test
    public void defaultMovesToTheTappedAddress() {
        Store.addAddress(uid, "张三", "13900000001", "广东省", "深圳市", "南山区", "科技园1号", true);
        String other = Store.addAddress(uid, "李四", "13900000002", "上海市", "上海市", "徐汇区", "漕溪路3号", false);
        openList();
        waitRow("李四");
        clickInRow("李四", com.yibenshiguang.app.R.id.yb_address_bt_default);
        d.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        for (Map<String, Object> a : Store.records("addresses")) {
            // Afterwards only the tapped address is the default; the former default is back to
            // "0".
            assertEquals(a.get("id").equals(other) ? "1" : "0", a.get("is_default"));
        }
    }

    @Test
    public void deleteRemovesTheRowAndTheLastOneLeavesNoData() {
        Store.addAddress(uid, "张三", "13900000001", "广东省", "深圳市", "南山区", "科技园1号", true);
        Store.addAddress(uid, "李四", "13900000002", "上海市", "上海市", "徐汇区", "漕溪路3号", false);
        openList();
        waitRow("李四");
        clickInRow("张三", com.yibenshiguang.app.R.id.yb_address_bt_delete);
        d.waitFor(() -> d.find("张三") == null, 5000);
        assertEquals("李四", Store.records("addresses").get(0).get("buyer_name"));
        // With one row left, the first view reading 删除 is that row's delete button.
        d.click("删除");
        // An empty list shows the no-data text instead of rows.
        d.waitFor(() -> d.texts().contains("暂无数据"), 5000);
        assertTrue(Store.records("addresses").isEmpty());
        assertNull(d.find("李四"));
    }

    @Test
    public void newAddressStartsWithoutTheLastRegionAndMissingFieldsGiveTheCodesMessages() {
        Store.addAddress(uid, "张三", "13900000001", "浙江省", "宁波市", "海曙区", "中山路5号", false);
        openList();
        waitRow("张三");
        d.click("编辑");
        // Opening an edit and backing out first checks that the add form does not keep that
        // address's region.
        d.back();
        d.click("添加");
        assertEquals("", text("yb_address_add_tv_choose"));
        // Each save with a field missing gives its own toast, in the order name, phone, region,
        // and saves nothing.
        d.click("保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        d.type("yb_address_add_et_name", "李四");
        d.click("保存");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        d.type("yb_address_add_et_phone", "13900000002");
        d.click("保存");
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.records("addresses").size());
    }

    @Test
    public void chooseModeHandsThePickedAddressBack() {
        String id = Store.addAddress(uid, "张三", "13900000001", "澳门特别行政区", "澳门特别行政区", "澳门特别行政区", "大堂巷1号", false);
        AddressCompat.isChoose = true;
        openList();
        waitRow("张三");
        assertNull(d.find("编辑"));
        d.click("澳门特别行政区 大堂巷1号");
        // Picking a row in choose mode finishes the list, leaving no screen.
        assertNull(d.top());
        // The picked address reaches both static holders, and choose mode is switched off again.
        assertEquals(id, SaveShareCompat2.chooseAddress.id);
        assertEquals(id, AddressCompat.address.id);
        assertFalse(AddressCompat.isChoose);
    }
}
