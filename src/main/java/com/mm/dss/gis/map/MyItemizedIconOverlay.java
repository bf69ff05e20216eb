/*
 * Wraps the caller's listener in a TapRelay, which is passed to the osmdroid overlay as its item
 * listener. The relay records whether an item tap was reported, and onSingleTapConfirmed uses that
 * flag to call onOutOfItemTapUp when a tap hit no item.
 */
package com.mm.dss.gis.map;

import android.content.Context;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.List;

/**
 * Icon overlay whose listener also hears of single taps that hit none of its items.
 */
public class MyItemizedIconOverlay<Item extends OverlayItem> extends ItemizedIconOverlay<Item> {

	private final TapRelay<Item> mTapRelay;

	public MyItemizedIconOverlay(Context context, List<Item> items, OnItemNewGestureListener<Item> listener) {
		this(context, items, new TapRelay<Item>(listener));
	}

	/**
	 * Private so that one relay object serves both as the superclass listener and as mTapRelay.
	 */
	private MyItemizedIconOverlay(Context context, List<Item> items, TapRelay<Item> relay) {
		super(context, items, relay);
		mTapRelay = relay;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
		// Reset before each tap, so an item hit on an earlier tap cannot hide a miss.
		mTapRelay.mItemTapped = false;
		boolean handled = super.onSingleTapConfirmed(event, mapView);
		// When an item was hit, or there is no listener, the superclass result is returned
		// unchanged. A miss returns the listener's answer instead.
		if (mTapRelay.mItemTapped || mTapRelay.mListener == null) {
			return handled;
		}
		return mTapRelay.mListener.onOutOfItemTapUp();
	}

	/** Hands item gestures on and notes whether the current tap hit an item. */
	private static class TapRelay<T> implements OnItemGestureListener<T> {
		final OnItemNewGestureListener<T> mListener;
		boolean mItemTapped;

		TapRelay(OnItemNewGestureListener<T> listener) {
			mListener = listener;
		}

		@Override
		public boolean onItemSingleTapUp(int index, T item) {
			mItemTapped = true;
			return mListener != null && mListener.onItemSingleTapUp(index, item);
		}

		@Override
		public boolean onItemLongPress(int index, T item) {
			return mListener != null && mListener.onItemLongPress(index, item);
		}
	}
}
