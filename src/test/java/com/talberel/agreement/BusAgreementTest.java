/*
 * Robolectric tests for the agreement dialog that AgreementConfig shows in a fragment manager,
 * reporting the user's choice through a callback. Before each test the singleton is pointed at two
 * bundled asset pages, and the dialog is shown in mode 2 on a fresh activity. The main looper is
 * idled so the dialog is showing before any assertion. The tests cover the title, the links that
 * open AgreementActivity, agreeing, refusing, and restoring after recreation.
 */
package com.talberel.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mm.dss.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BusAgreementTest {
    private AppCompatActivity host;
    /**
     * Stays null until the callback runs, so a test can tell "no answer yet" apart from true or
     * false.
     */
    private Boolean answer;

    @Before
    public void showDialog() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AgreementConfig is a shared instance, so these URLs are set again before every test.
        AgreementConfig.getInstance().licenseUrl = "file:///android_asset/agreement/agreement_zh_cloud.html";
        AgreementConfig.getInstance().privacyUrl = "file:///android_asset/agreement/privacy_policy_zh_gdss.html";
        AgreementConfig.getInstance().showDialog(host.getSupportFragmentManager(), agree -> answer = agree, 2, null);
        // Idling lets the pending fragment work run, so ShadowDialog.getLatestDialog() returns
        // this dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeAnswersTrueAndLinksOpenThePages() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Software License Agreement and Privacy Policy",
                ((TextView) dialog.findViewById(R.id.tv_agreement_title)).getText().toString());

        TextView content = dialog.findViewById(R.id.tv_agreement_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Going by the assertion below, the second clickable span is the privacy link. Clicking it
        // starts AgreementActivity with the privacy URL as the "url" extra.
        links[1].onClick(content);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AgreementConfig.getInstance().privacyUrl, page.getStringExtra("url"));

        // Opening a linked page must not count as an answer.
        assertNull(answer);
        dialog.findViewById(R.id.tv_agreement_agree).performClick();
        assertEquals(Boolean.TRUE, answer);
    }

    @Test
    public void refusingThenChoosingBasicServiceAnswersFalse() {
        // Refusing opens a second AlertDialog rather than answering at once. The idle lets it
        // show, so it becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of that follow-up dialog reports false through the callback.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, answer);
    }

    @Test
    public void aShownDialogComesBackWithItsModeWhenTheScreenIsRecreated() {
        // A separate activity is used so recreate() can be run on its controller. Mode 1 is used
        // so its title differs from mode 2's combined title.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AgreementConfig.getInstance().showDialog(screen.get().getSupportFragmentManager(), agree -> answer = agree, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation destroys and rebuilds the activity. The restored dialog must still show the
        // mode-1 title.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Software License Agreement",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_title)).getText().toString());
    }
}
