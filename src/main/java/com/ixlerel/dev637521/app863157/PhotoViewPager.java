/*
 * A ViewPager with one package-visible field, activeItem, that other classes of the package read
 * and write; the two-argument constructor lets it be inflated from a layout.
 */
package com.ixlerel.dev637521.app863157;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager, holding the page view that is active; a page change clears it.
 */
public class PhotoViewPager extends ViewPager {

    View activeItem;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
