/*
 * Robolectric UI tests that drive MainActivity through its tabs and learning pages by clicking
 * views by id, then reading back texts, visibilities, margins and background resource ids. A fresh
 * activity is built before each test, and the main looper is drained after setup and after every
 * click, so work posted by listeners has run before any assertion. The helpers find, text, number
 * and click wrap lookup, parsing and clicking. settle and shownPage together finish a ViewPager
 * scroll and then read the page whose left edge sits at the scroll offset. The last test builds an
 * InputNumViewPager directly and empties its static positionSet first.
 */
package com.dradebex.android.shuzi.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradebex.android.shuzi.shell.activity.WebViewActivity;
import com.dradebex.android.shuzi.shell.constant.Constant;
import com.dradebex.android.shuzi.shell.model.InputNumModel;
import com.dradebex.android.shuzi.shell.view.CheckableLayout;
import com.dradebex.android.shuzi.shell.view.InputNumViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Rebuilt by launch before every test, so no test sees views changed by another.
     */
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs anything posted during startup before the helpers read views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic return lets callers assign straight to any View subtype; a wrong type fails with
     * ClassCastException at the caller's assignment.
     */
    private <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Throws NumberFormatException, and so fails the test, if the view shows anything but a plain
     * integer.
     */
    private int number(int id) {
        return Integer.parseInt(text(id));
    }

    /**
     * Draining the looper after the click makes handlers posted by the click listener finish
     * before the caller asserts.
     */
    private void click(int id) {
        find(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares by the resource id the background was inflated from, read through Robolectric's
     * drawable shadow, rather than by drawable instance.
     */
    private static int drawableRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabsShowTheirPageAndRaiseOnlyTheCheckedTab() {
        // tabs[page] is expected to show pager item page, so the array order must match the pages.
        int[] tabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
        ViewPager pager = find(R.id.view_pager);
        // The raised tab's top margin is 10dp in pixels, rounded; at density 1.5 this is 15px, and
        // at 3.0 it is 30px.
        int raised = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        // Visits every page once and ends back on page 0.
        for (int page : new int[] {1, 2, 3, 0}) {
            click(tabs[page]);
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < tabs.length; i++) {
                // After each click all four tabs are checked, so a tab left raised from the
                // previous step also fails.
                int top = ((LinearLayout.LayoutParams) find(tabs[i]).getLayoutParams()).topMargin;
                assertEquals(i == page ? raised : 0, top);
            }
        }
    }

    @Test
    public void sheepFollowTheCountFromZeroToTen() {
        RecyclerView grid = find(R.id.grid_view);
        // The counter starts at 3, with one grid item per counted sheep.
        assertEquals("3", text(R.id.num_tv));
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int n = 4; n <= 9; n++) {
            click(R.id.add_btn);
            assertEquals(String.valueOf(n), text(R.id.num_tv));
            assertEquals(n, grid.getAdapter().getItemCount());
        }
        // At 9 the separate last_sheep view is still hidden. The next two clicks go 9 → 10 → 10,
        // which proves the count stops at 10 and that the last sheep shows only at 10.
        assertEquals(View.GONE, find(R.id.last_sheep).getVisibility());
        click(R.id.add_btn);
        click(R.id.add_btn);
        assertEquals("10", text(R.id.num_tv));
        assertEquals(View.VISIBLE, find(R.id.last_sheep).getVisibility());
        // Going down from 10 to 0, the grid shrinks in step and last_sheep stays hidden at every
        // count below 10.
        for (int n = 9; n >= 0; n--) {
            click(R.id.sub_btn);
            assertEquals(String.valueOf(n), text(R.id.num_tv));
            assertEquals(n, grid.getAdapter().getItemCount());
            assertEquals(View.GONE, find(R.id.last_sheep).getVisibility());
        }
        // One more subtraction at 0 must leave "0", the lower bound.
        click(R.id.sub_btn);
        assertEquals("0", text(R.id.num_tv));
    }

    /**
     * Robolectric draws no frames, so a smooth scroll is finished here as a frame would.
     */
    private static void settle(ViewPager pager) {
        // Advancing the clock by a second lets the smooth scroll's duration run out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first call moves the pager to the scroller's final offset. The second finds the
        // scroller finished and completes the scroll, so the current item and page layout settle.
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Child order need not match page order, so the page on screen is found by position: the child
     * whose left edge equals scrollX. Its listed texts are joined with spaces, such as "1 一 壹".
     * Returns null when no child is aligned, meaning the scroll has not settled.
     */
    private static String shownPage(ViewPager pager, int... ids) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                StringBuilder texts = new StringBuilder();
                for (int id : ids) texts.append(((TextView) page.findViewById(id)).getText()).append(' ');
                return texts.toString().trim();
            }
        }
        return null;
    }

    @Test
    public void expandStepsThroughTheNumbersAndLoops() {
        // rb_3 is the third tab, which the first test ties to pager item 2.
        click(R.id.rb_3);
        ViewPager banner = find(R.id.expand_banner);
        int[] ids = {R.id.expand_num, R.id.expand_hanzi, R.id.expand_big_hanzi};
        assertEquals("1 一 壹", shownPage(banner, ids));
        click(R.id.right_layout);
        settle(banner);
        assertEquals("2 二 贰", shownPage(banner, ids));
        // Eight more steps from 2 reach 10.
        for (int i = 0; i < 8; i++) {
            click(R.id.right_layout);
            settle(banner);
        }
        assertEquals("10 十 拾", shownPage(banner, ids));
        // Stepping right from 10 wraps to the first number at item 1, not 0, and stepping left
        // from there lands on item 10. The numbers 1 to 10 therefore sit at items 1 to 10.
        click(R.id.right_layout);
        settle(banner);
        assertEquals(1, banner.getCurrentItem());
        assertEquals("1 一 壹", shownPage(banner, ids));
        click(R.id.left_layout);
        settle(banner);
        assertEquals(10, banner.getCurrentItem());
        assertEquals("10 十 拾", shownPage(banner, ids));
        click(R.id.left_layout);
        settle(banner);
        assertEquals("9 九 玖", shownPage(banner, ids));
    }

    @Test
    public void numberCardsMarkTheTappedChoice() {
        // num_banner is a container whose first child is the ViewPager holding the cards.
        ViewPager cards = (ViewPager) ((ViewGroup) find(R.id.num_banner)).getChildAt(0);
        List<InputNumModel> models = InputNumModel.getInputNumList();
        // One page per model here, with no extra copy pages.
        assertEquals(models.size(), cards.getAdapter().getCount());
        View card = cards.getChildAt(0);
        assertEquals(models.get(0).getContent(), ((TextView) card.findViewById(R.id.banner_title)).getText().toString());
        assertEquals(R.mipmap.szdpz_input_num_1, drawableRes(card.findViewById(R.id.banner_img)));
        assertEquals("1", ((TextView) card.findViewById(R.id.banner_right_num)).getText().toString());
        CheckableLayout right = card.findViewById(R.id.banner_right_layout);
        CheckableLayout wrong = card.findViewById(R.id.banner_wrong_layout);
        View rightIcon = card.findViewById(R.id.banner_right_icon);
        View wrongIcon = card.findViewById(R.id.banner_wrong_icon);

        // Right and wrong are exclusive: checking one unchecks the other, and the icons follow the
        // checked one.
        right.performClick();
        assertTrue(right.isChecked());
        assertFalse(wrong.isChecked());
        assertEquals(View.VISIBLE, rightIcon.getVisibility());
        assertEquals(View.GONE, wrongIcon.getVisibility());

        wrong.performClick();
        assertTrue(wrong.isChecked());
        assertFalse(right.isChecked());
        assertEquals(View.GONE, rightIcon.getVisibility());
        assertEquals(View.VISIBLE, wrongIcon.getVisibility());
    }

    /**
     * Each row is {first number, second number, answer, tip}.
     */
    private void checkRows(int[][] rows, boolean subtract, int change) {
        for (int[] row : rows) {
            int a = number(row[0]);
            int b = number(row[1]);
            // The expected answer comes from the operands actually shown, so the rows may hold any
            // values in range.
            int expected = subtract ? a - b : a + b;
            // Addition operands lie in 0..5, so sums lie in 0..10. For subtraction, b ≤ a ≤ 9, so
            // differences lie in 0..9.
            assertTrue(subtract ? a >= b && a <= 9 && b >= 0 : a >= 0 && a <= 5 && b >= 0 && b <= 5);
            ImageView tip = find(row[3]);
            // The tip stays hidden until something is typed.
            assertEquals(View.GONE, tip.getVisibility());
            EditText answer = find(row[2]);
            // 10 is the largest sum and must be checked like any other answer.
            answer.setText(String.valueOf(expected == 10 ? 9 : 10));
            // setText alone triggers the check, with no focus change or submit. The tip appears
            // with the wrong icon, for example after typing 10 for 4+3=7.
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals(R.mipmap.szdpz_wrong_icon, drawableRes(tip));
            // Retyping the correct value turns the same tip view into the right mark.
            answer.setText(String.valueOf(expected));
            assertEquals(R.mipmap.szdpz_right_bg, drawableRes(tip));
        }
        // The change button must clear every answer and hide every tip.
        click(change);
        for (int[] row : rows) {
            assertEquals("", text(row[2]));
            assertEquals(View.GONE, find(row[3]).getVisibility());
        }
    }

    @Test
    public void additionRowsAreCheckedAsTyped() {
        // Three addition rows, each checked with the change_num button.
        checkRows(new int[][] {
                {R.id.one_number_tv, R.id.two_number_tv, R.id.one_result_num, R.id.tip_icon},
                {R.id.two_group_number_tv, R.id.two_group_two_number_tv, R.id.two_group_result_num, R.id.two_group_tip_icon},
                {R.id.three_group_number_tv, R.id.three_group_two_number_tv, R.id.three_group_result_num, R.id.three_group_tip_icon},
        }, false, R.id.change_num);
    }

    @Test
    public void subtractionRowsAreCheckedAsTyped() {
        // The same checks for the three subtraction rows, with sub_change_num as their change
        // button.
        checkRows(new int[][] {
                {R.id.sub_one_num_tv, R.id.sub_one_two_number_tv, R.id.sub_one_result_num, R.id.sub_one_tip_icon},
                {R.id.sub_two_group_number_tv, R.id.sub_two_group_two_number_tv, R.id.sub_two_group_result_num, R.id.sub_two_group_tip_icon},
                {R.id.sub_three_group_number_tv, R.id.sub_three_group_two_number_tv, R.id.sub_three_group_result_num, R.id.sub_three_group_tip_icon},
        }, true, R.id.sub_change_num);
    }

    @Test
    public void countersStepWithinZeroToTen() {
        // Each row is {minus button, middle value, plus button}. The plus view shows the step, and
        // the minus view shows its negative.
        int[][] rows = {
                {R.id.super_sub_left_num_one_tv, R.id.super_sub_middle_num_one_tv, R.id.super_sub_right_num_one_tv},
                {R.id.super_sub_left_num_two_tv, R.id.super_sub_middle_num_two_tv, R.id.super_sub_right_num_two_tv},
                {R.id.super_sub_left_num_three_tv, R.id.super_sub_middle_num_three_tv, R.id.super_sub_right_num_three_tv},
        };
        for (int round = 0; round < 2; round++) {
            for (int[] row : rows) {
                int middle = number(row[1]);
                int step = number(row[2]);
                assertTrue(middle >= 1 && middle <= 9 && step >= 1 && step <= 4);
                // With step 3, the minus view must read "-3".
                assertEquals(-step, number(row[0]));
                // Plus adds the step only while the result stays at or below 10. With middle 7 and
                // step 3 the values are 10, 10, and so on; with middle 8 and step 3 the value
                // stays 8, since 11 > 10. Twelve clicks are more than the nine that the slowest
                // case, 1 by 1, needs to reach its top.
                for (int i = 0; i < 12; i++) {
                    click(row[2]);
                    middle = middle + step <= 10 ? middle + step : middle;
                    assertEquals(middle, number(row[1]));
                }
                // Minus works the same way with a floor of 0. From 10 with step 3 the values are
                // 7, 4, 1, 1, and so on.
                for (int i = 0; i < 12; i++) {
                    click(row[0]);
                    middle = middle - step >= 0 ? middle - step : middle;
                    assertEquals(middle, number(row[1]));
                }
            }
            // After the change button, the second round repeats every check on whatever the rows
            // now show.
            click(R.id.super_sub_change_num);
        }
    }

    @Test
    public void mineLinksOpenTheirPagesInTheWebView() {
        // links[i] must open urls[i].
        int[] links = {R.id.ll_private, R.id.ll_user, R.id.ll_feedback};
        String[] urls = {Constant.privacyUrl, Constant.serviceUrl, Constant.feedbackUrl};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            // Takes the intent that the click recorded for starting an activity.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(urls[i], started.getStringExtra("webUrl"));
            // Builds the web page from that intent and checks that its WebView, the first child of
            // the content view, loaded the URL passed under "webUrl".
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
            WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void inputNumViewPagerFollowsItsPagesAndMarksChoices() {
        // positionSet is static, so it is emptied first so that the test starts with no marked
        // positions.
        InputNumViewPager.positionSet.clear();
        InputNumViewPager pager = new InputNumViewPager(activity);
        List<InputNumModel> models = InputNumModel.getInputNumList();
        List<String> titles = new ArrayList<>();
        List<Integer> pictures = new ArrayList<>();
        List<Integer> rights = new ArrayList<>();
        List<Integer> wrongs = new ArrayList<>();
        for (InputNumModel model : models) {
            titles.add(model.getContent());
            pictures.add(model.getPic());
            rights.add(model.getRight());
            wrongs.add(model.getWrong());
        }
        // The per-card lists are handed over before setData builds the pages.
        pager.setTitles(titles);
        pager.setImages(pictures);
        pager.setRightNums(rights);
        pager.setWrongNums(wrongs);
        // Real items replace the placeholder pages: one page per item and a copy at each end.
        pager.setData(titles);
        ViewPager viewPager = pager.findViewById(R.id.banner);
        // 9 models give 11 pages: real cards at 1..9, with copies at 0 and 10.
        assertEquals(models.size() + 2, viewPager.getAdapter().getCount());
        List<Integer> scrolled = new ArrayList<>();
        // Records every position the pager reports, including the copy pages 0 and 10.
        pager.setOnBannerScrollClickListener(scrolled::add);
        TextView title = pager.findViewById(R.id.banner_title);
        TextView rightNum = pager.findViewById(R.id.banner_right_num);
        TextView wrongNum = pager.findViewById(R.id.banner_wrong_num);
        CheckableLayout right = pager.findViewById(R.id.banner_right_layout);
        CheckableLayout wrong = pager.findViewById(R.id.banner_wrong_layout);
        // Page 0 copies the last card and page 10 the first.
        int[] pages = {10, 0, 1, 9};
        // The card expected on each page: page 10 → card 0, page 0 → card 8, page 1 → card 0, page
        // 9 → card 8.
        int[] cards = {0, 8, 0, 8};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(pages[i]);
            assertEquals(Integer.valueOf(pages[i]), scrolled.get(scrolled.size() - 1));
            InputNumModel model = models.get(cards[i]);
            // These views were looked up once, yet after every move they must show the current
            // card's title and numbers.
            assertEquals(model.getContent(), title.getText().toString());
            assertEquals(String.valueOf(model.getRight()), rightNum.getText().toString());
            assertEquals(String.valueOf(model.getWrong()), wrongNum.getText().toString());
            // Card 0 must show szdpz_input_num_1, and card 8 must show szdpz_input_num_9.
            assertEquals(cards[i] == 0 ? R.mipmap.szdpz_input_num_1 : R.mipmap.szdpz_input_num_9,
                    drawableRes(pager.findViewById(R.id.banner_img)));
            right.performClick();
            assertTrue(right.isChecked());
            assertFalse(wrong.isChecked());
            wrong.performClick();
            assertTrue(wrong.isChecked());
            assertEquals(View.VISIBLE, pager.findViewById(R.id.banner_wrong_icon).getVisibility());
        }
        // Exactly one report per setCurrentItem, and none from the taps.
        assertEquals(pages.length, scrolled.size());
        // Coming back to an answered card, by its copy, shows it answered right.
        pager.setCurrentItem(10);
        assertTrue(right.isChecked());
        assertFalse(wrong.isChecked());

        // From page 10, which shows card 0, two seconds of automatic advance must bring up card 1.
        // stop ends the advance before the test finishes.
        pager.start();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(models.get(1).getContent(), title.getText().toString());
        pager.stop();
    }
}
