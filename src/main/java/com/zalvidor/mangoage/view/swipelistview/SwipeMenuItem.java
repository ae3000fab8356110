/*
 * Holds values filled in by a SwipeMenuCreator and read once by SwipeMenuLayout when it builds the
 * row's buttons; nothing checks them.
 */
package com.zalvidor.mangoage.view.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in pixels and title text.
 */
public class SwipeMenuItem {
    private final Context context;
    /**
     * May stay null; SwipeMenuLayout then leaves the button's default background.
     */
    private Drawable background;
    /**
     * Defaults to 0, which gives the button no space and adds nothing to the menu width used for
     * opening.
     */
    private int width;
    private String title;
    private int titleSize = 16;
    /**
     * Opaque white, as an ARGB int.
     */
    private int titleColor = 0xFFFFFFFF;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
