/*
 * Packs list-selection options into one int of bit flags that callers combine with |, and answers
 * each option by masking its bit. Single and multiple selection share bit 0x01: SINGLE_SELECT_MODE
 * is the value zero, so it only means that bit is clear. For example, mode 0x31 reports multiple
 * selection, the favorites-right filter and select-once, and no other option.
 */
package com.mm.dss.groupTree;

public class AdapterMode {
    /**
     * 单选模式
     */
    public final static int SINGLE_SELECT_MODE = 0x00;

    /**
     * 多选模式
     */
    public final static int MULTIPLE_SELECT_MODE = 0x01;

    /**
     * 禁用掉线通道模式
     */
    public final static int DISABLE_OFFLINE_NODE_MODE = 0x02;


    /**
     * 禁用无权限的回看的模式
     */
    public final static int DISABLE_NO_PLAY_BACK_RIGHT_NODE_MODE = 0x08;

    /**
     * 禁用无权限的预览的模式
     */
    public final static int DISABLE_NO_LIVE_PREVIEW_RIGHT_NODE_MODE = 0x04;


    /**
     * 禁用无权限收藏的模式
     */
    public final static int DISABLE_NO_FAVORITES_RIGHT_NODE_MODE = 0x10;
    
    /**
     * 收藏的通道每次只可以选一个的模式
     */
    public final static int FAVORITES_SELECTONCE_NODE_MODE = 0x20;

    private int mode;

    public AdapterMode(){
        mode = SINGLE_SELECT_MODE;
    }

    /**
     * Any int is accepted as is; bits with no constant are kept but no check reads them.
     */
    public AdapterMode(int adapterMode){
        mode = adapterMode;
    }

    /**
     * True whenever bit 0x01 is clear, whatever other bits are set: 0x08 counts as single select.
     */
    public boolean isSingleSelected(){
        return (mode & MULTIPLE_SELECT_MODE) == SINGLE_SELECT_MODE;
    }

    public boolean isMultipleSelected(){
        return (mode & MULTIPLE_SELECT_MODE) == MULTIPLE_SELECT_MODE;
    }

    public boolean isDisableOfflineNode(){
        return (mode & DISABLE_OFFLINE_NODE_MODE) == DISABLE_OFFLINE_NODE_MODE;
    }

    public boolean isDisableNoLivePreviewRightNode(){
        return (mode & DISABLE_NO_LIVE_PREVIEW_RIGHT_NODE_MODE) == DISABLE_NO_LIVE_PREVIEW_RIGHT_NODE_MODE;
    }

    public boolean isDisableNoPlayBackRightNode(){
        return (mode & DISABLE_NO_PLAY_BACK_RIGHT_NODE_MODE) == DISABLE_NO_PLAY_BACK_RIGHT_NODE_MODE;
    }
    
    public boolean isDisableNoFavoritesRightNode(){
    	return (mode & DISABLE_NO_FAVORITES_RIGHT_NODE_MODE) == DISABLE_NO_FAVORITES_RIGHT_NODE_MODE;
    }
    
    public boolean isFavoriteNodeSelectOnce(){
    	return (mode & FAVORITES_SELECTONCE_NODE_MODE) == FAVORITES_SELECTONCE_NODE_MODE;
    }
}
