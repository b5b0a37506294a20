/*
 * Shows the detail screen for one launcher theme, with the theme and a few lifecycle hooks
 * supplied by a subclass. onCreate calls onPreCreate before super.onCreate, then sets the layout,
 * refreshes ThemeUtils and runs init. init wires the header buttons and builds a radial action
 * menu whose entries depend on whether the theme is installed. It then fills a full-screen
 * screenshot pager and a two-column grid, and asks ThemeUtils for related themes through a
 * callback that loads a blurred backdrop, fills the grid and calls onLoaded. Back presses unwind
 * in a fixed order: the full-screen view first, then an open menu, then leaving the screen.
 */
package com.welrovan.smart.android.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrovan.smart.android.theme.adapter.DetailsThemesAdapter;
import com.welrovan.smart.android.theme.image.BlurBitmapTransform;
import com.welrovan.smart.android.theme.image.ThemeAssetUriImpl;
import com.welrovan.smart.android.theme.utils.AppModel;
import com.welrovan.smart.android.theme.utils.LocalThemeManager;
import com.welrovan.smart.android.theme.utils.ThemePojo;
import com.welrovan.smart.android.theme.utils.ThemeUtils;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.util.List;

public abstract class BaseThemeDetailActivity extends Activity {
	/**
	 * Frame that holds the full-screen pager; onBackPressed checks its visibility before anything
	 * else.
	 */
	private View fullView;
	private ViewPager mViewPagerFull;
	private RecyclerView mRecyclerView;
	private DetailsThemesAdapter recyclerAdapter;
	/**
	 * Used by onBackPressed both to build the action string and to restrict the intent to this
	 * package.
	 */
	private String LAUCHER_PACKAGE = ThemeUtils.LAUNCHER_PACKAGE_ ;
	/**
	 * Stays null until showOption runs, which is why onBackPressed checks it for null.
	 */
	private FloatingActionMenu circleMenu;
	/**
	 * The transparent window background lets the dialog layout's own shape show; the positive
	 * button opens the policy page and then dismisses the dialog.
	 */
	private void showAboutDialog() {
		final Dialog dialog = new Dialog(this);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View contentView = getLayoutInflater().inflate(R.layout.dialog_about_theme, null);
		dialog.setContentView(contentView);
		contentView.findViewById(R.id.dialog_positive).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				openWebPage(BaseThemeDetailActivity.this);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Any exception from startActivity, such as no activity being able to handle ACTION_VIEW, is
	 * caught and shown as a toast instead of crashing.
	 */
	public static void openWebPage(Activity ac) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/theme-privacy-policy/"));
            ac.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ac, "No application found to open", Toast.LENGTH_SHORT).show();
        } 
    }
	/**
	 * Must return the theme to display; a null return makes init show a toast and finish the
	 * activity.
	 */
	protected abstract ThemePojo getThemeModel();
	/**
	 * Runs before super.onCreate, so no layout or views exist yet.
	 */
	protected abstract void onPreCreate(Bundle savedInstanceState);
	/**
	 * Called from the related-themes callback, after the grid has been given its items and theme.
	 */
	protected abstract void onLoaded();
	protected void init(){
		final ThemePojo model = getThemeModel();
		if(model == null){
			Toast.makeText(getApplicationContext(), "Error Occured", Toast.LENGTH_SHORT).show();
			finish();
			return ;
		}
		((TextView)findViewById(R.id.title_detail)).setText(R.string.theme_name);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				onBackPressed();
			}
		});
		// The flag is fixed at true, so the info button is shown and the back button is hidden,
		// although the back button keeps its listener.
		final boolean ran = true;
		findViewById(R.id.btn_info).setVisibility(ran ?  View.VISIBLE : View.GONE);
		findViewById(R.id.btn_back).setVisibility(ran ? View.GONE : View.VISIBLE);
		findViewById(R.id.btn_info).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				showAboutDialog();
			}
		});
		showOption(model);
		fullView = findViewById(R.id.frame_fullview);
		mViewPagerFull = (ViewPager) findViewById(R.id.vp_themes_detail);
		final ImageView image = (ImageView)findViewById(R.id.image_blur);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		mViewPagerFull.setAdapter(new PromoPager(this, model));
		// The full-screen view starts hidden; onItemSelected is what reveals it.
		fullView.setVisibility(View.INVISIBLE);
		GridLayoutManager mLayoutMgr = new GridLayoutManager(this, 2);
		mRecyclerView.setLayoutManager(mLayoutMgr);
		// Items of TYPE_ITEM take one of the two columns, and every other view type spans both.
		// For example, two items followed by a header lay out as one row of two cells, then a
		// full-width header row.
		mLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override public int getSpanSize(int position) {
				return recyclerAdapter.getItemViewType(position) == DetailsThemesAdapter.TYPE_ITEM ? 1	: 2;
			}
		});
		recyclerAdapter = new DetailsThemesAdapter(this);
		mRecyclerView.setAdapter(recyclerAdapter);
		
		ThemeUtils.get().getRelatedTheme(this, model, new ThemeUtils.ThemesReader() {
			@Override
			public void onThemes(AppModel app, final List<ThemePojo> list) {
					LAUCHER_PACKAGE  =  app.getPackageName() ; 
					LAUCHER_PACKAGE  =  ThemeUtils.LAUNCHER_PACKAGE_ ;
					// Both branches read the first screenshot, so the model must have at least
					// one. Installed themes load it from the theme package through
					// ThemeAssetUriImpl, while others hand Glide the screenshot string directly.
					// In both cases the bitmap is blurred into the backdrop.
					if (model.isInstalled()) {
						Glide.with(BaseThemeDetailActivity.this).load(new ThemeAssetUriImpl(model.getPackageName(), model.getScreenshots().get(0))) 
								.asBitmap().transform(new BlurBitmapTransform(getApplicationContext())).into(image);
					} else {
						Glide.with(BaseThemeDetailActivity.this).load(model.getScreenshots().get(0)).asBitmap()
								.transform(new BlurBitmapTransform(getApplicationContext())).into(image);
					}
					// Items are added before setTheme, and onLoaded runs only after both.
					recyclerAdapter.addItems(list);
					recyclerAdapter.setTheme(model,app);
					onLoaded();
			}
		});
		
	}
	protected void onCreate(Bundle savedInstanceState) {
		onPreCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_details);
		// ThemeUtils is refreshed with the application context before init makes its queries.
		ThemeUtils.get().update(getApplicationContext());
		init();
	}
	/**
	 * Looks up the platform "status_bar_height" dimension by name. It returns 0 below KitKat or
	 * when the lookup yields no resource id.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int resId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resId > 0) {
				result = getResources().getDimensionPixelSize(resId);
			}
		}
		return result;
	}
	/**
	 * Installed themes get remove, rate and share spread over 95 to 150 degrees using
	 * action_menu_radius_. Other themes get only rate and share, over 100 to 145 degrees, using
	 * action_menu_radius. One builder is reused, and each build call wraps whichever icon was set
	 * just before it.
	 */
	private void showOption(final ThemePojo model) {
		final View overlay = findViewById(R.id.overlay);
		ImageView iconRemove = new ImageView(this);
		ImageView iconRate = new ImageView(this);
		ImageView iconShare = new ImageView(this);
		iconRemove.setImageResource(R.drawable.ic_theme_delete);
		iconRate.setImageResource(R.drawable.ic_theme_rateus);
		iconShare.setImageResource(R.drawable.ic_theme_share);
		// Converts 5dp to pixels; at a density of 2.0 this gives 10px of padding on every side.
		int padding = dip2px(this, 5.0f);
		iconRemove.setPadding(padding, padding, padding, padding);
		iconRate.setPadding(padding, padding, padding, padding);
		iconShare.setPadding(padding, padding, padding, padding);
		SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT , FrameLayout.LayoutParams.WRAP_CONTENT);
		iconRemove.setLayoutParams(tvParams);
		iconRate.setLayoutParams(tvParams);
		iconShare.setLayoutParams(tvParams);
		if (model.isInstalled()) {
			circleMenu = new FloatingActionMenu.Builder(this).setStartAngle(95).setEndAngle(150)
					.setRadius(getResources().getDimensionPixelSize(R.dimen.action_menu_radius_))
					.addSubActionView(rLSubBuilder.setContentView(iconRemove).build())
					.addSubActionView(rLSubBuilder.setContentView(iconRate).build())
					.addSubActionView(rLSubBuilder.setContentView(iconShare).build())
					.attachTo(findViewById(R.id.btn_more)).build();
		} else {
			circleMenu = new FloatingActionMenu.Builder(this).setStartAngle(100).setEndAngle(145)
					.setRadius(getResources().getDimensionPixelSize(R.dimen.action_menu_radius))
					.addSubActionView(rLSubBuilder.setContentView(iconRate).build())
					.addSubActionView(rLSubBuilder.setContentView(iconShare).build())
					.attachTo(findViewById(R.id.btn_more)).build();
		}
		// Opening and closing the menu drive the overlay animation in toggle.
		circleMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
			@Override public void onMenuOpened(FloatingActionMenu menu) {
				toggle(true);
			}
			@Override public void onMenuClosed(FloatingActionMenu menu) {
				toggle(false);
			}
		});
		// Tapping the overlay behind the menu closes the menu with animation.
		overlay.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				circleMenu.close(true);
			}
		});
		// Each action closes the menu before handing off to ThemeUtils, so the menu is not left
		// open behind whatever screen follows.
		iconRemove.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				circleMenu.close(true);
				ThemeUtils.uninstall(BaseThemeDetailActivity.this,model.getPackageName());
			}
		});
		iconShare.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				circleMenu.close(true);
				ThemeUtils.shareLauncherTheme(BaseThemeDetailActivity.this,model.getPackageName(), model.getName());
			}
		});
		iconRate.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				circleMenu.close(true);
				ThemeUtils.openMarketPackage(BaseThemeDetailActivity.this,model.getPackageName());
			}
		});
	}
	/**
	 * Stops the grid's auto-scroll, jumps the pager straight to the chosen page without smooth
	 * scrolling, then shows the full view in fullscreen mode.
	 */
	public void onItemSelected(int position) {
		disableAutoScroll();
		mViewPagerFull.setCurrentItem(position, false);
		fullView.setVisibility(View.VISIBLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	public void onHideItemSelected() {
		// Copies the pager's current page back to the grid adapter, so the grid reflects the last
		// screenshot viewed.
		recyclerAdapter.setPosition(mViewPagerFull.getCurrentItem());
		fullView.setVisibility(View.INVISIBLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	@Override public void onBackPressed() {
		if (fullView.getVisibility() == View.VISIBLE) {
			onHideItemSelected();
		} else if (circleMenu != null && circleMenu.isOpen()) {
			circleMenu.close(true);
		}  else  {
			// Only runs when the activity was started with a "FROM" extra and the launcher is
			// installed. The action is the package name plus ".intent.action.VIEW_THEME", sent
			// with CLEAR_TOP. Any failure is ignored, and the activity still closes through
			// super.onBackPressed.
			if(getIntent().hasExtra("FROM") && ThemeUtils.get().isLauncherInstalled(BaseThemeDetailActivity.this)){
				try {
					Intent in = new Intent(LAUCHER_PACKAGE + ".intent.action.VIEW_THEME" );
					in.putExtra("from_theme", true);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.setPackage(LAUCHER_PACKAGE);
					startActivity(in);
				} catch (Exception e) {
				}	
			}
			super.onBackPressed();
		}
	}
	public void disableAutoScroll() {
		recyclerAdapter.disable();
	}
	@SuppressLint("NewApi") private void toggle(final boolean in) {
		// Before Lollipop the overlay only fades its alpha; on closing, it is set to GONE after
		// the fade so it stops catching touches.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			if (in) {
				findViewById(R.id.overlay).setVisibility(View.VISIBLE);
				ObjectAnimator.ofFloat(findViewById(R.id.overlay), "alpha", 0f, 1f).start();
			} else {
				Animator animator = ObjectAnimator.ofFloat(findViewById(R.id.overlay), "alpha", 1f, 0f);
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						findViewById(R.id.overlay).setVisibility(View.GONE);
					}
				});
				animator.start();
			}
		} else {
			final View btn = findViewById(R.id.btn_more);
			final View layoutContent = findViewById(R.id.content);
			final View layoutMain = findViewById(R.id.main);
			final View layoutButtons = findViewById(R.id.overlay);
			if (in) {
				// The reveal is centred at the content's right edge minus the button width, at the
				// content's top. The end radius is the diagonal of the main layout, for example
				// about 2202 for a 1080 by 1920 view, so the circle covers the whole screen.
				int cx = layoutContent.getRight() - btn.getWidth();
				int cy = layoutContent.getTop();
				int initialRadius = 0;
				int endRadius = (int) Math.hypot(layoutMain.getWidth(), layoutMain.getHeight());
				Animator anim = ViewAnimationUtils.createCircularReveal(layoutButtons, cx, cy, initialRadius, endRadius);
				// Visibility is set before the animation starts so the growing circle is actually
				// drawn.
				layoutButtons.setVisibility(View.VISIBLE);
				anim.start();
			} else {
				int cx = layoutButtons.getRight() - btn.getWidth();
				int cy = layoutButtons.getTop();
				// Closing shrinks the circle from the larger side of the content down to 0, and
				// the overlay is hidden only once the animation ends.
				int initialRadius = Math.max(layoutContent.getWidth(), layoutContent.getHeight());
				int endRadius = 0;
				Animator anim = ViewAnimationUtils.createCircularReveal(layoutButtons, cx, cy, initialRadius,endRadius);
				anim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						layoutButtons.setVisibility(View.GONE);
					}
				});
				anim.start();
			}
		}
	}
	/**
	 * Pager of full-size screenshots. As a static nested class it keeps its own reference to the
	 * activity for loading images and closing the full view.
	 */
	private static class PromoPager extends PagerAdapter {
		BaseThemeDetailActivity activity;
		private ThemePojo themePojo;
		private List<String> themes;
		private final LayoutInflater mInflater;
		private ThemePojo themeLocal;
		PromoPager(BaseThemeDetailActivity activity, ThemePojo themePojo) {
			this.activity = activity;
			this.themePojo = themePojo;
			themes = themePojo.getScreenshots();
			mInflater = activity.getLayoutInflater();
			// For installed themes, screenshots from the locally installed record replace the
			// model's list; if no record is found, the model's list is kept.
			if (this.themePojo.isInstalled()) {
				themeLocal = LocalThemeManager.getInstalledThemesByPackage(activity, themePojo.getPackageName());
				if (themeLocal != null) {
					themes = themeLocal.getScreenshots();
				}
			}
		}

		@Override public Object instantiateItem(ViewGroup container, int position) {
			final View view = mInflater.inflate(R.layout.item_pager_full_item, container, false);
			final ImageView image = (ImageView)view.findViewById(R.id.image);
			// Asset loading is used only when a local record was found, which matches the list
			// chosen in the constructor; otherwise the entry is loaded directly, with a 0.4
			// thumbnail shown first.
			if (themePojo.isInstalled() && themeLocal != null) {
				Glide.with(activity.getApplicationContext()).load(new ThemeAssetUriImpl(themePojo.getPackageName(), themes.get(position)))
							.placeholder(R.drawable.empty_screen).error(R.drawable.empty_screen).into(image);
			} else {
				Glide.with(activity.getApplicationContext()).load(themes.get(position))
							.thumbnail(0.4f).placeholder(R.drawable.empty_screen)
							.error(R.drawable.empty_screen).into(image);
			}	
			// Tapping any page closes the full-screen view.
			view.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					activity.onHideItemSelected();
				}
			});
			// The inflated view is both added to the container and returned as the page key, which
			// isViewFromObject then matches by identity.
			container.addView(view);
			return view;
		}
		@Override public void destroyItem(ViewGroup container, int position, Object o) {
			container.removeView((View) o);
		}
		@Override public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}
		@Override public int getCount() {
			return themes.size();
		}
	}
	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel; for example, 5dp
	 * at a density of 1.5 gives 7.5 + 0.5 = 8.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
