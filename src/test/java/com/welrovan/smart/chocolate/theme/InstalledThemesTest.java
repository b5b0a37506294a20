/*
 * Tests of how installed theme apps are found and used. installTheme fakes each app in
 * Robolectric's package manager, with an APPLY_THEME activity, an update time and an APK of
 * assets. AppliedThemeProvider answers for the launcher with the package held in applied. The
 * tests check the order of installed themes and their removal from the grid, the marked card of
 * the applied theme, lookups and sharing for other apps, the launcher badge broadcast, and loading
 * assets by a path without an extension.
 */
package com.welrovan.smart.chocolate.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Priority;
import com.welrovan.smart.android.theme.image.ThemeAssetModelLoaderFactory;
import com.welrovan.smart.android.theme.image.ThemeAssetUriImpl;
import com.welrovan.smart.android.theme.utils.LocalThemeManager;
import com.welrovan.smart.android.theme.utils.ThemePojo;
import com.welrovan.smart.android.theme.utils.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class InstalledThemesTest extends ScreenTestBase {
    static final String COFFEE = "com.welrovan.smart.coffee.theme";
    static final String CARAMEL = "com.welrovan.smart.caramel.theme";
    static final String VANILLA = "com.welrovan.smart.vanilla.theme";
    static final String MINT = "com.welrovan.smart.mint.theme";
    /**
     * This is read by AppliedThemeProvider on every query, so a test sets it before the screen
     * asks.
     */
    static String applied;

    /** The launcher's provider of the applied theme. */
    public static class AppliedThemeProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"package"});
            // The cursor always has one row with one column, "package", holding the current value
            // of applied.
            cursor.addRow(new Object[]{applied});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void installedThemesComeLauncherMineAppliedThenNewestAndStayOutOfTheGrid() throws Exception {
        installLauncher();
        Robolectric.setupContentProvider(AppliedThemeProvider.class, LAUNCHER + ".theme.provider");
        applied = COFFEE;
        // installTheme replaces the plain launcher package with one that also has the apply
        // activity and assets.
        installTheme(LAUNCHER, 1);
        installTheme(CARAMEL, 100);
        installTheme(COFFEE, 200);
        installTheme(VANILLA, 300);
        MainActivity activity = launchWithServer();
        // Of the catalog's related themes (Coffee, Cocoa, Caramel, Vanilla, Mint), the three
        // installed ones are left out of the grid.
        assertEquals(Arrays.asList("Cocoa", "Mint"), names(activity));
        List<String> installed = new ArrayList<>();
        for (ThemePojo theme : LocalThemeManager.getInstalledThemes(activity)) {
            installed.add(theme.getPackageName());
        }
        // The launcher comes first, then this app, which Robolectric installs as the app under
        // test. Next comes the applied Coffee, and the rest by newest update time: Vanilla (300)
        // before Caramel (100).
        assertEquals(Arrays.asList(LAUNCHER, ActionsTest.MINE, COFFEE, VANILLA, CARAMEL), installed);
        // The name comes from the theme.json inside that package's assets.
        assertEquals(VANILLA + " theme", LocalThemeManager.getInstalledThemesByPackage(activity, VANILLA).getName());
        // The screenshot's bytes are its package name, so a match shows the asset came from
        // Vanilla's own APK.
        assertArrayEquals(VANILLA.getBytes(), read(activity, VANILLA, "preview/screen_1"));
    }

    @Test
    public void theAppliedThemesCardIsMarked() throws Exception {
        installLauncher();
        Robolectric.setupContentProvider(AppliedThemeProvider.class, LAUNCHER + ".theme.provider");
        applied = MINT;
        launchWithServer();
        // The applied package is read from the launcher's provider.
        assertEquals(MINT, ThemeUtils.get().getThemePackage(RuntimeEnvironment.getApplication()));
        MainActivity again = launch(new Intent());
        List<String> names = names(again);
        for (int i = 0; i < names.size(); i++) {
            // Only Mint's card shows the marker, and the other cards hide it as INVISIBLE.
            assertEquals(names.get(i), names.get(i).equals("Mint") ? View.VISIBLE : View.INVISIBLE,
                    cards(again).get(i).findViewById(R.id.im_theme_dl).getVisibility());
        }
    }

    @Test
    public void otherThemeAppsFindAThemeShareTheLauncherAndSetABadge() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = Start.serve();
        List<String> found = new ArrayList<>();
        // Mint is looked up from the catalog served here, and the callback runs once the answer is
        // posted.
        ThemeUtils.get().getThemeByPackage(context, MINT, theme -> found.add(theme.getName()));
        idleUntil(() -> !found.isEmpty());
        server.shutdown();
        server = null;
        // With the server gone, Caramel is still found. The assertion follows with no idling, so
        // this callback has already run by then.
        ThemeUtils.get().getThemeByPackage(context, CARAMEL, theme -> found.add(theme.getName()));
        assertEquals(Arrays.asList("Mint", "Caramel"), found);

        Activity activity = Robolectric.setupActivity(Activity.class);
        ThemeUtils.shareLauncher(activity);
        // shareLauncher starts a chooser, and the text to share is in the intent it wraps.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try CMM Launcher: \"https://play.google.com/store/apps/details?id=" + LAUNCHER + "\"",
                send.getStringExtra(Intent.EXTRA_TEXT));

        ThemeUtils.get().setLocalBadge(context, MainActivity.class, 3);
        // The badge goes out as the first broadcast, with the component and the unread count as
        // extras.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.UNREAD_CHANGED", badge.getAction());
        assertEquals(new ComponentName(context, MainActivity.class), badge.getParcelableExtra("component_name"));
        assertEquals(3, badge.getIntExtra("unread_number", 0));
    }

    @Test
    public void anAssetPathWithoutExtensionIsFoundAsJpg() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] expected;
        try (InputStream in = context.getAssets().open("preview/screen_1.jpg")) {
            expected = in.readAllBytes();
        }
        // For this app's own package, a path without an extension reads the .jpg file of that name
        // from the app's assets.
        assertArrayEquals(expected, read(context, ActionsTest.MINE, "preview/screen_1"));
    }

    private static byte[] read(Context context, String packageName, String path) throws Exception {
        // The loader is built from the factory without other model loaders (null). A fetcher is
        // asked for the package and path at size 0 by 0, and the stream is closed after reading.
        try (InputStream in = new ThemeAssetModelLoaderFactory(context).build(context, null)
                .getResourceFetcher(new ThemeAssetUriImpl(packageName, path), 0, 0).loadData(Priority.NORMAL)) {
            return in.readAllBytes();
        }
    }

    /** A theme app: an activity for APPLY_THEME, and assets with its theme.json and a screenshot. */
    private static void installTheme(String packageName, long time) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // lastUpdateTime is what orders installed themes after the launcher, this app and the
        // applied one.
        info.lastUpdateTime = time;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ComponentName apply = new ComponentName(packageName, packageName + ".Apply");
        packages.addActivityIfNotPresent(apply);
        IntentFilter filter = new IntentFilter(ThemeUtils.THEME_ACTION_APPLY);
        // The DEFAULT category lets the activity match implicit intents that resolve only default
        // activities.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(apply, filter);
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        // The APK is a plain zip holding only assets: theme.json naming the theme after its
        // package, and a screenshot whose bytes are the package name.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/theme.json"));
            zip.write(("{\"name\": \"" + packageName + " theme\", \"urlThumb\": \"preview/cover\","
                    + " \"screens\": [\"preview/screen_1\"]}").getBytes());
            zip.putNextEntry(new ZipEntry("assets/preview/screen_1.jpg"));
            zip.write(packageName.getBytes());
        }
        // The AssetManager constructor and addAssetPath are reached by reflection and pointed at
        // the zip. These Resources are registered for the package so that its assets come from the
        // zip.
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        ShadowPackageManager.resources.put(packageName, new Resources(assets, null, null));
    }
}
