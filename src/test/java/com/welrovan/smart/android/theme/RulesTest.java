/*
 * Unit checks of three rules outside the screen: the blur transform on a two-tone bitmap,
 * parseThemesList on a catalog with one broken entry, and the comparator that ranks related
 * themes. The helper theme builds catalog JSON for the last two, and names reduces a list to its
 * theme names for comparison.
 */
package com.welrovan.smart.android.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.welrovan.smart.android.theme.api.RequestServiceImpl;
import com.welrovan.smart.android.theme.image.BlurBitmapTransform;
import com.welrovan.smart.android.theme.utils.ThemePojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void blurMixesASharpEdgeAndKeepsAFlatArea() {
        Context context = RuntimeEnvironment.getApplication();
        // The left half (x 0 to 19) is black and the right half is white, so the only sharp edge
        // runs down the middle.
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                source.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blurred = new BlurBitmapTransform(context)
                .transform(BitmapResource.obtain(source, Glide.get(context).getBitmapPool()), 40, 40).get();
        // At x 20 the row window spans 12 to 28: 8 black and 9 white pixels, so red is 135. Every
        // row is the same, so the column pass leaves it at 135, inside the asserted band.
        int edge = Color.red(blurred.getPixel(20, 20));
        assertTrue("edge " + edge, edge > 60 && edge < 200);
        // At x 2 the window spans 0 to 10, all black, so the pixel stays exactly black, alpha
        // included. The same holds mirrored at x 37 for white.
        assertEquals(Color.BLACK, blurred.getPixel(2, 20));
        assertEquals(Color.WHITE, blurred.getPixel(37, 20));
    }

    @Test
    public void parseThemesListKeepsGoodEntriesAndSkipsABrokenOne() throws Exception {
        JSONArray json = new JSONArray();
        json.put(theme("Caramel", 1));
        // With org.json, putting a null value removes the key, so this entry lacks the field named
        // by ThemePojo.KEY_NAME.
        json.put(theme("Broken", 2).put(ThemePojo.KEY_NAME, null));
        json.put(theme("Mint", 3));
        List<ThemePojo> themes = RequestServiceImpl.get().parseThemesList(json);
        // The broken entry is dropped, and the good ones keep their input order.
        assertEquals(Arrays.asList("Caramel", "Mint"), names(themes));
    }

    @Test
    public void relatedThemesShareMoreTagsFirstThenNewer() throws Exception {
        // mine carries the tags brown and dark. The candidates share 2, 1, 1 and 0 of these tags.
        ThemePojo mine = new ThemePojo(theme("Chocolate", 0, "brown", "dark"));
        List<ThemePojo> themes = new ArrayList<>();
        themes.add(new ThemePojo(theme("Old one tag", 5, "brown")));
        themes.add(new ThemePojo(theme("No tag", 9, "green")));
        themes.add(new ThemePojo(theme("New one tag", 7, "dark", "green")));
        themes.add(new ThemePojo(theme("Two tags", 1, "dark", "brown")));
        Collections.sort(themes, RequestServiceImpl.getRelatedComparator(mine));
        // More shared tags rank first. "New one tag" (time 7) beats "Old one tag" (time 5), since
        // both share one tag and a larger time sorts first.
        assertEquals(Arrays.asList("Two tags", "New one tag", "Old one tag", "No tag"), names(themes));
    }

    private static JSONObject theme(String name, long time, String... tags) throws Exception {
        // The package name is built from time, so each theme made here gets a distinct one as long
        // as the times differ.
        return new JSONObject().put("name", name).put("time", time).put("packageName", "theme." + time)
                .put("downloads", 10).put("urlThumb", "thumb").put("screens", new JSONArray())
                .put("tags", new JSONArray(Arrays.asList(tags)));
    }

    private static List<String> names(List<ThemePojo> themes) {
        List<String> names = new ArrayList<>();
        for (ThemePojo theme : themes) {
            names.add(theme.getName());
        }
        return names;
    }
}
