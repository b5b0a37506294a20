package com.welrovan.smart.android.theme.image;

import android.net.Uri;

public class ThemeAssetUriImpl implements ThemeAssetUri {
    final Uri uri;

    public ThemeAssetUriImpl(String packageName, String asset) {
        // the package goes in the host, the asset path in the query
        uri = Uri.parse("cmm_theme_resource://" + packageName + "?" + asset);
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
