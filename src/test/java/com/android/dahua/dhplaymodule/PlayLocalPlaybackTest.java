package com.android.dahua.dhplaymodule;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayLocalPlaybackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A recording as the live view's record button leaves it: 20 seconds of the lobby camera. */
    private File recording() throws Exception {
        File f = folder.newFile("20261215101020.dav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write((PlayWindow.RECORD_MAGIC + " 1000001$1$0$0 20\n").getBytes("UTF-8"));
        }
        return f;
    }

    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playsLocalFileAndChangesSpeed() throws Exception {
        Intent intent = new Intent().putExtra("Key_Local_Video_Path", recording().getAbsolutePath());
        PlayBackLocalActivity activity = Robolectric.buildActivity(PlayBackLocalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));

        PlayWindow window = (PlayWindow) activity.findViewById(R.id.play_local_window);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seek_bar);
        assertTrue(window.isPlaying(0));
        assertEquals(20, seekBar.getMax());

        activity.findViewById(R.id.btn_vertical_control_multiple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView());
        wheel.setValue(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2.0f, window.getPlaySpeed(0), 0.001f);
        assertTrue(window.getCellWindow(0).getStateText().toString().contains("x2.0"));
    }
}
