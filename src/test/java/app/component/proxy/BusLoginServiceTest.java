/*
 * Registers the login component under its service class name before each test, then drives it two
 * ways. One test goes through LoginModuleProxy.startGuideActivity and checks both the activity it
 * starts and the screen that activity builds. The other calls ServiceInvoker directly and checks
 * the codes returned when a call does not match what is registered. Registration runs before every
 * test, so each test sees the component already in place.
 */
package app.component.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.dss.login.GuideActivity;
import com.mm.dss.login.R;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.init.ComponentInitializer;
import com.talberel.servicebus.invoke.ServiceInvoker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BusLoginServiceTest {
    private static final String LOGIN_SERVICE = "com.mm.dss.login.servicebus.LoginModuleServiceImpl";

    @Before
    public void registerLoginComponent() {
        // Registers under the fully qualified class name held in LOGIN_SERVICE; the same string is
        // the service key passed to ServiceInvoker below.
        ComponentInitializer.initComponents(RuntimeEnvironment.getApplication(), LOGIN_SERVICE);
    }

    @Test
    public void busCallWithAContextOpensTheGuideFromAbout() throws Exception {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        LoginModuleProxy.startGuideActivity(about);

        // Robolectric records started intents instead of launching them, so the started activity
        // is read back from the shadow of the calling activity.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // GuideActivity is built with the captured intent, so whatever the proxy put in it reaches
        // the screen; the visible back image and three children in guide_viewpoint are what that
        // intent yields.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.img_back).getVisibility());
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.guide_viewpoint)).getChildCount());
    }

    @Test
    public void callsThatDoNotFitTheRegisteredArgumentsAreRefused() {
        // An empty argument list for a method that exists gives 400, while a method name not
        // registered at all gives 404 even when a Context argument is supplied.
        assertEquals(400, ServiceInvoker.INSTANCE.invoke(LOGIN_SERVICE, "startGuideActivity", Collections.<TypedValue>emptyList()).getCode());
        ArrayList<TypedValue> args = new ArrayList<>();
        args.add(new TypedValue(RuntimeEnvironment.getApplication()));
        assertEquals(404, ServiceInvoker.INSTANCE.invoke(LOGIN_SERVICE, "startHelpActivity", args).getCode());
    }
}
