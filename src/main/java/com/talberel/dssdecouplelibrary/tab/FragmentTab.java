package com.talberel.dssdecouplelibrary.tab;

import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;

/**
 * Package-private fields with getters for only some of them. visible keeps its default of true
 * because neither constructor sets it.
 */
public class FragmentTab {
    /**
     * The instance of the fragment of the tab component.
     */
    Fragment fragment = null;

    /**
     * The title of the tab component.
     */
    String title = null;

    /**
     * The index of the tab component.
     */
    int index;

    /**
     * The text colors of the tab.
     */
    ColorStateList textColors;

    /**
     * The visibility of the tab.
     */
    boolean visible = true;


    /**
     * There is no getter for flags in this class. The four-argument constructor sets it to 0.
     */
    int flags;

    /**
     * Gets the text colors.
     *
     * @return the text colors
     */
    public ColorStateList getTextColors() {
        return textColors;
    }


    /**
     * Gets the fragment.
     *
     * @return the fragment
     */
    public Fragment getFragment() {
        return fragment;
    }


    /**
     * Gets the index.
     *
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Gets the title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Equivalent to the five-argument constructor with flags 0.
     */
    public FragmentTab(Fragment fragment, String title, ColorStateList textColors, int index) {
        this.fragment = fragment;
        this.title = title;
        this.textColors = textColors;
        this.index = index;
        this.flags = 0;
    }

    /**
     * Instantiates a new fragment tab.
     *
     * @param fragment the fragment
     * @param title the title
     * @param textColors the text colors
     */
    public FragmentTab(Fragment fragment, String title, ColorStateList textColors, int index, int flags) {
        this.fragment = fragment;
        this.title = title;
        this.textColors = textColors;
        this.index = index;
        this.flags = flags;
    }
}
