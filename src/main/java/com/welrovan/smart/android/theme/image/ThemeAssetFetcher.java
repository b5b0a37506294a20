/*
 * A Glide DataFetcher that opens an image stream from another installed package's assets. The
 * ThemeAssetUri host names the package and its query names the asset path. loadData keeps the
 * stream in a field, and cleanup closes it after Glide has read it.
 */
package com.welrovan.smart.android.theme.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThemeAssetFetcher implements DataFetcher<InputStream> {
    private final ThemeAssetUri model;
    private PackageManager manager;
    private InputStream is;

    ThemeAssetFetcher(Context context, ThemeAssetUri model) {
        this.model = model;
        this.manager = context.getPackageManager();
    }

    @Override
    public void cleanup() {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        // Glide keys its cache on the full URI, so the same package and asset share one cache
        // entry.
        return model.getUri().toString();
    }

    /**
     * Tries the path as given, then with ".webp", then with ".jpg", and returns the first one that
     * opens. An unknown package or no matching asset prints or swallows the error and returns null
     * instead of throwing.
     */
    @Override
    public InputStream loadData(Priority priority) throws Exception {
        is = null;
         String packag = model.getUri().getHost();
        try {
            Resources res = manager.getResourcesForApplication(packag);
            String path = model.getUri().getQuery();

            try {
                is = res.getAssets().open(path);
            } catch (FileNotFoundException e) {
                try {
                    is = res.getAssets().open(path + ".webp");
                } catch (FileNotFoundException e1) {
                    try {
                        is = res.getAssets().open(path + ".jpg");
                    } catch (FileNotFoundException e2) {

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }
}
