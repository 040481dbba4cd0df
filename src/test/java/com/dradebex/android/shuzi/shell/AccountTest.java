/*
 * Checks under Robolectric the account area on MainActivity's fourth tab: logging in through the
 * login span, logging out, unregistering, and that brands other than vivo see only the title. Each
 * test sets the brand to vivo and unbinds WeChat first, and feeds the account name and avatar
 * through system properties that are cleared afterwards. launch opens the tab; the helpers click,
 * advance the main looper by one second, and poll the avatar until Glide has delivered a picture.
 */
package com.dradebex.android.shuzi.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrera.android.sdk.utils.UnityNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    /**
     * The centre pixel colour the avatar shows whenever no user picture is shown: before login,
     * and after a login with no avatar property set.
     */
    private static final int LAUNCHER_BLUE = Color.rgb(0x1E, 0x88, 0xE5);
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void vivo() {
        // Sets Build.BRAND for every test; otherBrandsSeeOnlyTheTitle overwrites it before
        // launching.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        // Unbinding first makes each test start logged out.
        UnityNative.onUnRegisterWx();
    }

    @After
    public void clearAccount() {
        System.clearProperty("xsbusi.wx.name");
        System.clearProperty("xsbusi.wx.avatar");
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // rb_4 switches to the tab holding the account views; idling then runs the work the click
        // posted.
        activity.findViewById(R.id.rb_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitASecond() {
        // Moves the main looper's clock on by one second and runs the delayed posts that fall due
        // within it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String userName() {
        return ((TextView) activity.findViewById(R.id.userName)).getText().toString();
    }

    /**
     * Waits for Glide to put a picture of this colour in the avatar.
     */
    private void assertAvatar(int color) throws InterruptedException {
        ImageView avatar = activity.findViewById(R.id.userAvatar);
        int center = 0;
        // Polls up to 200 times, 20 ms apart, about four seconds in all, because Glide decodes on
        // its own threads and posts the result to the main looper; the loop stops as soon as the
        // centre pixel matches.
        for (int i = 0; i < 200 && center != color; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (avatar.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
                center = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
        }
        assertEquals(color, center);
    }

    @Test
    public void logInShowsTheAccount() throws Exception {
        // A 40 by 40 green PNG gives the avatar property a real file to load.
        File picture = folder.newFile("avatar.png");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("xsbusi.wx.name", "小明");
        System.setProperty("xsbusi.wx.avatar", picture.getAbsolutePath());
        launch();
        // Setting the properties alone does not log in: the default text and colour stay until
        // loginSpan is clicked.
        assertEquals("点击登录", userName());
        assertAvatar(LAUNCHER_BLUE);

        click(R.id.loginSpan);
        // The name is checked only after one second of looper time has passed.
        waitASecond();
        assertEquals("小明", userName());
        assertAvatar(Color.GREEN);
    }

    @Test
    public void logInWithoutWeChatFails() {
        // No name property is set here, and the test expects the failure toast with the name text
        // left unchanged.
        launch();
        click(R.id.loginSpan);
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", userName());
    }

    @Test
    public void logOutAndUnregisterDropTheAccount() throws Exception {
        System.setProperty("xsbusi.wx.name", "小明");
        launch();
        // The controls and their toasts pair up by index, logout then unregister, and each round
        // starts with a fresh login.
        int[] controls = {R.id.logout, R.id.unRegister};
        String[] toasts = {"已退出登录", "已注销用户"};
        for (int i = 0; i < controls.length; i++) {
            click(R.id.loginSpan);
            waitASecond();
            assertEquals("小明", userName());
            // No avatar property is set in this test, so the default colour stays after login.
            assertAvatar(LAUNCHER_BLUE);

            click(controls[i]);
            waitASecond();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals("点击登录", userName());

            // A second click on the same control, now while logged out, gets the not-logged-in
            // toast.
            click(controls[i]);
            assertEquals("您还未进行登录", ShadowToast.getTextOfLatestToast());
        }
        // Leaving within the second still tells the user, and the page left behind is not updated.
        click(R.id.loginSpan);
        waitASecond();
        click(R.id.logout);
        // The activity is torn down between the logout click and the one-second wait.
        controller.pause().stop().destroy();
        waitASecond();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherBrandsSeeOnlyTheTitle() {
        // Replaces the vivo brand set in setup before the activity launches.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titleSpan).getVisibility());
        for (int id : new int[] {R.id.loginSpan, R.id.logout, R.id.unRegister}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }
}
