/*
 * Holds the layout numbers of a play screen. Several names read or write the same field: split
 * count, split number, split mode, display mode and windows per page are all one value, and max
 * channel and channel count are another.
 */
package com.android.dahua.dhplaymodule.common;

/**
 * The layout of a play screen: its title, how many windows it has and shows per page, the largest
 * split, and whether the PTZ panel is open.
 */
public class PlayLayoutConfig {
    /**
     * Defaults: empty title, 16 windows, one window per page, and at most 16 channels.
     */
    private String title = "";
    private int windowCount = 16;
    private int windowCountPerPage = 1;
    private int maxChannel = 16;
    private boolean cloudPanelShown;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWindowCount() {
        return windowCount;
    }

    public void setWindowCount(int windowCount) {
        this.windowCount = windowCount;
    }

    public int getWindowCountPerPage() {
        return windowCountPerPage;
    }

    /**
     * getSplitCount and getSplitNumber read the same field as getWindowCountPerPage.
     */
    public int getSplitCount() {
        return windowCountPerPage;
    }

    /** Windows per page (1, 4, 8, 9, 16). */
    public void setSplitCount(int splitCount) {
        // Stored as given; nothing checks it against the listed values.
        this.windowCountPerPage = splitCount;
    }

    public int getSplitNumber() {
        return windowCountPerPage;
    }

    public int getMaxChannel() {
        return maxChannel;
    }

    public void setMaxChannel(int maxChannel) {
        // Also resets the window count, so a setWindowCount made earlier is lost. Calling it after
        // this changes the window count but not maxChannel.
        this.maxChannel = maxChannel;
        this.windowCount = maxChannel;
    }

    public boolean isSingleWindow() {
        // Judged by the total window count, not by windows per page; only a count of exactly 1 is
        // single.
        return windowCount == 1;
    }

    public boolean isCloudPanelShown() {
        return cloudPanelShown;
    }

    public void setCloudPanelShown(boolean cloudPanelShown) {
        this.cloudPanelShown = cloudPanelShown;
    }

    /** Pad playback: windows per page. */
    public void setSplitMode(int splitMode) {
        // Split mode and display mode write the same field, so the last call wins.
        setSplitCount(splitMode);
    }

    /** Pad playback: windows shown at once. */
    public void setDisplayMode(int displayMode) {
        setSplitCount(displayMode);
    }

    public int getChannelCount() {
        // Returns maxChannel, which can differ from getWindowCount after setWindowCount.
        return maxChannel;
    }
}
