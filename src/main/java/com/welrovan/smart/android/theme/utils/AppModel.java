package com.welrovan.smart.android.theme.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable launcher description: name, package and version, read from JSON or filled with
 * defaults.
 */
public class AppModel {
    private final String name;
    private final String packageName;
    private final int version;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public AppModel(JSONObject json) throws JSONException {
         name=json.getString("name");
         packageName = json.getString("packageName");
        // name and packageName are required and throw JSONException if absent. version defaults to
        // 70.
        version=json.optInt("version",70);
    }

    public AppModel() {
        name = "CMM Launcher";
        // Reads the static field at construction time, so it reflects whatever onResultThemes last
        // stored.
        packageName = ThemeUtils.LAUNCHER_PACKAGE_;
        version = 70;
    }

}
