/*
 * Screen tests of what taps on MainActivity start: a related card's store page, the install dialog
 * when the launcher is absent, Apply and Update when it is present, the more menu's uninstall,
 * rate and share items, the about dialog's privacy page, and the screenshot viewer with the back
 * key. Each test launches through ScreenTestBase and reads the intents and dialogs that
 * Robolectric records.
 */
package com.welrovan.smart.chocolate.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.net.InetAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import me.crosswall.lib.coverflow.core.PagerContainer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActionsTest extends ScreenTestBase {
    /**
     * This is the app's own package, the theme the screen shows as its header.
     */
    static final String MINE = "com.welrovan.smart.chocolate.theme";

    @Test
    public void aRelatedCardOpensItsStorePageAndItsResultHidesTheSpinner() throws Exception {
        MainActivity activity = launchWithServer();
        // The first card is Coffee, the first related theme in the catalog order.
        cards(activity).get(0).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.welrovan.smart.coffee.theme", started.intent.getDataString());
        // The store page is started for a result with request code 66.
        assertEquals(66, started.requestCode);
        View loading = activity.findViewById(R.id.ad_loading);
        // The spinner is made visible by hand, so the assertion below shows that the returned
        // result hides it.
        loading.setVisibility(View.VISIBLE);
        // Delivering the result to the recorded intent routes it to onActivityResult with request
        // code 66.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void withoutTheLauncherTheButtonOffersToInstallIt() throws Exception {
        MainActivity activity = launchWithServer();
        header(activity).findViewById(R.id.item_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This theme needs CMM Launcher. Install it now?", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        ImageView banner = (ImageView) dialog.findViewById(R.id.image_promo);
        // The promo banner is loaded by Glide from the server, so the test idles until the loaded
        // bitmap is set.
        idleUntil(() -> banner.getDrawable() instanceof GlideBitmapDrawable);
        assertTrue(banner.getDrawable() instanceof GlideBitmapDrawable);
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // The dialog was dismissed, so a second tap opens a new one. Its positive button leads to
        // the launcher's store page.
        header(activity).findViewById(R.id.item_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("market://details?id=" + LAUNCHER, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withTheLauncherApplyHandsTheThemeToIt() throws Exception {
        // With the launcher present, Apply starts the launcher's ApplyThemeActivity with this
        // app's package and finishes the screen.
        installLauncher();
        MainActivity activity = launchWithServer();
        header(activity).findViewById(R.id.item_btn).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(LAUNCHER + ".ApplyThemeActivity", apply.getComponent().getClassName());
        assertEquals(MINE, apply.getStringExtra("package"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerThemeThanTheInstalledOneIsUpdatedFromTheStore() throws Exception {
        installLauncher();
        URI base = URI.create(System.getProperty("theme.server"));
        // This server has no dispatcher, so its default queue answers each request only when a
        // response is enqueued.
        server = new MockWebServer();
        server.start(InetAddress.getByName(base.getHost()), base.getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the theme shown is version 1; the installed package goes back to 0 before the catalog arrives
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(MINE).versionCode = 0;
        // The catalog request made during setup waits on this queue, so it is answered only after
        // the version change above.
        server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/server/sense.json")))));
        idleUntil(() -> shown(activity));
        // The catalog's version is above the installed one, so the button reads Update and opens
        // this app's store page.
        assertEquals("Update", text(header(activity), R.id.item_btn));
        header(activity).findViewById(R.id.item_btn).performClick();
        assertEquals("market://details?id=" + MINE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMoreMenuRemovesRatesAndShares() throws Exception {
        MainActivity activity = launchWithServer();
        View overlay = activity.findViewById(R.id.overlay);
        // These are the expected action and data for the three menu items in order: uninstall,
        // store page, share chooser (no data).
        String[][] expected = {{Intent.ACTION_DELETE, "package:" + MINE},
                {Intent.ACTION_VIEW, "market://details?id=" + MINE}, {Intent.ACTION_CHOOSER, null}};
        Intent started = null;
        for (int item = 0; item < 3; item++) {
            activity.findViewById(R.id.btn_more).performClick();
            // One second lets the menu's opening animation run before it is used.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, overlay.getVisibility());
            ViewGroup content = activity.findViewById(android.R.id.content);
            ((ViewGroup) content.getChildAt(content.getChildCount() - 3 + item)).getChildAt(0).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[item][0], started.getAction());
            assertEquals(expected[item][1], started.getDataString());
        }
        // After the loop, started is the chooser, and the intent it wraps is the actual share.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Try the Chocolate theme for CMM Launcher: https://play.google.com/store/apps/details?id=" + MINE,
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Opening the menu once more and tapping the overlay must close it, leaving the overlay
        // GONE.
        activity.findViewById(R.id.btn_more).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        overlay.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void theAboutDialogOpensThePrivacyPage() throws Exception {
        MainActivity activity = launchWithServer();
        activity.findViewById(R.id.btn_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://privacy.example/theme-privacy-policy/", page.getDataString());
        // From here Robolectric throws ActivityNotFoundException for intents that nothing
        // resolves. The second tap therefore finds no browser and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("No application found to open", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theViewerOpensAtTheTappedScreenshotAndBackClosesViewerMenuAndScreen() throws Exception {
        // The launcher is installed and the screen is opened with FROM set to launcher, which
        // decides where the last back press goes.
        installLauncher();
        server = Start.serve();
        MainActivity activity = launch(new Intent().putExtra("FROM", "launcher"));
        View fullView = activity.findViewById(R.id.frame_fullview);
        ViewPager fullPager = activity.findViewById(R.id.vp_themes_detail);
        // Tapping the second screenshot opens the full-screen viewer at that same index and sets
        // the window's fullscreen flag.
        topPager(activity).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, fullView.getVisibility());
        assertEquals(1, fullPager.getCurrentItem());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // While the viewer is open, the top pager stays on its page through five seconds.
        int shown = topPager(activity).getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, topPager(activity).getCurrentItem());

        fullPager.setCurrentItem(2, false);
        // Tapping the viewer closes it and clears the fullscreen flag. The top pager moves to the
        // page the viewer was on.
        fullPager.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, fullView.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(2, topPager(activity).getCurrentItem());

        // The viewer is reopened so the first back press has it to close.
        topPager(activity).getChildAt(0).performClick();
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, fullView.getVisibility());
        activity.findViewById(R.id.btn_more).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second back press closes the more menu without finishing the screen.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
        assertFalse(activity.isFinishing());
        // The third back press sends VIEW_THEME to the launcher package and finishes, because the
        // screen came from the launcher.
        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LAUNCHER + ".intent.action.VIEW_THEME", back.getAction());
        assertEquals(LAUNCHER, back.getPackage());
        assertTrue(activity.isFinishing());
    }

    private static ViewPager topPager(MainActivity activity) {
        // The coverflow container wraps the ViewPager that holds the header's screenshots.
        return ((PagerContainer) header(activity).findViewById(R.id.pc_themes_detail)).getViewPager();
    }
}
