package com.talberel.dssdecouplelibrary.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Map;

/**
 * Plain holder for one tab's settings. Fields are set only by the constructors, and there are no
 * setters, so a config does not change after it is built.
 */
public class TabConfig {
    /**
     * The id of the tab.
     */
    private String id = null;

    /**
     * The instance of the fragment of the tab component.
     */
    private Fragment fragment = null;

    /**
     * The title of the tab component.
     */
    private String title = null;

    /**
     * The extra data of the tab.
     */
    private Map<String, Integer> extras = null;

    /**
     * The index of the tab component.
     */
    private int index;

    /**
     * The text colors of the tab.
     */
    private ColorStateList textColors;

    private String label;

    private List<String> keys;

    private String path;

    /**
     * The visibility of the tab.
     */
    private boolean visible = true;

    /**
     * The callback of the tab item for initialization.
     */
    private Initializer initializer = null;

    /**
     * Gets the text colors.
     * 
     * @return the text colors
     */
    public ColorStateList getTextColors() {
        return textColors;
    }

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public String getId() {
        return id;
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
     * Gets the extras.
     * 
     * @return the extras
     */
    public Map<String, Integer> getExtras() {
        return extras;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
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
     * Gets the initializer.
     * 
     * @return the initializer
     */
    public Initializer getInitializer() {
        return initializer;
    }

    public List<String> getKeys(){
        return keys;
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
     * Gets the visible.
     * 
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * This constructor never assigns visible, so the tab stays visible (true). The raw extras map
     * is stored unchecked as Map<String, Integer>; a non-Integer value fails only when an entry is
     * read with that type.
     */
    public TabConfig(String id, Fragment fragment, String title,
            Map extras, int index, ColorStateList textColors, String label,
            List<String> keys, String path, Initializer initializer) {
        this.id = id;
        this.fragment = fragment;
        this.title = title;
        // References are stored as given, not copied, so later changes the caller makes to the map
        // or list show through getExtras and getKeys.
        this.extras = extras;
        this.index = index;
        this.textColors = textColors;
        this.label = label;
        this.keys = keys;
        this.path = path;
        this.initializer = initializer;
    }

    /**
     * Instantiates a new tab config.
     * 
     * @param id the id
     * @param fragment the fragment
     * @param title the title
     * @param extras the extras
     * @param textColors the text colors
     * @param visible the visible
     */
    public TabConfig(String id, Fragment fragment, String title,
            Map extras, int index, ColorStateList textColors, String label, List<String> keys, String path,
            boolean visible, Initializer initializer) {
        // Same as the other constructor except that visible is taken from the caller instead of
        // defaulting to true.
        this.id = id;
        this.fragment = fragment;
        this.title = title;
        this.extras = extras;
        this.index = index;
        this.textColors = textColors;
        this.label = label;
        this.keys = keys;
        this.path = path;
        this.initializer = initializer;
        this.visible = visible;
    }

    /**
     * The callback to initialize a {@code TabConfig}.
     * 
     */
    public interface Initializer {

        /**
         * Initializes the tab item.
         * 
         * @param context the context for the item
         */
        void initialize(Context context);
    }
}
