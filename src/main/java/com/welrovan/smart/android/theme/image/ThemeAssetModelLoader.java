/*
 * Glide model loader that makes a new ThemeAssetFetcher for each ThemeAssetUri. Width and height
 * are ignored because the fetcher streams the asset as stored.
 */
package com.welrovan.smart.android.theme.image;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

public final class ThemeAssetModelLoader implements ModelLoader<ThemeAssetUri, InputStream> {
    private Context context;

    ThemeAssetModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(ThemeAssetUri model, int width, int height) {
        return new ThemeAssetFetcher(context, model);
    }
}
