/*
 * Screen tests of what MainActivity shows from the catalog. They cover the own theme's header
 * figures and screenshots, the blurred background, the related cards' order, and their recovery
 * from a cache when the server is down or the network is off. They also cover the empty grid when
 * there is neither server nor cache. Each test launches through ScreenTestBase, which waits until
 * the header button has text.
 */
package com.welrovan.smart.chocolate.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.welrovan.smart.android.theme.utils.ThemeUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DetailScreenTest extends ScreenTestBase {

    @Test
    public void opensTheOwnThemeWithTheCatalogsFigures() throws Exception {
        MainActivity activity = launchWithServer();
        assertEquals("Chocolate", text(activity.getWindow().getDecorView(), R.id.title_detail));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading).getVisibility());
        View header = header(activity);
        assertEquals("Chocolate", text(header, R.id.item_theme_name));
        // The header shows the catalog's figures already formatted for display, such as "5000+"
        // downloads and a 4.5 rating.
        assertEquals("5000+", text(header, R.id.item_theme_downloads));
        assertEquals("4.5", text(header, R.id.item_theme_rating));
        assertEquals(4.5f, ((RatingBar) header.findViewById(R.id.item_theme_ratingbar)).getRating(), 0.01);
        assertEquals("Apply", text(header, R.id.item_btn));
        ViewPager screens = ((PagerContainer) header.findViewById(R.id.pc_themes_detail)).getViewPager();
        assertEquals(3, screens.getAdapter().getCount());
        final ImageView blur = activity.findViewById(R.id.image_blur);
        // The blurred background arrives through Glide, so the test idles until a drawable is set.
        idleUntil(() -> blur.getDrawable() != null);
        assertNotNull(blur.getDrawable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the screenshot pager sits on item 1. It stays there for two more
        // seconds after the activity is destroyed.
        assertEquals(1, screens.getCurrentItem());
        controller.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, screens.getCurrentItem());
    }

    @Test
    public void relatedThemesComeInOrderAndFromTheCacheWhenTheServerFailsOrTheNetworkIsDown() throws Exception {
        List<String> related = Arrays.asList("Coffee", "Cocoa", "Caramel", "Vanilla", "Mint");
        MainActivity activity = launchWithServer();
        assertEquals(related, names(activity));
        assertEquals("3000+", text(cards(activity).get(0), R.id.theme_downloads));
        // The server is stopped and the field nulled, so the @After hook does not shut it down
        // twice. The next launch gets the same five names without it.
        server.shutdown();
        server = null;
        assertEquals(related, names(launch(new Intent())));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the related list still comes back the same.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The launcher lookup is cleared again, so this launch does not reuse what the earlier
        // launches stored. With no launcher installed, the button leads to its store page.
        ThemeUtils.LAUNCHER_PACKAGE_ = null;
        activity = launch(new Intent());
        assertEquals(related, names(activity));
        header(activity).findViewById(R.id.item_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("market://details?id=" + LAUNCHER, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNeitherServerNorCacheTheGridIsEmpty() {
        // With no server and nothing stored by an earlier launch, only the header is in the grid.
        // The downloads field is INVISIBLE and the button still reads Apply.
        MainActivity activity = launch(new Intent());
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        assertEquals("Apply", text(header(activity), R.id.item_btn));
        assertEquals(View.INVISIBLE, header(activity).findViewById(R.id.item_theme_downloads).getVisibility());
        assertTrue(names(activity).isEmpty());
    }
}
