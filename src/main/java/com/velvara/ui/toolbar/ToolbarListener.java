/*
 * An abstract class with no members, used by NormalToolbar as the type of its listener.
 */
package com.velvara.ui.toolbar;

public abstract class ToolbarListener {
}
