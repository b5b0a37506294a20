package com.welrovan.smart.android.theme.image;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

/**
 * Glide factory that builds ThemeAssetModelLoader instances for ThemeAssetUri models, so images
 * can be loaded from other packages' assets.
 */
public class ThemeAssetModelLoaderFactory implements ModelLoaderFactory<ThemeAssetUri, InputStream> {
    private Context context;

    public ThemeAssetModelLoaderFactory(Context context) {
        this.context = context;
    }

    /**
     * The factory holds nothing that needs releasing.
     */
    @Override
    public void teardown() {

    }

    @Override
    public ModelLoader<ThemeAssetUri, InputStream> build(Context context, GenericLoaderFactory factories) {
        // Uses the context given to the constructor, not the one Glide passes in.
        return new ThemeAssetModelLoader(this.context);
    }
}
