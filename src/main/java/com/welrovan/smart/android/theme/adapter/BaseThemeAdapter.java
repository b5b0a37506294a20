/*
 * Shows a list of themes in a RecyclerView, and leaves building the item view holder and the
 * updatePackages step to subclasses. Header and empty rows share the same empty layout and holder
 * class. ThemeItemViewHolder.onBind fills a row from a ThemePojo and tints it by install state. It
 * marks the row whose theme matches the applied package, which the adapter reads once when it is
 * built. If the remote thumbnail fails, it falls back to the cover bundled inside an installed
 * theme.
 */
package com.welrovan.smart.android.theme.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.smart.android.theme.BaseThemeDetailActivity;
import com.welrovan.smart.android.theme.R;
import com.welrovan.smart.android.theme.image.ThemeAssetUriImpl;
import com.welrovan.smart.android.theme.utils.ThemePojo;
import com.welrovan.smart.android.theme.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three view type ids are the only values onCreateViewHolder accepts; any other value
     * makes it throw.
     */
    public static final int TYPE_ITEM = 0;
    protected static final int TYPE_EMPTY = 1;
    protected static final int TYPE_HEADER = 2;
    /**
     * Opaque ARGB text colours. The install colour is used for installed themes, and the two
     * normal colours are used otherwise.
     */
    protected static final int COLOR_INSTALL = 0xFF009BD3;
    protected static final int COLOR_NORMAL = 0xFF262626;
    protected static final int COLOR_UPDATE = 0xFFFF771D;
    protected static final int COLOR_NORMAL2 = 0xFF575757;
    protected final List<ThemePojo> mItemList = new ArrayList<>();
    protected final Activity mActivity;
    protected final LayoutInflater inflater;
    /**
     * Read once from ThemeUtils when the adapter is built, and passed into every onBind call to
     * decide which row shows the applied marker.
     */
    protected String applied;

    public BaseThemeAdapter(final Activity context) {
        mActivity = context;
        inflater = LayoutInflater.from(mActivity);
        applied = ThemeUtils.get().getThemePackage(mActivity);
    }

    /**
     * The fragment must be attached; otherwise getActivity() returns null and building the
     * inflater fails.
     */
    public BaseThemeAdapter(final Fragment fragment) {
        mActivity = fragment.getActivity();
        inflater = LayoutInflater.from(mActivity);
        applied = ThemeUtils.get().getThemePackage(mActivity);
    }

    /**
     * Replaces the list rather than appending to it, and does not notify the RecyclerView, so the
     * caller must do that. A null list throws.
     */
    public void addItems(final List<ThemePojo> list) {
        mItemList.clear();
        mItemList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecyclerView.ViewHolder res;
        // Header and empty rows are built the same way; only the type id tells them apart.
        if (viewType == TYPE_HEADER) {
            final View view = inflater.inflate(R.layout.adapter_item_empty, parent, false);
            res = new HeaderViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            final View view = inflater.inflate(R.layout.adapter_item_empty, parent, false);
            res = new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            res = onCreateItemViewHolder(parent);
        } else {
            throw new RuntimeException("Invalid view type " + viewType);
        }
        return res;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Subclasses supply the holder for TYPE_ITEM rows.
     */
    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent);

    public static class ThemeItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final ImageView imImage;
        public final ImageView imApplied;
        public final TextView tvDownloads;

        public ThemeItemViewHolder(final View itemView) {
            super(itemView);
            // The item layout must contain all four ids, or these fields hold null and onBind
            // fails.
            tvName = (TextView) itemView.findViewById(R.id.tv_theme_name);
            imImage = (ImageView) itemView.findViewById(R.id.im_theme_thumb);
            imApplied = (ImageView) itemView.findViewById(R.id.im_theme_dl);
            tvDownloads = (TextView) itemView.findViewById(R.id.theme_downloads);
        }

        public void onBind(final Activity mActivity, final ThemePojo model, String applied) {
            tvName.setText(model.getName());
            // Uses the application context so the load is not tied to the activity. The 0.4
            // thumbnail shows a smaller version first, and the empty cover stands in while loading
            // or on error.
            Glide.with(itemView.getContext().getApplicationContext()).load(model.getUrlThumb()).thumbnail(0.4f).placeholder(R.drawable.empty_cover).error(R.drawable.empty_cover).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(final Exception e, final String url, final Target<GlideDrawable> target, final boolean isFirstResource) {
                    // Fall back to the cover bundled with the installed theme
                    if (model.isInstalled()) {
                        Glide.with(itemView.getContext().getApplicationContext()).load(new ThemeAssetUriImpl(model.getPackageName(), "preview/cover")).placeholder(R.drawable.empty_cover).error(R.drawable.empty_cover).into(imImage);
                    }
                    // Returning true marks the failure as handled, so Glide does not apply the
                    // error drawable itself; a theme that is not installed keeps its placeholder.
                    return true;
                }

                @Override
                public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
                    // Returning false lets Glide put the loaded image into imImage as usual.
                    return false;
                }
            }).into(imImage);
            // Only some item layouts include this view; it is shown only for themes that are not
            // installed.
            if (itemView.findViewById(R.id.im_play_store) != null) {
                itemView.findViewById(R.id.im_play_store).setVisibility(model.isInstalled() ? View.GONE : View.VISIBLE);
            }
            // For example, a download count of 1000 is shown as "1000+".
            tvDownloads.setText(model.getDownloads() + "+");
            // INVISIBLE keeps the marker's space, so rows keep the same layout whether or not the
            // theme is applied.
            imApplied.setVisibility(model.isApplied(applied) ? View.VISIBLE : View.INVISIBLE);
            tvName.setTextColor(model.isInstalled() ? COLOR_INSTALL : COLOR_NORMAL);
            tvDownloads.setTextColor(model.isInstalled() ? COLOR_INSTALL : COLOR_NORMAL2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing unless the hosting activity is a BaseThemeDetailActivity.
                    // Each bind replaces the listener, so it always opens the row's current model.
                    if (mActivity instanceof BaseThemeDetailActivity) {
                        ThemeUtils.openThemePage(mActivity, model);
                    }
                }
            });
        }
    }

    public abstract void updatePackages();
}
