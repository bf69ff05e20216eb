package com.android.dahua.dhplaymodule;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.business.common.CommonModuleProxy;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.talberel.login.FrameTestSupport;
import com.talberel.organiztreecomponent.TreeTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start of the play tests: the business layer as SplashActivity sets it up, and a login to the local platform. */
final class PlayTestSupport {
    private PlayTestSupport() {
    }

    static void login() throws Exception {
        CommonModuleProxy.getInstance().setPlatformSDKPackageName("com.android.business.adapter.DataAdapteeImpl");
        CommonModuleProxy.getInstance().initEnvironment(RuntimeEnvironment.getApplication());
        FrameTestSupport.logIn("system", "Admin123");
    }

    /** Lets the main looper's clock run on (delayed posts of the play screens). */
    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Live view after a login as "system": the title's tree button opens the organisation tree, the rows
     * in open are opened in turn, the rows in tick ticked and played.
     */
    static PlayOnlineActivity playFromTree(int[] open, int... tick) {
        TreeTestSupport.loginAsSystem();
        PlayOnlineActivity screen = Robolectric.buildActivity(PlayOnlineActivity.class).setup().get();
        screen.findViewById(R.id.right).performClick();
        FrameTestSupport.waitUntil(() -> screen.findViewById(R.id.rv_tree) != null);
        RecyclerView tree = screen.findViewById(R.id.rv_tree);
        FrameTestSupport.waitUntil(() -> tree.getAdapter().getItemCount() > 1);
        for (int row : open) {
            TreeTestSupport.open(tree, row);
        }
        for (int row : tick) {
            TreeTestSupport.tick(tree, row);
        }
        screen.findViewById(R.id.txt_play).performClick();
        runFor(1000); // the screen loads the chosen channels 200 ms later
        return screen;
    }

    /**
     * Taps a control of the play screens until done holds. They ignore a tap within 800 ms of their last one, and a
     * tap that crosses a millisecond between the base screen's check and the live view's own is ignored too.
     */
    static void tapUntil(View control, BooleanSupplier done) throws InterruptedException {
        for (int tap = 0; tap < 10 && !done.getAsBoolean(); tap++) {
            Thread.sleep(900);
            control.performClick();
            runFor(0);
        }
        assertTrue(done.getAsBoolean());
    }
}
