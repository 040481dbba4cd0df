/*
 * Hosts the app's four pages in a pager and switches between them from a bottom RadioGroup.
 * onCreate first stores the application context in the static appContext, which HomeFragment later
 * reads to convert dp values. It then builds the page list, whose order fixes the pager index of
 * each page, and wires the tab listener. Each tab change raises the checked button with a 10 dp
 * top margin, drops the other three to 0, and jumps the pager to the matching index without
 * animation.
 */
package com.dradebex.android.shuzi.shell;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradebex.android.shuzi.shell.base.BaseFragmentPagerAdapter;
import com.dradebex.android.shuzi.shell.fragment.ExpandFragment;
import com.dradebex.android.shuzi.shell.fragment.HomeFragment;
import com.dradebex.android.shuzi.shell.fragment.MineFragment;
import com.dradebex.android.shuzi.shell.fragment.TestFragment;
import com.dradebex.android.shuzi.shell.util.StatusBarUtil;
import com.dradebex.android.shuzi.shell.util.Util;
import com.dradebex.android.shuzi.shell.view.NoScrollVP;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private NoScrollVP viewPager;

    /**
     * Set in onCreate and read by HomeFragment for dp conversion, so it is null until this
     * activity has been created once.
     */
    public static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);

        StatusBarUtil.transparencyBar(this);

        // With four pages, a limit of 3 on each side keeps every page alive once it is built, so
        // switching tabs keeps each fragment's view state.
        viewPager = findViewById(R.id.view_pager);
        // 设置ViewPage允许左右预加载数量
        viewPager.setOffscreenPageLimit(3);
        //将四个Fragment加入动态数组中
        List<Fragment> fragmentList = new ArrayList<>();
        // List order is the pager index: Home 0, Test 1, Expand 2, Mine 3, which matches rb_1 to
        // rb_4 in the listener below.
        fragmentList.add(new HomeFragment());
        fragmentList.add(new TestFragment());
        fragmentList.add(new ExpandFragment());
        fragmentList.add(new MineFragment());

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // 给RadioGroup设置监听状态改变事件
        RadioGroup rgTab = findViewById(R.id.rg_tab);
        final RadioButton rb_1 = findViewById(R.id.rb_1);
        final RadioButton rb_2 = findViewById(R.id.rb_2);
        final RadioButton rb_3 = findViewById(R.id.rb_3);
        final RadioButton rb_4 = findViewById(R.id.rb_4);
        // Raises rb_1 the same way its branch below does, so the first tab looks selected before
        // any check event fires.
        setLayoutParams(rb_1, 10);

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets all four margins, so exactly one button stays raised; passing
                // false to setCurrentItem skips the scroll animation.
                if (checkedId == R.id.rb_1) {
                    setLayoutParams(rb_1, 10);
                    setLayoutParams(rb_2, 0);
                    setLayoutParams(rb_3, 0);
                    setLayoutParams(rb_4, 0);
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.rb_2) {
                    setLayoutParams(rb_2, 10);
                    setLayoutParams(rb_1, 0);
                    setLayoutParams(rb_3, 0);
                    setLayoutParams(rb_4, 0);
                    viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.rb_3) {
                    setLayoutParams(rb_3, 10);
                    setLayoutParams(rb_2, 0);
                    setLayoutParams(rb_1, 0);
                    setLayoutParams(rb_4, 0);
                    viewPager.setCurrentItem(2, false);
                } else if (checkedId == R.id.rb_4) {
                    setLayoutParams(rb_4, 10);
                    setLayoutParams(rb_3, 0);
                    setLayoutParams(rb_2, 0);
                    setLayoutParams(rb_1, 0);
                    viewPager.setCurrentItem(3, false);
                }
            }
        });
    }
    /**
     * Replaces the button's layout params outright: width 0 with weight 1 splits the row equally
     * among the four buttons, height fills the parent, and topMargin is converted from dp, so 10
     * becomes 10 dp in pixels for this device.
     */
    private void setLayoutParams(RadioButton rb,int topMargin){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.topMargin = Util.dip2px(getApplication(),topMargin);
        rb.setLayoutParams(layoutParams);
    }
}
