// Stand-in for the Baidu map SDK's view com.baidu.mapapi.map.MapView. No map tiles (they are the
// vendor's online service): it paints a plain ground, the overlays (marker pictures, lines, areas)
// and the own position at their projected places, shows the info window's view above its point,
// and turns a tap into a marker click (the marker whose picture is under the finger) or a map click.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final BaiduMap mMap = new BaiduMap(this);
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean mZoomControlsShown = true;
	private boolean mScaleControlShown = true;
	private boolean mPaused;
	private float mDownX;
	private float mDownY;

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return mMap;
	}

	/**
	 * These flags, and the one of showScaleControl, are only stored: this stub paints no zoom
	 * buttons or scale bar, whereas the SDK's view shows or hides them.
	 */
	public void showZoomControls(boolean show) {
		mZoomControlsShown = show;
	}

	public void showScaleControl(boolean show) {
		mScaleControlShown = show;
	}

	public void onResume() {
		mPaused = false;
		invalidate();
	}

	public void onPause() {
		mPaused = true;
	}

	public void onDestroy() {
		mMap.clear();
	}

	void showInfoWindowView(InfoWindow window) {
		View view = window.mView;
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		placeInfoWindow(window);
	}

	void hideInfoWindowView(InfoWindow window) {
		removeView(window.mView);
	}

	private void placeInfoWindow(InfoWindow window) {
		Point point = mMap.getProjection().toScreenLocation(window.mPosition);
		View view = window.mView;
		view.setTranslationX(point.x - view.getMeasuredWidth() / 2f);
		view.setTranslationY(point.y + window.mYOffset - view.getMeasuredHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mMap.mInfoWindow != null) {
			placeInfoWindow(mMap.mInfoWindow);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mPaused) {
			return;
		}
		canvas.drawColor(mMap.mMapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF33402E : 0xFFF2EFE9);
		Projection projection = mMap.getProjection();
		for (Overlay overlay : new ArrayList<Overlay>(mMap.mOverlays)) {
			if (overlay instanceof Polyline) {
				Polyline line = (Polyline) overlay;
				drawPath(canvas, projection, line.mPoints, false, line.mColor, line.mWidth, 0);
			} else if (overlay instanceof Polygon) {
				Polygon polygon = (Polygon) overlay;
				drawPath(canvas, projection, polygon.mPoints, true, polygon.mStroke.color,
						polygon.mStroke.strokeWidth, polygon.mFillColor);
			}
		}
		for (Overlay overlay : new ArrayList<Overlay>(mMap.mOverlays)) {
			if (overlay instanceof Marker) {
				Marker marker = (Marker) overlay;
				Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
				if (bitmap != null && marker.getPosition() != null) {
					Point point = projection.toScreenLocation(marker.getPosition());
					canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
				}
			}
		}
		MyLocationData location = mMap.mLocationData;
		if (mMap.mMyLocationEnabled && location != null) {
			Point point = projection.toScreenLocation(new LatLng(location.latitude, location.longitude));
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(0xFF0288D1);
			canvas.drawCircle(point.x, point.y, 12f, mPaint);
		}
	}

	private void drawPath(Canvas canvas, Projection projection, List<LatLng> points, boolean closed,
			int strokeColor, int strokeWidth, int fillColor) {
		if (points == null || points.size() < 2) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			Point point = projection.toScreenLocation(points.get(i));
			if (i == 0) {
				path.moveTo(point.x, point.y);
			} else {
				path.lineTo(point.x, point.y);
			}
		}
		if (closed) {
			path.close();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(fillColor);
			canvas.drawPath(path, mPaint);
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setColor(strokeColor);
		canvas.drawPath(path, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only taps are handled; dragging and pinching leave the camera unchanged here, while the
		// SDK's map pans and zooms under those gestures.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getX();
				mDownY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
					onTap((int) event.getX(), (int) event.getY());
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	private void onTap(int x, int y) {
		Projection projection = mMap.getProjection();
		List<Overlay> overlays = new ArrayList<Overlay>(mMap.mOverlays);
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (!(overlays.get(i) instanceof Marker)) {
				continue;
			}
			Marker marker = (Marker) overlays.get(i);
			Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
			if (bitmap == null || marker.getPosition() == null) {
				continue;
			}
			Point point = projection.toScreenLocation(marker.getPosition());
			if (x >= point.x - bitmap.getWidth() / 2 && x <= point.x + bitmap.getWidth() / 2
					&& y >= point.y - bitmap.getHeight() && y <= point.y) {
				if (mMap.mMarkerClickListener != null) {
					mMap.mMarkerClickListener.onMarkerClick(marker);
				}
				return;
			}
		}
		if (mMap.mMapClickListener != null) {
			mMap.mMapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}
}
