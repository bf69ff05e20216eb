/*
 * Most constants here are aliases assigned from another constant rather than new strings, so for
 * example SELECTED and KEY_SELECTED are one key. The tree-mode list is filled once, on the first
 * call to initTreeTypes or getTreeTypes. Both methods synchronize on the class, so two first calls
 * at the same time cannot add the modes twice. getTreeTypes hands out the shared list itself, not
 * a copy, so callers see and can change the same list.
 */
package constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys of bundle extras and of the extended attributes that the tree screens keep on their nodes.
 * One class for the names the callers use under constant/constants/util/extra: a key written under
 * one name and read under the other (KEY_MODULE / KEY_TREE_TYPE, SELECTED / KEY_SELECTED ...) has
 * one value.
 */
public final class ExtraKeys {

    private ExtraKeys() {
    }

    /** Tree mode of a tree screen; the bus factories write it as the module. */
    public static final String KEY_TREE_TYPE = "KEY_TREE_TYPE";
    /**
     * The same string as KEY_TREE_TYPE, so a value written under one name is read under the other.
     */
    public static final String KEY_MODULE = KEY_TREE_TYPE;
    /** Tree type used when the view type is a group key. */
    public static final String KEY_FACE_TREE_TYPE = "KEY_FACE_TREE_TYPE";
    public static final String KEY_VIEW_TYPE = KEY_FACE_TREE_TYPE;
    /** Filter of the tree request (a message type for alarm trees). */
    public static final String KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE";
    /**
     * KEY_FILTER_VALUE and KEY_MESSAGE_TYPE both reuse this one value.
     */
    public static final String KEY_FILTER_VALUE = KEY_SOURCE_TYPE;
    public static final String KEY_MESSAGE_TYPE = KEY_SOURCE_TYPE;
    public static final String KEY_VIDEO_TALK_MODE = "KEY_VIDEO_TALK_MODE";
    public static final String KEY_IS_VIDEO_TALK = KEY_VIDEO_TALK_MODE;
    public static final String KEY_GROUP_TYPE = "KEY_GROUP_TYPE";
    public static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";

    /** Node attributes. */
    public static final String KEY_SELECTED = "selected";
    public static final String SELECTED = KEY_SELECTED;
    public static final String KEY_EXPANDED = "expanded";
    public static final String KEY_LOADING = "loading";
    public static final String KEY_LEVEL = "level";
    public static final String LEVEL = KEY_LEVEL;
    /**
     * LEVEL, FOLDER_LEVEL and KEY_LEVEL all name the attribute "level".
     */
    public static final String FOLDER_LEVEL = KEY_LEVEL;
    public static final String KEY_NAME = "name";
    public static final String NAME = KEY_NAME;
    /**
     * FOLDER_ID resolves to the same "name" attribute as KEY_NAME and NAME.
     */
    public static final String FOLDER_ID = KEY_NAME;
    public static final String KEY_PATH = "path";
    public static final String PATH = KEY_PATH;
    public static final String KEY_INDEX = "index";
    public static final String KEY_FAVORITE = "favorite";
    public static final String SHOW_PATH = "show_path";
    public static final String CHECKED = "checked";
    public static final String COUNT_VALUE = "count_value";

    private static final List<String> treeTypes = new ArrayList<>();

    /** The tree modes the tree screens handle; any other view type is a group key. */
    public static synchronized void initTreeTypes() {
        // The emptiness check makes every later call do nothing.
        if (treeTypes.isEmpty()) {
            String[] types = {"PREVIEWTYPE", "SINGLEPREVIEWTYPE", "PLAYBACK", "MULTIPLEPLAYBACK", "MAPTYPE",
                    "FAVORITETYPE", "ALARMTYPE", "ALARMTYPE_DEVICE", "ALARMDOOR", "VIDEOTALK", "VIDEOANALYSE",
                    "FACERECONGNITION", "FACERECONGNITION_SINGLEMODE", "FACETREEYTYPE"};
            for (String type : types) {
                treeTypes.add(type);
            }
        }
    }

    public static synchronized List<String> getTreeTypes() {
        initTreeTypes();
        // The returned list is the shared mutable one.
        return treeTypes;
    }

    /** Group names of a path, root first, joined by '>'. */
    public static String joinGroupPath(List<String> names) {
        StringBuilder builder = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                // The separator goes only between names: ["A", "B", "C"] gives "A>B>C", and a null
                // or empty list gives an empty result.
                if (builder.length() > 0) {
                    builder.append('>');
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    public static String formatGroupPath(List<String> names) {
        // Gives the same output as joinGroupPath.
        return joinGroupPath(names);
    }
}
