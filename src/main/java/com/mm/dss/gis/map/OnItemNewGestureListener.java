/*
 * Adds one callback to the osmdroid item listener; its return value becomes the overlay's result
 * for a tap that hit no item.
 */
package com.mm.dss.gis.map;

import org.osmdroid.views.overlay.ItemizedIconOverlay;

/**
 * Item gestures of a {@link MyItemizedIconOverlay}, plus a tap that hit no item.
 */
public interface OnItemNewGestureListener<T> extends ItemizedIconOverlay.OnItemGestureListener<T> {

	boolean onOutOfItemTapUp();
}
