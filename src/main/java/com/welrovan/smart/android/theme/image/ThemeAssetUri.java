/*
 * Glide model type: a URI whose host names a package and whose query names an asset.
 */
package com.welrovan.smart.android.theme.image;

import android.net.Uri;

public interface ThemeAssetUri {
    Uri getUri();
}
