/*
 * Supplies the theme-detail base screen with this app's own theme and manages the ad_loading
 * indicator around that load. getThemeModel shows the indicator, and onLoaded or a result for
 * request code 66 hides it again.
 */
package com.welrovan.smart.chocolate.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrovan.smart.android.theme.BaseThemeDetailActivity;
import com.welrovan.smart.android.theme.utils.LocalThemeManager;
import com.welrovan.smart.android.theme.utils.ThemePojo;

public class MainActivity extends BaseThemeDetailActivity  {
    private View loading;

    @Override
    protected void onPreCreate(Bundle saBundle) {
    }

    @Override
    protected void onLoaded() {
        loading = findViewById(R.id.ad_loading);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected ThemePojo getThemeModel() {
        // INVISIBLE rather than GONE keeps the back button's space in the layout.
        findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
        loading = findViewById(R.id.ad_loading);
        loading.setVisibility(View.VISIBLE);
        ThemePojo s = null;
        try {
            // Any exception from the lookup is swallowed, so the base class receives null when
            // loading fails.
            s = LocalThemeManager.getMyTheme(getApplicationContext());
        } catch (Exception e) {
        }
        return s;
    }

    @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only this request code clears the indicator; other results go to the base handler alone.
        if (requestCode == 66){
            loading = findViewById(R.id.ad_loading);
            loading.setVisibility(View.GONE);
        }

    }

    @Override
     protected void onDestroy() {
        super.onDestroy();

    }


}
