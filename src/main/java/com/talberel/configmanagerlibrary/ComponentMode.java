/*
 * The two places a configured module can show; ModuleViewHolder looks up icon extras by the ICON
 * name.
 */
package com.talberel.configmanagerlibrary;

/**
 * Where a configured module shows: as a bottom tab of the main frame or as a home page icon.
 * The names are the words of a module's "style" in ConfigFile.json.
 */
public enum ComponentMode {
    FRAME_BOTTOM,
    ICON
}
