/*
 * An immutable value object: the five fields are set once in the constructor and read only through
 * getters. It is Serializable, so it can travel as a broadcast extra.
 */
package support.event;

import java.io.Serializable;

/**
 * The badge request carried by the MAIN_TAB_POINT_SHOW broadcast: which bottom tab, the tip text
 * (empty hides the tip), its text size in pixels (0 keeps the layout's), whether the tip stays
 * shown when the tab is opened, and whether the group-message dot is held back meanwhile.
 */
public class MainPointEvent implements Serializable {
    private int tabIndex;
    private String text;
    private float textSize;
    private boolean shown;
    private boolean blocked;

    /**
     * Arguments follow the field order (tab, text, size, shown, blocked); the two booleans side by
     * side are easy to swap.
     */
    public MainPointEvent(int tabIndex, String text, float textSize, boolean shown, boolean blocked) {
        this.tabIndex = tabIndex;
        this.text = text;
        this.textSize = textSize;
        this.shown = shown;
        this.blocked = blocked;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
