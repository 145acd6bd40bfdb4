// Stand-in for the ad service, which is not rebuilt here: it loads no ad and hides the ad layout.
package com.ixlerel.dev6813.app111938;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlerel.dev6813.app111938.ads.AdPlacement;

public class AdLoader {
    public static void loadAd(Activity activity, LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdPlacement placement) {
        loadAd(activity, adLayout);
    }
}
