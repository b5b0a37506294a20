/*
 * Hooks theme assets into Glide. At setup it registers a loader factory so that ThemeAssetUri
 * models load as InputStreams, and it leaves the builder options untouched.
 */
package com.welrovan.smart.android.theme.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

// named in the manifest's meta-data, so that Glide loads ThemeAssetUri through ThemeAssetModelLoaderFactory
public class ThemeGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(ThemeAssetUri.class, InputStream.class, new ThemeAssetModelLoaderFactory(context));
    }
}
