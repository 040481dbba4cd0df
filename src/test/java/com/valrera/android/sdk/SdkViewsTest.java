/*
 * Robolectric tests for two SDK views. One is CashWithdrawItems, a grid of withdraw amounts that
 * reports each selection through a callback; the other is the LuckyDrawTipView dialog. Both read
 * settings from "xsbusi.*" system properties, and the dialog needs AdVideoHelper.mainActivity. All
 * of these are cleared after each test. The item helper builds a WithdrawItemV3 from the four
 * fields the grid reads. cell, value and amount find a given item's views by its index.
 */
package com.valrera.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.sdk.view.CashWithdrawItems;
import com.valrera.android.sdk.view.LuckyDrawTipView;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Item ids passed to the selection callback, in order.
     */
    private final List<Integer> tips = new ArrayList<>();

    @After
    public void clearSettings() {
        System.clearProperty("xsbusi.cash");
        System.clearProperty("xsbusi.questionMarkNum");
        System.clearProperty("xsbusi.succCount");
        AdVideoHelper.mainActivity = null;
    }

    private static WithdrawItemV3 item(int id, int type, int residue, String balance) {
        WithdrawItemV3 item = new WithdrawItemV3();
        item.id = id;
        item.type = type;
        item.residue = residue;
        item.balance = balance;
        return item;
    }

    /**
     * Three cells per row: index i sits in row i / 3, column i % 3. For example, index 4 is row 1,
     * column 1.
     */
    private static View cell(CashWithdrawItems items, int index, int id) {
        return ((ViewGroup) items.getChildAt(index / 3)).getChildAt(index % 3).findViewById(id);
    }

    private static TextView value(CashWithdrawItems items, int index) {
        // Each column has its own value view id, picked by index % 3.
        return (TextView) cell(items, index, new int[] {R.id.itemValue1, R.id.itemValue2, R.id.itemValue3}[index % 3]);
    }

    private static String amount(CashWithdrawItems items, int index) {
        return value(items, index).getText().toString();
    }

    @Test
    public void withdrawItemsLayOutAndSelect() {
        CashWithdrawItems items = new CashWithdrawItems(activity, item -> tips.add(item.id));
        // A claimed one-off first, so the first choosable item is the 0.3 one.
        List<WithdrawItemV3> list = Arrays.asList(item(1, 1, 0, "5"), item(2, 1, 1, "0.3"),
                item(3, 0, 0, "10"), item(4, 0, 0, "20"), item(5, 0, 0, "50"));
        items.updateItems(list);
        // Five items fill two rows as 3 + 2, and the unused sixth slot stays in the layout but
        // INVISIBLE.
        assertEquals(2, items.getChildCount());
        assertEquals(View.INVISIBLE, ((ViewGroup) items.getChildAt(1)).getChildAt(2).getVisibility());
        assertEquals(Arrays.asList("5元", "0.3元", "10元", "20元", "50元"),
                Arrays.asList(amount(items, 0), amount(items, 1), amount(items, 2), amount(items, 3), amount(items, 4)));
        // Index 1 is in column 1, so its status view is itemStatus2. There it is VISIBLE, while
        // index 2 has itemStatus3 GONE.
        assertEquals(View.VISIBLE, cell(items, 1, R.id.itemStatus2).getVisibility());
        assertEquals(View.GONE, cell(items, 2, R.id.itemStatus3).getVisibility());
        // The first choosable item is selected at once, and the callback hears it.
        assertEquals(2, items.getSelectedItem().id);
        assertTrue(value(items, 1).isSelected());
        assertEquals(Integer.valueOf(2), tips.get(tips.size() - 1));

        value(items, 3).performClick();
        assertEquals(4, items.getSelectedItem().id);
        assertTrue(value(items, 3).isSelected());
        assertFalse(value(items, 1).isSelected());
        assertEquals(Integer.valueOf(4), tips.get(tips.size() - 1));

        // Tapping the claimed item only shows the toast and leaves item 4 selected.
        value(items, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已领取该福利", ShadowToast.getTextOfLatestToast());
        assertEquals(4, items.getSelectedItem().id);

        // Until enough successes, amounts but the 0.3 one are hidden; the selection is kept.
        System.setProperty("xsbusi.questionMarkNum", "2");
        // One success is below the required two, so amounts are masked as "???元".
        System.setProperty("xsbusi.succCount", "1");
        items.updateItems(list);
        assertEquals("???元", amount(items, 0));
        assertEquals("0.3元", amount(items, 1));
        assertEquals(4, items.getSelectedItem().id);

        // null and an empty list leave the existing rows and the selection in place.
        items.updateItems(null);
        items.updateItems(Collections.emptyList());
        assertEquals(2, items.getChildCount());
        assertEquals(4, items.getSelectedItem().id);
    }

    @Test
    public void luckyDrawTipShowsTheChanceAndOpensWithdraw() {
        // The cash amount must appear inside the tip text.
        System.setProperty("xsbusi.cash", "12.5");
        AdVideoHelper.mainActivity = new WeakReference<>(activity);
        boolean[] firsts = {true, false};
        String[] chances = {"新手提现", "抽奖"};
        String[] ops = {"立即提现", "立即抽奖"};
        // firsts[i] selects the wording, and the tip must contain chances[i] while the button
        // shows ops[i].
        for (int i = 0; i < firsts.length; i++) {
            LuckyDrawTipView.showLuckyDrawTipView(firsts[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            String tip = ((TextView) dialog.findViewById(R.id.drawTip)).getText().toString();
            assertTrue(tip, tip.contains(chances[i]) && tip.contains("12.5"));
            TextView op = dialog.findViewById(R.id.drawOp);
            assertEquals(ops[i], op.getText().toString());
            // The log is cleared first so that exactly the one XSBusiSdk entry from the button
            // click is counted.
            ShadowLog.clear();
            op.performClick();
            assertFalse(dialog.isShowing());
            assertEquals(1, ShadowLog.getLogsForTag("XSBusiSdk").size());
        }
    }

    @Test
    public void luckyDrawTipNeedsALiveActivity() {
        // The first call runs with mainActivity null, and the second with a finished activity.
        // Neither may show a dialog.
        LuckyDrawTipView.showLuckyDrawTipView(true);
        ActivityController<Activity> finished = Robolectric.buildActivity(Activity.class).setup();
        finished.get().finish();
        AdVideoHelper.mainActivity = new WeakReference<>(finished.get());
        LuckyDrawTipView.showLuckyDrawTipView(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
