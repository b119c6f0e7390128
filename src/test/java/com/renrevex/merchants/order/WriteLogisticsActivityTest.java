/*
 * Tests the return-waybill form of one after-sales case against the test server: each test starts
 * with the form open and its courier list loaded, picks a courier through the search dialog, fills
 * the fields and submits. Refusals are read from the latest toast, and the stored after-sales
 * record shows whether anything reached the server. pickCourier, fill and submit all act on the
 * screen field set in openForm.
 */
package com.renrevex.merchants.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.ui.WriteLogisticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class WriteLogisticsActivityTest extends ScreenTest {
    private WriteLogisticsActivity screen;

    @Before
    public void openForm() {
        screen = open(WriteLogisticsActivity.class, "aftersaleNo", "S202611300001");
        // Waiting until the tagged loading overlay is gone means the courier list has arrived
        // before the first tap.
        waitFor("the couriers", () -> screen.findViewById(android.R.id.content).findViewWithTag("loading_overlay") == null);
    }

    private void pickCourier(String search, int count) {
        screen.findViewById(R.id.tv_choose).performClick();
        frames();
        // The dialog is found by its fragment tag, which exists only after frames lets the pending
        // fragment transaction run.
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("CommonDialog").getView();
        EditText name = dialog.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText(search);
        // A single key-down Enter is what starts the search; the empty search in the first test
        // expects seven couriers.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView couriers = dialog.findViewById(R.id.rv_coupon);
        // Waiting for one row before reading the count keeps the size assertion from running
        // against a list that is still loading.
        View first = row(couriers, 0, 1);
        assertEquals(count, couriers.getAdapter().getItemCount());
        first.performClick();
        frames();
    }

    private void fill(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void submit(String refusal) {
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMissingFieldIsRefused() {
        submit("请选择物流公司");
        // Fields are refused in order: courier first, then waybill number, then a phone of only
        // ten digits.
        pickCourier("", 7);
        assertEquals("顺丰速运", text(screen.getWindow().getDecorView(), R.id.tv_choose));
        submit("请输入物流单号");
        fill(R.id.et_order, "SF1234567890");
        fill(R.id.et_phone, "1380000000");
        submit("请输入正确手机号码");
        // None of the refused submits may write logistics onto the stored record.
        assertNull(record("aftersales", "aftersaleNo", "S202611300001").get("logistics"));
    }

    @Test
    public void returnWaybillGoesBackWithResult102() throws Exception {
        pickCourier("中通", 1);
        assertEquals("中通快递", text(screen.getWindow().getDecorView(), R.id.tv_choose));
        fill(R.id.et_order, "ZT5000000001");
        fill(R.id.et_phone, "13800000001");
        fill(R.id.et_msg, "外箱完好");

        // The photo grid has three cells once laid out; tapping the one at position 1 starts the
        // picker for result with request code 1.
        row(screen.findViewById(R.id.rv_photo), 1, 3).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        File photo = new File(screen.getCacheDir(), "box.jpg");
        // The picked media points at this file's path, so it is written to disk first with three
        // bytes, and the result is then delivered as the picker would return it.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting completes asynchronously, so the test waits for the form to finish before
        // reading its result code 102 and the stored record, whose status becomes 30 with the
        // waybill, remark and one picture attached.
        waitFor("the form closed", screen::isFinishing);
        assertEquals(102, shadowOf(screen).getResultCode());
        JSONObject sale = record("aftersales", "aftersaleNo", "S202611300001");
        assertEquals(30, sale.getIntValue("status"));
        JSONObject waybill = sale.getJSONObject("logistics");
        assertEquals("ZTO", waybill.getString("logisticsCode"));
        assertEquals("ZT5000000001", waybill.getString("logisticsNo"));
        assertEquals("13800000001", waybill.getString("contactPhone"));
        assertEquals("外箱完好", waybill.getString("returnGoodsRemark"));
        assertEquals(1, waybill.getJSONArray("returnGoodsPictureList").size());
    }
}
