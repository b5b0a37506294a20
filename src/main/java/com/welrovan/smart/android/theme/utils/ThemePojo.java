package com.welrovan.smart.android.theme.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One theme entry built from a JSON object. The object is kept for toString and toJSonString.
 * name, time, packageName, downloads, urlThumb, screens and tags are required. version and id
 * default to 1, and the ResourceType is derived from id. Only downloads, rating and the tag list
 * can change after construction.
 */
public class ThemePojo {
    private final int version;
    private final long id;
    private final String name;
    private final long time;
    private float rating;

    private final String packageName;
    private long downloads;
    private final String urlDownload;
    private final String urlThumb;
    /**
     * getTag and getScreenshots return these lists themselves, so callers that modify them change
     * this object.
     */
    private final List<String> tags = new ArrayList<>();
    private final List<String> screenshots = new ArrayList<>();
    private final String urlIcon;
    private final String urlPromo;


    public static final String KEY_VERSION = "version";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_PACKAGE = "packageName";
    public static final String KEY_THUMB = "urlThumb";
    public static final String KEY_DL_LINK = "urlDownload";
    public static final String KEY_SCREEN = "screens";
    public static final String KEY_DOWNLOADS = "downloads";
    public static final String KEY_TIME = "time";
    public static final String KEY_TAGS = "tags";
    public static final String KEY_ICON = "icon";
    public static final String KEY_PROMO = "promo";
    public static final String KEY_RATING = "rating";

    /**
     * Kept by reference, so later changes to the source object show up in toString output.
     */
    private JSONObject mJson;
    private ResourceType mType;


    public void setDownload(long downloads) {
        this.downloads = downloads;
    }

    /**
     * A null or empty list is ignored and the current tags stay. Otherwise the new tags replace
     * them.
     */
    public void setTags(List<String> tags) {
        if  (tags !=null && tags.size() > 0){
            this.tags.clear();
            this.tags.addAll(tags);

        }
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public enum ResourceType {
        TYPE_URL,//it is external resource to download from url
        TYPE_LOCAL,//it is current theme align with current launcher
        TYPE_RESOURCE,//it is a external resource that can be set with apply action;

    }

    public ThemePojo(JSONObject json) throws JSONException {
        this.mJson = json;
        version = json.optInt(KEY_VERSION,1);
        id = json.optLong(KEY_ID,1);
        name = json.getString(KEY_NAME);
        time = json.getLong(KEY_TIME);
        // optDouble with no fallback gives NaN when "rating" is absent, so getRating returns NaN
        // in that case.
        rating = (float) json.optDouble(KEY_RATING);
        packageName = json.getString(KEY_PACKAGE);
        downloads = json.getLong(KEY_DOWNLOADS);
        urlDownload = json.optString(KEY_DL_LINK);
        urlThumb = json.getString(KEY_THUMB);
        urlIcon = json.optString(KEY_ICON, "");
        urlPromo = json.optString(KEY_PROMO, "");
        // -1 gives TYPE_RESOURCE, 0 gives TYPE_LOCAL, and any other id gives TYPE_URL, including
        // the default 1. Example: LocalThemeManager passes 0 for this app and -1 for other
        // packages.
        if (id == -1) {
            mType = ResourceType.TYPE_RESOURCE;

        } else if (id == 0) {
            mType = ResourceType.TYPE_LOCAL;
        } else {
            mType = ResourceType.TYPE_URL;

        }
        // Both arrays are required; a missing key throws JSONException from the constructor.
        JSONArray arr = json.getJSONArray(KEY_SCREEN);
        for (int i = 0; i < arr.length(); i++) {
            screenshots.add(arr.getString(i));
        }
        JSONArray cat = json.getJSONArray(KEY_TAGS);
        for (int i = 0; i < cat.length(); i++) {
            tags.add(cat.getString(i));
        }
    }

    public ThemePojo(String json) throws JSONException {
        this(new JSONObject(json));
    }

    public boolean isInstalled() {
        return ThemeUtils.get().isInstalled(packageName);

    }
    public boolean isApplied(String applied){
        // A null applied package never matches.
        if  (applied==null) return false;
        return this.packageName.equals(applied);
    }

    public ResourceType getType() {
        return mType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getDownloads() {
        return downloads;
    }

    public long getTime() {
        return time;
    }


    public String getUrlDownload() {
        return urlDownload;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public List<String> getTag() {
        return tags;
    }

    public String toJSonString() {
        // Returns an empty string if pretty-printing throws.
        String s = "";
        try {
            s = mJson.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return s;

    }


    @Override
    public String toString() {
        // Keeps Object's default text if pretty-printing throws.
        String s = super.toString();
        try {
            s = mJson.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return s;
    }

    public String getUrlPromo() {
        return urlPromo;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public float getRating() {
        return rating;
    }
}
