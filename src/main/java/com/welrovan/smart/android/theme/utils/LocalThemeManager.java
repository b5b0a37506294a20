package com.welrovan.smart.android.theme.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.welrovan.smart.android.theme.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the sorted list of themes on the device as ThemePojo objects. It always tries this app's
 * own theme first, read from its theme.json asset. It then adds one entry per other package in
 * ThemeUtils.get().getAll(), read from that package's theme.json. Asset fields are the base, and
 * fixed keys such as id, version, time and download link are overwritten. The id chosen makes
 * ThemePojo mark each entry as local or as an external resource. Entries whose JSON cannot form a
 * ThemePojo are left out.
 */
public class LocalThemeManager {

    private LocalThemeManager() {
        // Throwing here also blocks creation through reflection.
        throw new IllegalStateException("Can't create object");
    }


    /**
     * Rebuilds and sorts the full list on every call, then searches it in order. Returns null if
     * no entry has the package.
     */
    public static ThemePojo getInstalledThemesByPackage(Context c, String pack) {
        for (ThemePojo pn : getInstalledThemes(c)) {
            if (pn.getPackageName().equals(pack)) {
                return pn;
            }

        }
        return null;

    }

    public static ArrayList<ThemePojo> getInstalledThemes(Context c) {
        String applied=ThemeUtils.get().getThemePackage(c);
        ArrayList<ThemePojo>  items=new ArrayList<>();
        // Maps package name to a time value that becomes that entry's time. This app's own package
        // is skipped in the loop because getMyTheme already added it.
        HashMap<String, Long>  allApps = ThemeUtils.get().getAll();
        ThemePojo model=getMyTheme(c);
        if (model !=null) {
            items.add(model);
        }
        for (String pn : allApps.keySet()) {
            if (!pn.equals(c.getPackageName())){
                ThemePojo m=getExternalCMMTheme(c, pn, allApps.get(pn));
                if (m !=null){
                    items.add(m);
                }
            }
        }
        Collections.sort(items,sortLocalThemes(applied,c.getPackageName()));
        return items;
    }


    /**
     * Ordering: the launcher package first, then this app's package, then the applied theme, then
     * newer time first. Example: two ordinary themes with times 100 and 200 give ret = -100, so
     * compare returns 1 and the 200 entry sorts first.
     */
    private static Comparator<ThemePojo> sortLocalThemes(final String applied, final String mypackage) {

        return new Comparator<ThemePojo>() {
            @Override
            public int compare(ThemePojo lhs, ThemePojo rhs) {
                if (lhs.getPackageName().equals(ThemeUtils.LAUNCHER_PACKAGE_) && !rhs.getPackageName().equals(ThemeUtils.LAUNCHER_PACKAGE_)){
                    return -1;
                }
                if (!lhs.getPackageName().equals(ThemeUtils.LAUNCHER_PACKAGE_) && rhs.getPackageName().equals(ThemeUtils.LAUNCHER_PACKAGE_)){
                    return 1;
                }
                if (lhs.getPackageName().equals(mypackage) && !rhs.getPackageName().equals(mypackage)){
                    return -1;
                }
                if (!lhs.getPackageName().equals(mypackage) && rhs.getPackageName().equals(mypackage)){
                    return 1;
                }
                if (lhs.isApplied(applied) && !rhs.isApplied(applied)){
                    return -1;
                }
                if (!lhs.isApplied(applied) && rhs.isApplied(applied)){
                    return 1;
                }
                long ret = lhs.getTime()-rhs.getTime();
                if (ret < 0) {
                    return 1;
                }
                return ret > 0 ? -1 : 0;
            }
        };
    }

    public static ThemePojo getMyTheme(Context c) {
        ThemePojo pojo = null;
        try {
            JSONObject obj = new JSONObject();

            try {
                // A missing or unreadable theme.json leaves an empty object. ThemePojo then lacks
                // urlThumb and screens, throws, and this method returns null.
                String conent = readAssetFile(c.getAssets());
                if (conent != null) {
                    obj = new JSONObject(conent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                obj = new JSONObject();
            }
            // id 0 makes ThemePojo classify this entry as TYPE_LOCAL.
            obj.put("id", 0);
            obj.put("version", ThemeUtils.get().getVersionCode(c, c.getPackageName()));
            obj.put("name", c.getString(R.string.theme_name));
            obj.put("time", System.currentTimeMillis());
            obj.put("packageName", c.getPackageName());
            obj.put("downloads", 0);
            obj.put("urlDownload", "https://play.google.com/store/apps/details?id=" + c.getPackageName());
            // Replaces any tags from the asset with an empty list.
            obj.put("tags", new JSONArray());
            pojo = new ThemePojo(obj);
        } catch (Exception e) {
        }
        return pojo;

    }

    /**
     * id -1 makes the entry TYPE_RESOURCE. name is not overwritten, so it must come from that
     * package's theme.json. A missing package or asset ends in a ThemePojo failure and a null
     * return.
     */
    private static ThemePojo getExternalCMMTheme(Context c, String pname, long time) {
        try {

            JSONObject obj = new JSONObject();
            try {
                Resources res = c.getPackageManager().getResourcesForApplication(pname);
                String conent = readAssetFile(res.getAssets());
                if (conent != null) {
                    obj = new JSONObject(conent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                obj = new JSONObject();
            }
            obj.put("version", ThemeUtils.get().getVersionCode(c, pname));
            obj.put("id", -1);
            obj.put("time", time);
            obj.put("packageName", pname);
            obj.put("downloads", 0);
            obj.put("urlDownload", "https://play.google.com/store/apps/details?id=" + pname);
            obj.put("tags", new JSONArray());
            return new ThemePojo(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads theme.json line by line and appends '\n' after every line, including the last. Throws
     * IOException if the asset is absent.
     */
    public static String readAssetFile(AssetManager am) throws IOException {
        InputStream is = am.open("theme.json");
        StringBuilder text = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;

        while ((line = br.readLine()) != null) {
            text.append(line);
            text.append('\n');
        }
        br.close();
        return text.toString();
    }

}
