/*
 * A process-wide helper that tracks installed theme packages, caches the server's theme list as a
 * file, and talks to a launcher app whose package and activity class come from that cached list.
 * update() asks the package manager which activities handle the APPLY_THEME action and records
 * each package's last update time in a shared map, which getAllPackages, getAll, isInstalled and
 * getTime then read. writeResponse and readResponse store and parse the cached JSON, and
 * getThemeByPackage and getRelatedTheme try it before falling back to
 * RequestServiceImpl.loadThemes. The private getRelatedTheme overload also fills the static
 * launcher package and class fields, which isLauncherInstalled, applyTheme, getThemePackage and
 * shareLauncher depend on. The static helpers build share, store, uninstall and dialog actions for
 * a calling activity.
 */
package com.welrovan.smart.android.theme.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.smart.android.theme.R;
import com.welrovan.smart.android.theme.api.RequestServiceImpl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeUtils {
    /**
     * Maps package name to lastUpdateTime; only update() fills it.
     */
    private final HashMap<String, Long> packages = new HashMap<>();
    /**
     * Eagerly created single instance handed out by get().
     */
    static ThemeUtils _instance = new ThemeUtils();
    public static final String THEME_INTENT_PACKGE_CHANGED = "com.welrovan.smart.android.intent.action.PACKGE_CHANGED";
    public static final String THEME_ACTION_VIEW_INTENT = ".intent.action.VIEW_THEME";
    public static final String THEME_ACTION_CHANGE_REQUEST = "com.welrovan.smart.android.intent.action.THEME_CHANGE";
    public static final String THEME_ACTION_CHANGE_REQUEST_ = ".intent.action.THEME_CHANGE";
    public static final String THEME_ACTION_VIEW = "com.welrovan.smart.android.intent.action.VIEW_THEME";
    public static final String THEME_ACTION_APPLY = "com.welrovan.smart.android.intent.action.APPLY_THEME";
    public static final String CMM_SCHEME = "cmm_theme_resource";

    public static ThemeUtils get() {
        return _instance;
    }

    /**
     * Returns a new list, so a later update() does not change a list already handed out; the order
     * follows HashMap iteration and is not stable.
     */
    public List<String> getAllPackages() {
        return new ArrayList<>(packages.keySet());
    }

    /**
     * Hands out the live map itself, so a caller that changes it changes what every other method
     * here reads.
     */
    public HashMap<String, Long> getAll() {
        return packages;
    }

    /**
     * LAUNCHER_PACKAGE_ and CLASS_NAME are assigned only in the private getRelatedTheme overload
     * when the cached "launcher" entry decodes, so launcher-related methods depend on that having
     * run first.
     */
    public static String LAUNCHER_PACKAGE_;
    public static String CLASS_NAME;

    /**
     * True only when package info is found and the application is enabled; a missing package or
     * any other exception yields false.
     */
    public boolean isLauncherInstalled(Context c) {
        try {
            final PackageManager pm = c.getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(LAUNCHER_PACKAGE_, PackageManager.GET_META_DATA);
            return packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMiNote5Pro() {
        return false;
    }

    /**
     * Sends an explicit intent to the launcher's class carrying this app's package name as the
     * "package" extra; if startActivity throws, finish() is skipped and the activity stays open.
     */
    public static void applyTheme(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(ThemeUtils.LAUNCHER_PACKAGE_, ThemeUtils.CLASS_NAME);
            intent.putExtra("package", activity.getPackageName());
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * A package missing from the map reports the current time, so it reads as just updated rather
     * than failing.
     */
    public long getTime(String packa) {
        return packages.containsKey(packa) ? packages.get(packa) : System.currentTimeMillis();
    }

    /**
     * Clearing first drops themes that have since been uninstalled; an exception inside the loop
     * leaves only the entries stored before it.
     */
    public void update(Context c) {
        packages.clear();
        try {
            PackageManager packageManager = c.getPackageManager();
            Intent intentFilter = new Intent(ThemeUtils.THEME_ACTION_APPLY);
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            List<ResolveInfo> mApps = packageManager.queryIntentActivities(intentFilter, PackageManager.GET_SIGNATURES);
            if (!mApps.isEmpty()) {
                for (ResolveInfo resolveInfo : mApps) {
                    // A package with several matching activities is put more than once with the
                    // same value, so it ends up as one entry.
                    long installedTime = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 0).lastUpdateTime;
                    packages.put(resolveInfo.activityInfo.packageName, installedTime);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks only the snapshot from the last update(), not the live package manager.
     */
    public boolean isInstalled(String packag) {
        return packages.keySet().contains(packag);
    }

    /**
     * Returns the first column of the first row from the launcher's theme provider, or null when
     * the launcher is not installed, the cursor has no rows, or anything throws.
     */
    public String getThemePackage(Context c) {
        String installedTheme = null;
        try {
            if (!isLauncherInstalled(c)) return null;
            Uri CONTENT_URI = Uri.parse("content://" + ThemeUtils.LAUNCHER_PACKAGE_ + ".theme.provider/theme");
            ContentResolver cr = c.getContentResolver();
            ContentProviderClient mProvider = cr.acquireContentProviderClient(CONTENT_URI);
            Cursor cursor = mProvider.query(CONTENT_URI, null, null, null, null);
            // moveToFirst is false on an empty cursor, so installedTheme stays null.
            if (cursor != null && !cursor.isAfterLast() && cursor.moveToFirst()) {
                installedTheme = cursor.getString(0);
            }
            if (cursor != null) cursor.close();
            mProvider.release();
        } catch (Exception ignored) {
        }
        return installedTheme;
    }

    /**
     * Reads the ".sense" file in the cache directory, creating the directory if needed; returns
     * null when the file is absent or its text is not valid JSON.
     */
    public JSONObject readResponse(Context c) {
        File cacheDir = c.getCacheDir();
        if (!cacheDir.exists()) cacheDir.mkdirs();
        File file = new File(cacheDir, ".sense");
        if (file.exists()) try {
            return new JSONObject(readFromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the same file readResponse reads, so each call replaces the whole cached
     * response.
     */
    public void writeResponse(Context c, String response) {
        File cacheDir = c.getCacheDir();
        if (!cacheDir.exists()) cacheDir.mkdirs();
        File file = new File(cacheDir, ".sense");
        writeToFile(file, response);
    }

    /**
     * Encodes as UTF-8 and replaces the file's contents; IO errors are only printed, so callers
     * cannot tell whether the write succeeded.
     */
    public void writeToFile(File file, String data) {
        try {
            InputStream is = new ByteArrayInputStream(data.getBytes("UTF-8"));
            OutputStream os = new FileOutputStream(file);
            // For a ByteArrayInputStream, available() is the full remaining length, so this one
            // buffer and read copy all of the data.
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            os.write(bytes);
            is.close();
            os.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends '\n' after every line, so the result always ends with a newline and "\r\n" endings
     * become "\n"; returns null if the file does not exist.
     */
    public String readFromFile(File f1) throws IOException {
        if (f1.exists()) {
            StringBuilder text = new StringBuilder();
            BufferedReader br = new BufferedReader(new FileReader(f1));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
            return text.toString();
        }
        return null;
    }

    public static void shareLauncherTheme(Activity context, String packag, String name) {
        try {
            // The package name is concatenated directly after the formatted share text.
            Intent shareIntent = getShareIntent(context, context.getString(R.string.share_launcher_theme, name) + packag);
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_)));
        } catch (Exception ignored) {
        }
    }

    public static void shareLauncher(Activity context) {
        try {
            // The launcher package is appended to the share text and followed by a closing double
            // quote.
            Intent shareIntent = getShareIntent(context, context.getString(R.string.share_launcher) + ThemeUtils.LAUNCHER_PACKAGE_ + "\"");
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_)));
        } catch (Exception ignored) {
        }
    }

    private static Intent getShareIntent(Activity activity, String meesage) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, meesage);
        return shareIntent;
    }

    /**
     * Tries the market: scheme first; if no activity can handle it the throw falls through to the
     * Play Store web URL, both started with request code 66.
     */
    public static void openMarketPackage(Activity context, String packag) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packag));
            context.startActivityForResult(i, 66);
        } catch (Exception ignored) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packag));
            context.startActivityForResult(i, 66);
        }
    }

    public static void openThemePage1(Activity activity, ThemePojo theme) {
    }

    /**
     * On fallback, the theme's own download URL takes priority when non-empty; otherwise the Play
     * Store web page for its package is used.
     */
    public static void openThemePage(Activity activity, ThemePojo theme) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theme.getPackageName()));
            activity.startActivityForResult(i, 66);
        } catch (Exception ignored) {
            if (!theme.getUrlDownload().isEmpty()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(theme.getUrlDownload()));
                activity.startActivityForResult(i, 66);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + theme.getPackageName()));
                activity.startActivityForResult(i, 66);
            }
        }
    }

    /**
     * Shows a dialog with a transparent window background; the positive button opens the store
     * page for the model's package before dismissing, and the negative one only dismisses.
     */
    public static void openLauncherPage(final Activity activity, final AppModel model) {
        final String msg = activity.getString(R.string.launcher_info1, model.getName());
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_install_launcher, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(msg);
        ImageView banner = (ImageView) view.findViewById(R.id.image_promo);
        Glide.with(activity).load(R.drawable.launcher_banner).into(banner);
        view.findViewById(R.id.dialog_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketPackage(activity, model.getPackageName());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns -1 when the package is not found or lookup fails.
     */
    public int getVersionCode(Context c, String pname) {
        try {
            PackageInfo pinfo = c.getPackageManager().getPackageInfo(pname, PackageManager.GET_META_DATA);
            return pinfo.versionCode;
        } catch (Exception ignored) {
        }
        return -1;
    }

    public static void uninstall(Activity context, String packag) {
        try {
            Uri packageURI = Uri.parse("package:" + packag);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            context.startActivity(uninstallIntent);
        } catch (Exception ignored) {

        }
    }

    /**
     * Broadcasts an unread count for the given component; when launcherClass is null nothing is
     * sent.
     */
    public void setLocalBadge(Context c, Class<?> launcherClass, int number) {
        if (launcherClass != null) {
            ComponentName cn = new ComponentName(c, launcherClass);
            c.sendBroadcast(new Intent("com.android.launcher.action.UNREAD_CHANGED")
                    .putExtra("component_name", cn)
                    .putExtra("unread_number", number));
        }
    }

    /**
     * Serves from the cached response when it contains the package and returns without any network
     * call; otherwise, including when the cache is missing or parsing throws, it loads themes and
     * calls reader for the first match. If nothing matches or loading fails, reader is never
     * called.
     */
    public void getThemeByPackage(Context c, final String pname, final ThemeReader reader) {
        try {
            JSONObject root = get().readResponse(c);
            if (root != null) {
                List<ThemePojo> items = RequestServiceImpl.get().parseThemesList(root.getJSONArray("themes"));
                for (ThemePojo pojo : items) {
                    if (pojo.getPackageName().equals(pname)) {
                        reader.onTheme(pojo);
                        return;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        RequestServiceImpl.get().loadThemes(c.getApplicationContext(), new RequestServiceImpl.IThemeLoadListener() {
            @Override
            public void setResult(AppModel appModel, List<ThemePojo> items) {
                // Stops after the first successful onTheme; if comparing or onTheme throws, the
                // loop moves on to the next item.
                for (ThemePojo pojo : items) {
                    try {
                        if (!pojo.getPackageName().equals(pname)) {
                            continue;
                        }
                        reader.onTheme(pojo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    break;
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Parses the cached response, decoding the base64 "launcher" JSON into the static launcher
     * fields and appModel[0]. The theme whose package matches the given one is not listed but has
     * its downloads, rating and tags copied onto the passed theme; the others are kept only if not
     * installed, then sorted with the comparator for the given theme. Returns null when there is
     * no cache or any step throws.
     */
    private List<ThemePojo> getRelatedTheme(Context context, ThemePojo theme, AppModel[] appModel) {
        try {
            JSONObject root = ThemeUtils.get().readResponse(context);
            if (root != null) {
                try {
                    String lanuncher = root.getString("launcher");
                    JSONObject jo = new JSONObject(new String(Base64.decode(lanuncher, Base64.DEFAULT)));
                    LAUNCHER_PACKAGE_ = jo.getString("packageName");
                    CLASS_NAME = jo.getString("className");
                    // The one-element array acts as an out-parameter, returning the launcher model
                    // alongside the list.
                    appModel[0] = new AppModel(jo);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A decode failure still yields a default AppModel, so the themes list is
                    // built regardless.
                    appModel[0] = new AppModel();
                }
                List<ThemePojo> items = RequestServiceImpl.get().parseThemesList(root.getJSONArray("themes"));
                ArrayList<ThemePojo> related = new ArrayList<>();
                for (ThemePojo th : items) {
                    if (theme.getPackageName().equals(th.getPackageName())) {
                        theme.setDownload(th.getDownloads());
                        theme.setRating(th.getRating());
                        theme.setTags(th.getTag());
                        continue;
                    }
                    if (!th.isInstalled()) {
                        related.add(th);
                    }
                }
                Collections.sort(related, RequestServiceImpl.getRelatedComparator(theme));
                return related;
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * The cached list is used directly only when the cache exists and the network is unavailable;
     * otherwise themes are reloaded. On error, reader gets the launcher model filled during the
     * first cache read and an empty list.
     */
    public void getRelatedTheme(final Context context, final ThemePojo theme, final ThemesReader reader) {
        final AppModel[] appModel = {new AppModel()};
        List<ThemePojo> list = getRelatedTheme(context, theme, appModel);
        if (list != null && !RequestServiceImpl.isNetworkAvailable(context)) {
            reader.onThemes(appModel[0], list);
            return;
        }
        RequestServiceImpl.get().loadThemes(context, new RequestServiceImpl.IThemeLoadListener() {
            @Override
            public void setResult(AppModel appModel, List<ThemePojo> items) {
                if (items != null) {
                    // The list is rebuilt by rereading the cached file rather than from items, so
                    // it can be null if that file is missing. The reader receives the loader's
                    // appModel, since the array write inside the call does not change this
                    // variable.
                    reader.onThemes(appModel, getRelatedTheme(context, theme, new AppModel[]{appModel}));
                }
            }

            @Override
            public void onError(String msg) {
                reader.onThemes(appModel[0], new ArrayList<ThemePojo>());
            }
        });
    }

    /**
     * Callback receiving the launcher model and the related themes.
     */
    public interface ThemesReader {
        void onThemes(AppModel model, List<ThemePojo> item);
    }

    /**
     * Callback receiving a single theme that matched the requested package.
     */
    public interface ThemeReader {
        void onTheme(ThemePojo item);
    }
}
