/*
 * Test base for MainActivity screens. It clears the cached launcher lookup before each test, and
 * after each test it resets Glide and stops any server. launch builds the activity and idles the
 * main looper until the header shows its button text. The static helpers read the grid: position 0
 * is the header and positions from 1 up are the related cards.
 */
package com.welrovan.smart.chocolate.theme;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.smart.android.theme.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Runs MainActivity as the start does: the catalog from stubs/server, a screen tall enough for the whole grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public abstract class ScreenTestBase {
    static final String LAUNCHER = "com.welrovan.smart.launcher";
    /**
     * Null when a test uses no server, or after a test has stopped it itself.
     */
    MockWebServer server;
    /**
     * Held so a test can drive the launched activity's lifecycle, as in destroying it.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void forgetLauncher() {
        // These statics cache what an earlier launch found about the launcher. Clearing them keeps
        // one test's packages from leaking into the next.
        ThemeUtils.LAUNCHER_PACKAGE_ = null;
        ThemeUtils.CLASS_NAME = null;
    }

    /** Glide outlives the test, but not the main looper's messages that would end its loads. */
    @After
    public void stopServer() throws Exception {
        // This resets Glide's singleton, so the next test builds a new one.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        if (server != null) {
            server.shutdown();
        }
    }

    MainActivity launch(Intent intent) {
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        idleUntil(() -> shown(activity));
        return activity;
    }

    MainActivity launchWithServer() throws Exception {
        server = Start.serve();
        return launch(new Intent());
    }

    static void installLauncher() {
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = LAUNCHER;
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.packageName = LAUNCHER;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(launcher);
    }

    /**
     * Up to 400 rounds of 10 ms, about 4 s. When time runs out it returns without failing, so
     * callers assert afterwards.
     */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    static View header(MainActivity activity) {
        RecyclerView.ViewHolder holder = grid(activity).findViewHolderForAdapterPosition(0);
        // The holder is null until position 0 is laid out.
        return holder == null ? null : holder.itemView;
    }

    static boolean shown(MainActivity activity) {
        // The button gets its text only once the theme is bound, and that marks the screen as
        // shown.
        return header(activity) != null && !text(header(activity), R.id.item_btn).isEmpty();
    }

    static RecyclerView grid(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    static List<View> cards(MainActivity activity) {
        // Every card position must be laid out. The tall screen in the qualifiers lets all of them
        // fit.
        List<View> cards = new ArrayList<>();
        for (int i = 1; i < grid(activity).getAdapter().getItemCount(); i++) {
            cards.add(grid(activity).findViewHolderForAdapterPosition(i).itemView);
        }
        return cards;
    }

    static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (View card : cards(activity)) {
            names.add(text(card, R.id.tv_theme_name));
        }
        return names;
    }

    static String text(View parent, int id) {
        // The id must name a TextView inside parent, or a null view or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
