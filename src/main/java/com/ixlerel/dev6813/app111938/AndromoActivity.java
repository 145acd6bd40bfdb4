/*
 * Subclasses answer the abstract hooks, and onCreate reads them in a fixed order. The detail style
 * goes onto the theme first, then the base class is created, then the subclass inflates its
 * layout, and only after that can the toolbar be found and installed. ThemeHelper decides whether
 * Up applies by checking the activity's own class name against the names that activity lists.
 */
package com.ixlerel.dev6813.app111938;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.util.Arrays;

/**
 * Base of every screen: lays out the screen, applies the detail overrides to detail screens and
 * makes the layout's Toolbar the action bar, with Up shown where the parent is reachable.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isDetailActivity();

    /**
     * Read once in onCreate to show or hide the Up arrow on the toolbar.
     */
    protected abstract boolean isParentReachable();

    /**
     * ThemeHelper treats every class named here as having no parent.
     */
    public abstract String[] getParentClassNamesArray();

    public void onDelayedAdLoad() {
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // applyStyle with force true overwrites matching theme attributes; it runs before
            // super.onCreate and setContentView so every view inflated afterwards sees the
            // overrides.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            // Whenever isToolbarEnabled is true, the subclass layout must hold a Toolbar with id
            // toolbar, or there is no action bar for the next line to use.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int resId) {
        // The action bar is null when the toolbar is disabled, and the title is then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resId);
        }
    }

    // Up returns to the screen below, the index that opened this one.
    @Override
    public boolean onSupportNavigateUp() {
        // No parent intent is built; returning true reports the Up press as handled.
        finish();
        return true;
    }

    public static class ThemeHelper {
        // The top-level screens, listed in getParentClassNamesArray, have no parent to go up to.
        public boolean isParentReachable(AndromoActivity activity, String theme) {
            // Returns false only when this activity's own class name appears in the list it
            // returns from getParentClassNamesArray.
            return !Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
        }
    }
}
