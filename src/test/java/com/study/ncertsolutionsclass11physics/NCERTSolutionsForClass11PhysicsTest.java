/*
 * Robolectric tests that start the main activity from its launcher intent and drive it the way a
 * user would. Each test gets a fresh activity and list from the @Before method. The helpers read
 * and click rows by flat position, where headers and the children of expanded headers are counted
 * together. After each click or dialog button, the main looper is idled so that posted work has
 * run before the assertions. Later tests cover the back-press rating dialog and opening a chapter
 * PDF in OpenPdf, rendered through ShadowPdfRenderer.
 */
package com.study.ncertsolutionsclass11physics;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NCERTSolutionsForClass11PhysicsTest {
    private static final String PACKAGE = "com.study.ncertsolutionsclass11physics";
    private final Application app = RuntimeEnvironment.getApplication();
    private NCERTSolutionsForClass11Physics activity;
    private ExpandableListView list;

    @Before
    public void startFromLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        // Confirms the manifest's launcher entry resolves to the main activity before it is built.
        assertEquals(NCERTSolutionsForClass11Physics.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume so its views exist.
        activity = Robolectric.buildActivity(NCERTSolutionsForClass11Physics.class, launch).setup().get();
        list = activity.findViewById(R.id.expListView);
    }

    private String row(int flatPosition) {
        // Builds a fresh view with no convertView, so the text comes straight from the adapter's
        // current data.
        return ((TextView) list.getAdapter().getView(flatPosition, null, list)).getText().toString();
    }

    private void click(int flatPosition) {
        list.performItemClick(list.getAdapter().getView(flatPosition, null, list), flatPosition,
                list.getAdapter().getItemId(flatPosition));
        // Lets expand, collapse or activity-start work posted by the click finish.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Every back press must show the "RATE US" dialog, and every button must dismiss it.
     */
    private void pressOnBackDialog(int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("RATE US", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startShowsTheChapterHeadersAndTheBanner() {
        // Collapsed, only the 14 headers show, running from Chapter 2 at 0 to Chapter 15 at 13, so
        // a header's flat index is its chapter number minus 2.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("Chapter 2: Units and Measurements", row(0));
        assertEquals("Chapter 15: Waves", row(13));
        // The banner view reads "Ad" once the activity has loaded it.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void headersExpandToTheirChapterRowsAndCollapse() {
        click(0);
        // Chapter 2 has four rows, so 14 + 4 = 18, with its rows at flat 1 to 4.
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("Ch 2 - Exercise", row(1));
        assertEquals("Ch 2 - Addi. Exercise", row(2));
        assertEquals("Ch 2 - Exemplar", row(3));
        assertEquals("Ch 2 - Exemplar Answers", row(4));
        click(0);
        assertEquals(14, list.getAdapter().getCount());
        // With everything collapsed again, flat 9 is Chapter 11 (11 - 2). Its three rows give 17
        // and push Chapter 12 to flat 13.
        click(9);
        assertEquals(17, list.getAdapter().getCount());
        assertEquals("Ch 11 - Exercise", row(10));
        assertEquals("Ch 11 - Exemplar", row(11));
        assertEquals("Ch 11 - Exemplar Answers", row(12));
        assertEquals("Chapter 12: Thermodynamics", row(13));
    }

    @Test
    public void backAsksForARatingAndCancelKeepsTheList() {
        // Neutral is the cancel choice and leaves the activity running.
        pressOnBackDialog(BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateUsOpensTheStoreAndFinishes() {
        pressOnBackDialog(BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Positive first tries the store app link for this package.
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsFallsBackToTheWebPageWhenNoStoreTakesTheLink() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        // Only the web store page resolves, and checkActivities(true) makes starting any
        // unresolved intent throw, so the store link fails and the web page is opened instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(app).checkActivities(true);
        pressOnBackDialog(BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAppMovesTheTaskBackAndFinishes() {
        pressOnBackDialog(BUTTON_NEGATIVE);
        // Negative exits by moving the task back and finishing.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chapterRowOpensItsPdf() {
        // Flat 1 is the Chapter 3 header; once it is expanded, flat 3 is its second row, the
        // additional exercise.
        click(1);
        click(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), intent.getComponent().getClassName());
        assertEquals("ch3/3.addiexer_ver_1.pdf", intent.getStringExtra("filePath"));
        assertEquals("Ch 3 - Addi. Exercise", intent.getStringExtra("fileDisplayName"));

        // Builds OpenPdf from the very intent the click started, then idles so layout and page
        // rendering run.
        ActivityController<OpenPdf> controller = Robolectric.buildActivity(OpenPdf.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        OpenPdf pdf = controller.get();
        assertEquals("Ch 3 - Addi. Exercise", pdf.getTitle().toString());
        ListView pages = pdf.findViewById(R.id.pages);
        // One page, because ShadowPdfRenderer counts one page object in this asset.
        assertEquals(1, pages.getAdapter().getCount());
        // A drawable on the first row shows the page bitmap was rendered and set.
        assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());
        // Destroying runs onDestroy, which closes the renderer and descriptor.
        controller.destroy();
    }
}
