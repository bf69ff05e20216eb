/*
 * Each gesture callback turns view coordinates into player calls on the player's selected channel.
 * Bind a player and set the layout size first, because every call uses the stored width and height
 * and does nothing while no player is bound. Drags and zooms act only after a region is chosen.
 */
package com.android.dahua.dhplaycomponent;

/**
 * Fisheye gestures of the selected window: keeps the mounting and correction modes and the
 * layout size, and passes drags, clicks and zooms to the player.
 */
public class FisheyeController {
    /**
     * May be null; every player call below checks it first.
     */
    private PlayerProxy player;
    private int mountMode;
    private int calibrateMode;
    private int width;
    private int height;
    private boolean portrait;
    /**
     * -1 means no region is chosen, so drags and zooms are ignored. A click on a point the player
     * accepts sets 0, updateRegion sets any value, and reset returns it to -1.
     */
    private int regionIndex = -1;
    private int moveStartX;
    private int moveStartY;
    private float scale = 1.0f;
    /**
     * Buffer of four x/y pairs handed to the player's drag and move calls on every gesture.
     */
    private final int[][] region = new int[4][2];

    public void bindPlayer(PlayerProxy player) {
        this.player = player;
    }

    /**
     * Stores the layout size used by the click, drag and zoom calls; the portrait flag is only
     * stored.
     */
    public void setLayoutSize(int width, int height, boolean portrait) {
        this.width = width;
        this.height = height;
        this.portrait = portrait;
    }

    /** The fisheye view's size (height first); the flag limits the wide view and is not used here. */
    public void setWindowSize(int height, int width, boolean wideViewLimit) {
        this.width = width;
        this.height = height;
    }

    public void setMountAndCalibrate(int mountMode, int calibrateMode) {
        this.mountMode = mountMode;
        this.calibrateMode = calibrateMode;
    }

    public void updateRegion(int regionIndex, int winIndex) {
        // Stores the region index; the window index is not kept.
        this.regionIndex = regionIndex;
    }

    public void refreshView() {
        if (player != null) {
            // Sends the stored mounting and correction modes for the player's selected channel.
            player.fishEyeSetOptInfo(player.getSelectedChannel(), mountMode, calibrateMode);
        }
    }

    public void reset() {
        regionIndex = -1;
        scale = 1.0f;
    }

    public void onUserClick(int x, int y) {
        // fishEyeCheckPoint tests the point against the stored size; only a true answer selects
        // region 0.
        if (player != null && player.fishEyeCheckPoint(width, height, x, y)) {
            regionIndex = 0;
        }
    }

    public void onMoveBegin(int x, int y) {
        // This is the anchor for every later drag offset in the same gesture.
        moveStartX = x;
        moveStartY = y;
    }

    public void onMoving(int x, int y) {
        if (player != null && regionIndex >= 0) {
            // Offsets are measured from the move start, not from the last move. For example, a
            // start at (100, 50) and a finger at (130, 40) send (30, -10); a later position of
            // (140, 45) sends (40, -5).
            player.fishEyeDragPic(player.getSelectedChannel(), x - moveStartX, y - moveStartY, width, region);
        }
    }

    public void onMoveEnd(int x, int y) {
        // The end of a drag is treated as one last move to its final point.
        onMoving(x, y);
    }

    public void onZoom(float scale) {
        // The scale is stored even when no player or region is set.
        this.scale = scale;
        if (player != null && regionIndex >= 0) {
            // The player takes the scale in hundredths, cut toward zero: 1.5 becomes 150 and 1.234
            // becomes 123.
            player.fishEyeMove(player.getSelectedChannel(), (int) (scale * 100), regionIndex, width, region);
        }
    }
}
