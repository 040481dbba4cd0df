/*
 * Resolves and launches the app's entry activity, then reports what it shows. main runs the test
 * through JUnitCore and turns the result into an exit code. launch asks the package manager for
 * this package's LAUNCHER activity, falling back to MainActivity when none resolves, builds it
 * through setup and drains the main looper on both sides of a pause. dump then walks the visible
 * views depth first, one line per view.
 */
package com.dradebex.android.shuzi.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * "Starts" the app under Robolectric: launches the manifest's LAUNCHER activity, prints the
 * view tree and writes target/screen.png. Not matched by surefire's default includes, so plain
 * `mvn test` skips it; run it with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // Exit code 0 only when every test passed, 1 otherwise.
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // When several activities match, the first is taken.
        String name = found.isEmpty() ? MainActivity.class.getName() : found.get(0).activityInfo.name;
        // Class.forName returns Class<?>, so the cast cannot be checked at compile time.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views are attached and laid out.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // let Glide's threads finish, then run what they posted
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        dump(root, "");
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either
        // size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void dump(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Views without an id carry NO_ID (-1), so they get no name; ids with no resource entry
        // make getResourceEntryName throw, and those views are printed without one.
        if (v.getId() > 0) {
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        // Only non-empty text is printed, in quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each child is printed two spaces deeper than its parent, depth first, in child
            // order.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
