/*
 * String keys shared by the organisation tree screen and its adapter. Tree type names are passed
 * under TREETYPE. Attribute keys are stored on DataInfo nodes with setExtandAttributeValue. Result
 * extras are read by the caller of the screen.
 */
package com.mm.dss.devicetree.organizecommon;

/**
 * Names of the middle-version organisation tree: its types (the same view-type names as the current
 * group tree) and the keys of the attributes it keeps on the tree's nodes and in its result.
 */
public class OrganizeConstant {
    /** Tree types. */
    public static final String ALARMTYPE = "ALARMTYPE";
    /**
     * OrganizTreeActivity makes a tapped channel the result for SINGLEPREVIEWTYPE, PLAYBACK and
     * MAPTYPE. All other types check channels instead, and FAVORITETYPE never shows the 16-channel
     * warning.
     */
    public static final String SINGLEPREVIEWTYPE = "SINGLEPREVIEWTYPE";
    public static final String MAPTYPE = "MAPTYPE";
    public static final String PLAYBACK = "PLAYBACK";
    public static final String FAVORITETYPE = "FAVORITETYPE";

    /** Node attributes: checked state (Boolean), 0 on the root rows (Integer), path of the parent (String), favourite folder name (String). */
    public static final String ISCHECKED = "ISCHECKED";
    public static final String ROOTNODEMAKE = "ROOTNODEMAKE";
    /**
     * Set to "" on roots and to the parent's full slash-joined path on children, so each node
     * carries where it sits.
     */
    public static final String PARENTADDRESSSTR = "PARENTADDRESSSTR";
    public static final String FAVROTENAME = "FAVROTENAME";

    /** Result extra: the chosen node (one DataInfo) or channels (a list). */
    public static final String SELECTEDCHANNEL = "SELECTEDCHANNEL";
    /** Start extra: the tree type. */
    public static final String TREETYPE = "TREETYPE";
}
