/*
 * Builds the launcher activity, lets its posted work run, then goes through every window root the
 * window manager holds. For each root it prints the visible non-empty texts and draws the root
 * centred on a black bitmap the size of the activity's decor view, then writes that bitmap as a
 * PNG. windowRoots reads the window list by reflection and orders it by window type, so dialogs
 * are painted over the activity.
 */
package com.mm.dss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.dss.app.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the app as Android would (its launcher activity), prints the text that its windows show and
 * writes a PNG of the screen. Not a test of its own: the README's start command runs it by name
 * (mvn test -Dtest=AppLauncher); -Dscreenshot=path picks the PNG file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the posted work so that dialogs and navigation started during launch are present
        // before capture.
        ShadowLooper.idleMainLooper();
        View content = activity.getWindow().getDecorView();
        // Math.max keeps each side at least 1, because createBitmap throws on a zero width or
        // height.
        Bitmap screen = Bitmap.createBitmap(Math.max(content.getWidth(), 1), Math.max(content.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View root : windowRoots()) {
            System.out.println("window: " + root.getClass().getName() + " " + root.getWidth() + "x" + root.getHeight());
            printTexts(root, "  ");
            int saved = canvas.save();
            // Centres a smaller window: on a 1080-wide screen a 900-wide dialog is shifted right
            // by 90; save and restore keep the shift from carrying over to the next root.
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(saved);
        }
        // A relative default, so the file lands under the working directory.
        File out = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        // WindowManagerGlobal and its mViews list are not public API, hence the reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // Copied so that sorting does not reorder the framework's own list.
        List<View> roots = new ArrayList<>((List<View>) views.get(instance));
        // draw in the window manager's order: the activity's window under its dialogs
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return roots;
    }

    /**
     * Prints a flat list: an invisible view skips its whole subtree, and children keep the same
     * indent.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
