/*
 * Runs the local file screens under Robolectric against three one-byte files that setup writes
 * into the photo and video folders, so each test starts from a known set on disk. Setup empties
 * both folders, writes the files with set modification times, then starts the frame support. The
 * tests reach the file screen either from the main frame's mine tab or by starting it from a bare
 * host activity through the component proxy. Helpers build each grid cell through the adapter and
 * flatten the grid into a list of header texts and cell kinds, which the assertions compare as
 * strings. Several helpers are public static so other tests can reuse them.
 */
package com.android.dahua.localfilemodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.component.proxy.LocalFileComponentProxy;
import app.permission.constant.PermissionConstants;

import com.android.business.entity.FileDataInfo;

import com.android.dahua.dhcommon.utils.FileUtils;
import com.android.dahua.localfilemodule.application.LocalConstant;
import com.android.dahua.localfilemodule.main.FileBrowserPresenter;
import com.android.dahua.localfilemodule.main.LocalFileActivity;
import com.android.dahua.localfilemodule.main.PhotoBrowserActivity;
import com.android.dahua.localfilemodule.stickygridheaders.StickyGridHeadersGridView;
import com.mm.android.commonlib.widget.BottomSelectDialog;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.FrameTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local snapshots and recordings, reached as the mine tab reaches them (through the bus). */
@RunWith(RobolectricTestRunner.class)
public class LocalfileFilesTest {
    /**
     * The file that the delete, export, open and share tests act on; the delete test and the
     * load-order test remove it from disk.
     */
    private File snapshot;
    private File recording;
    private File olderSnapshot;

    @Before
    public void setUp() throws Exception {
        // Emptying comes first because files left by an earlier test would add cells, breaking the
        // exact grid strings and the mine tab's expected count of three files.
        emptyStorage();
        // what the live view's snapshot and record buttons leave: 2026-12-15 10:10:20 and 10:10:10, 2026-12-10 10:10:10
        snapshot = write(LocalConstant.Photo_File_Path + "20261215101020.jpg", 15, 20);
        recording = write(LocalConstant.Video_File_Path + "20261215101010.dav", 15, 10);
        olderSnapshot = write(LocalConstant.Photo_File_Path + "20261210101010.jpg", 10, 10);
        FrameTestSupport.start();
    }

    /** The phone's storage where the local file screens look (their folders are fixed when first loaded), without earlier tests' files. */
    public static void emptyStorage() {
        // The storage root is taken as the grandparent of the photo folder, so the photo path
        // needs at least two parent folders; otherwise getParentFile returns null and the next
        // line throws.
        File dcim = new File(LocalConstant.Photo_File_Path).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        for (String folder : new String[]{LocalConstant.Photo_File_Path, LocalConstant.Video_File_Path}) {
            File[] files = new File(folder).listFiles();
            // listFiles returns null when a folder does not exist yet, as on a first run, so the
            // null check lets the loop run zero times; only entries directly inside each folder
            // are deleted.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Writes a single byte with the value 1, which the share test later reads back through the
     * content resolver to show that the link leads to this file.
     */
    private static File write(String path, int day, int seconds) throws Exception {
        File f = new File(path);
        // mkdirs creates the folder if emptyStorage found none; its result is ignored because the
        // folder may already exist.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        // Day and seconds set the modification time, not the name: all three files share the month
        // and the minute, so the two files of the later day fall under one date header and the
        // older snapshot under another.
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, day, 10, 10, seconds);
        f.setLastModified(c.getTimeInMillis());
        return f;
    }

    /** The mine tab shows the newest files and its last cell opens the local file screen (through the bus). */
    private LocalFileActivity openFromMineTab() {
        FrameTestSupport.logIn("system", "Admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(com.mm.dss.R.id.tablayout);
        // Selects the mine tab by its title text rather than by a fixed index; indexOf gives -1 if
        // no tab has that title, and getTabAt then returns null, so select throws.
        tabs.getTabAt(FrameTestSupport.tabTitles(tabs).indexOf(main.getString(com.mm.dss.R.string.my_txt))).select();
        final RecyclerView mineFiles = main.findViewById(com.mm.dss.R.id.file_grid);
        // Three files plus one extra last cell that opens the file screen; waitUntil polls because
        // the list fills after an asynchronous load.
        FrameTestSupport.waitUntil(() -> mineFiles.getAdapter().getItemCount() == 3 + 1);
        // The RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(3) would be null; a 1000 by 1000 box gives room for all four cells.
        mineFiles.measure(0, 0);
        mineFiles.layout(0, 0, 1000, 1000);
        mineFiles.getChildAt(3).performClick();
        // The click only records the intent in the main activity's shadow; open builds the file
        // activity from that recorded intent.
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** The local file screen as the bus service starts it. */
    public static LocalFileActivity open(Intent intent) {
        // setup takes the activity through create, start and resume; the grid then fills
        // asynchronously, so waiting for a nonzero count keeps callers from reading an empty
        // adapter.
        LocalFileActivity files = Robolectric.buildActivity(LocalFileActivity.class, intent).setup().get();
        final StickyGridHeadersGridView grid = files.findViewById(R.id.id_scrollview);
        FrameTestSupport.waitUntil(() -> grid.getAdapter().getCount() > 0);
        return files;
    }

    private static LocalFileActivity openThroughBus() throws Exception {
        // A plain activity is enough as a host, since the proxy is only asked to start the file
        // screen and the started intent is then read from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalFileComponentProxy.startLocalFileActivity(host);
        return open(shadowOf(host).getNextStartedActivity());
    }

    public static View cell(LocalFileActivity files, int position) {
        StickyGridHeadersGridView grid = files.findViewById(R.id.id_scrollview);
        // Builds a fresh view for the position with no view to reuse, so any position can be read
        // whether or not the grid has laid it out on screen.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** What the grid shows, in order: date headers, "photo" and "video" cells. */
    public static String grid(LocalFileActivity files) {
        StickyGridHeadersGridView grid = files.findViewById(R.id.id_scrollview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = cell(files, i);
            TextView header = v.findViewById(R.id.tx_header_time);
            // A view counts as a header when it has the header time text, and as a cell only when
            // it has a thumbnail; views with neither add nothing to the result.
            if (header != null) {
                shown.add(header.getText().toString());
            } else if (v.findViewById(R.id.img_nail) != null) {
                // A cell whose video overlay is visible reads as video; any other visibility, gone
                // or invisible, reads as photo.
                shown.add(v.findViewById(R.id.layout_video).getVisibility() == View.VISIBLE ? "video" : "photo");
            }
        }
        return shown.toString();
    }

    @Test
    public void mineTabOpensTheFilesGroupedByDate() {
        LocalFileActivity files = openFromMineTab();
        // Newest day first, and within one day the later-modified snapshot comes before the
        // recording.
        assertEquals("[2026.12.15, photo, video, 2026.12.10, photo]", grid(files));
        assertEquals(View.GONE, files.findViewById(R.id.layout_empty).getVisibility());
        assertEquals("Back", ((TextView) files.findViewById(R.id.btn_back)).getText().toString());
        // on screen each row (a date header, a row of pictures) lies below the one before
        StickyGridHeadersGridView cells = files.findViewById(R.id.id_scrollview);
        // Four rows are on screen, two headers and two rows of pictures, each taking a full row of
        // columns, so the child count is four times the column count.
        int columns = cells.getNumColumns();
        assertEquals(4 * columns, cells.getChildCount());
        // Starts at the second row and compares the first child of each row with the first child
        // of the row above, so any overlap of rows fails.
        for (int i = columns; i < cells.getChildCount(); i += columns) {
            assertTrue(cells.getChildAt(i).getTop() >= cells.getChildAt(i - columns).getBottom());
        }
    }

    /** Select mode, tick the newest snapshot, press the button and confirm; the screen leaves select mode when done. */
    private static void selectNewestAnd(LocalFileActivity files, int button) {
        // The cancel button is what switches the screen into select mode here, and the select-all
        // button being shown confirms the switch.
        files.findViewById(R.id.tx_cancel).performClick();
        assertTrue("select all is on screen", files.findViewById(R.id.btn_all).isShown());
        // In select mode the thumbnail tap ticks the cell, whereas in the open test the same tap
        // starts the photo browser.
        cell(files, 4).findViewById(R.id.img_nail).performClick();
        files.findViewById(button).performClick();
        // Delete and export confirm through a dialog fragment with the same tag and the same
        // confirm button id, which is why one helper serves both buttons.
        FrameTestSupport.waitUntil(() -> files.getSupportFragmentManager().findFragmentByTag("deleteDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) files.getSupportFragmentManager().findFragmentByTag("deleteDialogFragment");
        dialog.getDialog().findViewById(R.id.btn_delete).performClick();
        // The bottom bar going away marks the end of the work, so assertions made before it could
        // still see the old list or the old files on disk.
        FrameTestSupport.waitUntil(() -> files.findViewById(R.id.layout_bottom).getVisibility() == View.GONE);
    }

    @Test
    public void deletingASelectedFileRemovesItFromDiskAndList() throws Exception {
        LocalFileActivity files = openThroughBus();
        selectNewestAnd(files, R.id.img_delete);
        assertEquals("[2026.12.15, video, 2026.12.10, photo]", grid(files));
        // Only the ticked file leaves the disk; the recording and the older snapshot stay.
        assertTrue(!snapshot.exists() && recording.exists() && olderSnapshot.exists());
    }

    @Test
    public void exportCopiesTheSelectedFileToTheGalleryFolder() throws Exception {
        // The storage permission is granted in the shadow application before the screen opens, so
        // permission checks made during the export pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.STORAGE);
        LocalFileActivity files = openThroughBus();
        selectNewestAnd(files, R.id.img_export);
        // Export copies rather than moves: the file appears in the gallery folder under the same
        // name, and the original stays in place.
        assertTrue(new File(FileUtils.PHOTO_DIR + snapshot.getName()).exists() && snapshot.exists());
        assertEquals(files.getString(R.string.local_export_finish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoOpensInTheBrowserAndARecordingInLocalPlayback() throws Exception {
        LocalFileActivity files = openThroughBus();
        cell(files, 4).findViewById(R.id.img_nail).performClick();
        Intent started = shadowOf(files).getNextStartedActivity();
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, started).setup().get();
        TextView count = browser.findViewById(R.id.tx_browser_counts);
        FrameTestSupport.waitUntil(() -> count.getText().length() > 0);
        // The browser opens on the tapped photo as the first of all three files, photos and
        // recordings counted together, which gives 1/3.
        assertEquals("1/3", count.getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.btn_share).getVisibility());
        assertEquals("Share", ((TextView) browser.findViewById(R.id.btn_share)).getText().toString()); // hides with the button

        ViewPager pager = browser.findViewById(R.id.view_pager);
        // Moving to the second page, the recording, without animation updates the counter at once,
        // and the share button turns invisible on a recording.
        pager.setCurrentItem(1, false);
        assertEquals("2/3", count.getText().toString());
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.btn_share).getVisibility());
        // The play button is found under the pager, on the recording's page; the started intent
        // names the local playback class by string and carries the recording's absolute path.
        pager.findViewById(R.id.btn_play_video).performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity", play.getComponent().getClassName());
        assertEquals(recording.getAbsolutePath(), play.getStringExtra("Key_Local_Video_Path"));
    }

    @Test
    public void aSheetShownOnTheBackStackTakesItsEntryAlongWhenCancelled() throws Exception {
        LocalFileActivity files = openThroughBus();
        FragmentManager manager = files.getSupportFragmentManager();
        BottomSelectDialog sheet = new BottomSelectDialog(files.getString(R.string.local_delete));
        // The sheet is shown through a transaction added to the back stack so that cancelling can
        // be checked to pop that entry; executePendingTransactions makes each change take effect
        // before counting.
        sheet.show(manager.beginTransaction().addToBackStack(null), "deleteDialogFragment");
        manager.executePendingTransactions();
        assertEquals(1, manager.getBackStackEntryCount());
        sheet.getDialog().findViewById(R.id.btn_cancel).performClick();
        manager.executePendingTransactions();
        assertEquals(0, manager.getBackStackEntryCount());
    }

    @Test
    public void aLoadThatStartsBeforeTheLastOneAnswersLeavesThatAnswerAsItWasFound() {
        List<Runnable> loads = new ArrayList<>();
        // Each AsyncTask is captured instead of run, so the test decides when each load executes.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        List<List<FileDataInfo>> answers = new ArrayList<>();
        FileBrowserPresenter.ViewCallback screen = new FileBrowserPresenter.ViewCallback() {
            @Override
            public void onFilesLoaded(List<FileDataInfo> files) {
                answers.add(files);
            }

            @Override
            public void onLoadFailed() {
            }
        };
        FileBrowserPresenter.getInstance().addCallback(screen);
        // Two loads start back to back; the first runs before the snapshot is deleted and the
        // second after, so their answers must hold three files and then two.
        FileBrowserPresenter.getInstance().loadFiles(RuntimeEnvironment.getApplication());
        FileBrowserPresenter.getInstance().loadFiles(RuntimeEnvironment.getApplication());
        loads.get(0).run();
        snapshot.delete(); // before the second load looks, while the first has not answered yet
        loads.get(1).run();
        // Results are posted to the main looper, and idling it delivers both answers to the
        // callback in order.
        shadowOf(Looper.getMainLooper()).idle();
        // The presenter is a single shared instance, so the callback is removed to keep later
        // loads from reaching this list.
        FileBrowserPresenter.getInstance().removeCallback(screen);
        assertEquals(3, answers.get(0).size());
        assertEquals(2, answers.get(1).size());
    }

    /** Share in the photo browser, where the system (for this targetSdk) stops a file link to another app; the link sent is one the chosen app may read. */
    @Test
    public void sharingAPhotoSendsALinkTheChosenAppMayRead() throws Exception {
        LocalFileActivity files = openThroughBus();
        cell(files, 4).findViewById(R.id.img_nail).performClick();
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            browser.findViewById(R.id.btn_share).performClick();
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        // The activity started is a chooser, and the actual send intent travels inside its extra
        // intent.
        Intent send = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the link through the content resolver and reading back the one byte written in
        // setup shows that the link resolves to the photo.
        assertEquals(1, browser.getContentResolver().openInputStream(photo).read());
    }
}
