package com.talberel.dssdecouplelibrary.tab;

public class TabItem {
    /**
     * The name for the tab.
     */
    String name = null;

    /**
     * The label for the tab.
     */
    String label = null;

    /**
     * The count of the tab.
     */
    int count;

    /**
     * The enabled value of the tab item.
     */
    boolean enabled = true;

    /**
     * The tag for the tab.
     */
    Marker tag = null;

    /**
     * enabled is not a parameter and stays true unless code in this package changes it.
     */
    public TabItem(String name, String label, int count, Marker tag) {
        this.name = name;
        this.label = label;
        this.count = count;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public interface Marker{}
}
