/*
 * A ViewPager inflated from XML through the two-argument constructor, with one package-visible
 * field that other classes in the package can set.
 */
package com.ixlerel.dev6813.app111938;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {
    // The page item last touched; the viewers reset it when a page is selected.
    Object activeItem;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
