/*
 * A RecyclerView adapter for a theme detail screen: row 0 is a header for the current theme and
 * each later row shows one theme from mItemList. The header shows name, download count, rating, an
 * action button and a ViewPager of screenshots fed by PromoPager. A Handler loop swings that pager
 * back and forth every two seconds. The adapter and header share state: itemPos keeps the pager
 * page across rebinds, and disable stops the swinging after the user touches the pager. The header
 * binds only once setTheme has supplied a theme.
 */
package com.welrovan.smart.android.theme.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.smart.android.theme.BaseThemeDetailActivity;
import com.welrovan.smart.android.theme.R;
import com.welrovan.smart.android.theme.image.ThemeAssetUriImpl;
import com.welrovan.smart.android.theme.utils.AppModel;
import com.welrovan.smart.android.theme.utils.LocalThemeManager;
import com.welrovan.smart.android.theme.utils.ThemePojo;
import com.welrovan.smart.android.theme.utils.ThemeUtils;

import java.util.List;

import me.crosswall.lib.coverflow.core.PageItemClickListener;
import me.crosswall.lib.coverflow.core.PagerContainer;

public class DetailsThemesAdapter extends BaseThemeAdapter {

    /**
     * Stays null until setTheme runs, and while null the header row is left unbound.
     */
    private ThemePojo mTheme;
    private AppModel appModel;
    /**
     * Once set it stays true, since nothing here clears it; changed marks that the next header
     * bind must stop the auto-scroll.
     */
    private boolean disable = false;
    private boolean changed = false;
    /**
     * Holds the header pager page. The page listener writes it and onBindViewHolder restores it,
     * so rebinding row 0 does not jump back to the first screenshot.
     */
    int itemPos = 0;

    public DetailsThemesAdapter(Fragment fragment) {
        super(fragment);
    }

    public DetailsThemesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(final int position) {
        // Position 0 is the header even when the item list is empty.
        if (position == 0) {
            return TYPE_HEADER;
        }

        if (mItemList.size() == 0) {
            return TYPE_EMPTY;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per theme; with 3 themes this gives 4 rows, and positions 1
        // to 3 map to list indexes 0 to 2.
        if (mItemList.size() == 0) {
            return 1;
        } else {
            return mItemList.size() + 1;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent) {
        return new ThemeItemViewHolder(
                inflater.inflate(R.layout.adapter_item_theme, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header gets its own layout; every other view type is built by the base class.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.adapter_item_detail, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (position > 0 && viewHolder instanceof ThemeItemViewHolder) {
            ThemeItemViewHolder singleHolder = (ThemeItemViewHolder) viewHolder;
            // Subtract one to skip the header row.
            ThemePojo mThemePojo = mItemList.get(position - 1);
            singleHolder.onBind(mActivity, mThemePojo, applied);
        } else if (position == 0 && viewHolder instanceof HeaderViewHolder && mTheme != null) {
            ((HeaderViewHolder) viewHolder).onBind(this, mTheme, appModel);
            ((HeaderViewHolder) viewHolder).mViewPagerTop.setCurrentItem(itemPos, false);
            // onBind has already set direction from disable, and this sets it to 0 again on the
            // first bind after disable(); clearing changed limits this to one bind.
            if (disable) {
                if (changed) {
                    ((HeaderViewHolder) viewHolder).direction = 0;
                    changed = false;
                }
            }
        }

    }

    /**
     * Rebinds only row 0, so the list rows are not redrawn.
     */
    public void setTheme(ThemePojo theme, AppModel appModel) {
        mTheme = theme;
        this.appModel = appModel;
        notifyItemChanged(0);
    }

    public void disable() {
        // Repeated calls do nothing; only the first one rebinds the header to stop the
        // auto-scroll.
        if (!disable) {
            disable = true;
            changed = true;
            notifyItemChanged(0);
        }
    }

    @Override
    public void updatePackages() {
        // Rebinds every row so the button text and item state reflect the current install state.
        notifyDataSetChanged();
    }

    /**
     * The header is rebound and its pager is set to page p without animation.
     */
    public void setPosition(int p) {
        itemPos = p;
        notifyItemChanged(0);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        private RatingBar ratingBar;

        private TextView tvDownload;

        private TextView tvRating;

        final PagerContainer container;
        ViewPager mViewPagerTop;
        /**
         * Controls the auto-scroll: 0 stops the loop, 1 moves forward and -1 moves backward. It
         * starts at 0, so a callback posted before the first bind does nothing.
         */
        int direction = 0;
        DetailsThemesAdapter adapter;
        /**
         * Kept so the next onBind can remove the old listener before it adds a new one; otherwise
         * listeners would pile up across rebinds.
         */
        ViewPager.OnPageChangeListener pageListener;

        /**
         * Posts to the Looper of the thread that builds the holder.
         */
        Handler mHandler = new Handler();
        /**
         * Ping-pongs across the pages and reposts itself every 2000 ms until direction becomes 0.
         * With 3 pages it goes 0→1→2, flips at 2 and goes to 1→0, then flips again. With 1 page it
         * sets -1, and (0 + -1) % 1 is 0 in Java, so it stays on page 0.
         */
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (direction != 0) {
                    PagerAdapter adapter = mViewPagerTop.getAdapter();
                    int itemCount = adapter.getCount();
                    // An empty pager ends the loop without reposting, until the next attach or
                    // bind.
                    if (itemCount == 0) return;

                    int currentItem = mViewPagerTop.getCurrentItem();
                    if (currentItem >= itemCount - 1) {
                        direction = -1;
                    } else if (currentItem == 0) {
                        direction = 1;
                    }
                    mViewPagerTop.setCurrentItem((currentItem + direction) % itemCount, true);
                    mHandler.postDelayed(mRunnable, 2000);
                }
            }
        };

        public HeaderViewHolder(final View view) {
            super(view);
            // get name
            tvName = (TextView) view.findViewById(R.id.item_theme_name);

            // get download
            tvDownload = (TextView) view.findViewById(R.id.item_theme_downloads);

            // get rating
            tvRating = (TextView) view.findViewById(R.id.item_theme_rating);

            // get rating bar
            ratingBar = (RatingBar) view.findViewById(R.id.item_theme_ratingbar);
            // The cast and index need the bar's progress drawable to be a LayerDrawable with at
            // least three layers.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(COLOR_INSTALL, PorterDuff.Mode.SRC_ATOP);

            container = (PagerContainer) view.findViewById(R.id.pc_themes_detail);
            // Removing before posting keeps at most one callback pending. Detaching cancels it so
            // the pager does not scroll while off screen.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 2000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeCallbacks(mRunnable);
                }
            });

        }

        public void onBind(final DetailsThemesAdapter adapter, final ThemePojo theme, final AppModel appModel) {
            tvName.setText(theme.getName());
            // Zero downloads hides the count; otherwise 500 shows as "500+".
            if (theme.getDownloads() == 0) {
                tvDownload.setVisibility(View.INVISIBLE);
            } else {
                tvDownload.setText(theme.getDownloads() + "+");
            }
            float rating = theme.getRating();
            // Concatenating with "" gives the float's text, so 4.5 becomes "4.5".
            tvRating.setText(rating + "");
            ratingBar.setRating(rating);

            mViewPagerTop = container.getViewPager();
            // The cast requires the hosting context to be a BaseThemeDetailActivity.
            final BaseThemeDetailActivity activity = (BaseThemeDetailActivity) this.itemView.getContext();
            // Each bind installs a fresh PromoPager, which resets the page. This is why the
            // adapter calls setCurrentItem(itemPos) right after onBind.
            mViewPagerTop.setAdapter(new PromoPager(activity, theme));
            mViewPagerTop.setClipChildren(true);
            // Setting the limit to the screenshot count keeps every page instantiated, so swinging
            // across them does not rebuild views.
            mViewPagerTop.setOffscreenPageLimit(mViewPagerTop.getAdapter().getCount());
            mViewPagerTop.removeOnPageChangeListener(pageListener);
            mViewPagerTop.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    adapter.itemPos = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Any touch on the pager container stops the auto-scroll for this adapter.
            container.setPageItemClickListener(new PageItemClickListener() {
                @Override
                public void onTouch() {
                    adapter.disable();
                }
            });


            // get button
            Button btn = (Button) this.itemView.findViewById(R.id.item_btn);
            // Installed with a remote version above the installed version code shows Update;
            // installed and not newer shows Apply; not installed shows Download. Update and
            // Download both open the theme page.
            final boolean needDownload;
            if (theme.isInstalled()) {
                if (theme.getVersion() > ThemeUtils.get().getVersionCode(activity.getApplicationContext(), theme.getPackageName())) {
                    needDownload = true;
                    btn.setText(R.string.btn_update_theme);
                } else {
                    needDownload = false;
                    btn.setText(R.string.btn_apply_theme);
                }
            } else {
                needDownload = true;
                btn.setText(R.string.btn_download_now);
            }

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The launcher check comes first. Without the launcher, the button opens the
                    // launcher page whatever needDownload says.
                    if (!ThemeUtils.get().isLauncherInstalled(activity)) {
                        ThemeUtils.openLauncherPage(activity, appModel);
                    } else {
                        if (needDownload) {
                            ThemeUtils.openThemePage(activity, theme);
                        } else {
                            ThemeUtils.applyTheme(activity);
                        }
                    }
                }
            });

            // A bind after disable() leaves direction at 0, so the loop posted below stops on its
            // first run.
            direction = adapter.disable ? 0 : 1;
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 2000);
        }

    }

    /**
     * Provides one page per screenshot; the count always comes from the list in themePojo.
     */
    static class PromoPager extends PagerAdapter {
        List<String> themes;
        private final LayoutInflater mInflater;
        private ThemePojo themePojo, themeLocal;
        BaseThemeDetailActivity activity;

        PromoPager(final BaseThemeDetailActivity activity, final ThemePojo themePojo) {
            this.activity = activity;
            this.themePojo = themePojo;
            this.themes = themePojo.getScreenshots();
            mInflater = this.activity.getLayoutInflater();
            if (this.themePojo.isInstalled()) {
                // Stays null if the theme is not installed or if no local record is found for the
                // package, and then remote images are used.
                themeLocal = LocalThemeManager.getInstalledThemesByPackage(activity, themePojo.getPackageName());
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View view = mInflater.inflate(R.layout.item_pager_full_item, container, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // Installed themes load the screenshot at the same index from the theme package's
            // assets, so the local screenshot list must have at least as many entries as the
            // remote one.
            if (themePojo.isInstalled() && themeLocal != null) {
                Glide.with(activity.getApplicationContext())
                        .load(new ThemeAssetUriImpl(themePojo.getPackageName(), themeLocal.getScreenshots().get(position)))
                        .placeholder(R.drawable.empty_screen)
                        .into(image);
            } else {
                Glide.with(activity.getApplicationContext())
                        .load(themes.get(position))
                        .placeholder(R.drawable.empty_screen)
                        .into(image);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Passes the tapped page index to the activity.
                    activity.onItemSelected(position);
                }
            });
            // The pager matches pages by identity in isViewFromObject, so the same view must be
            // added and returned.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return themes.size();
        }

    }
}
