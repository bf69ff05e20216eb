// Stand-in for osmbonuspack's org.osmdroid.bonuspack.overlays.Polyline (not served): a line through points on an osmdroid map.
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing only: unlike the osmbonuspack Polyline, taps on the line are not handled and no info
 * window opens.
 */
public class Polyline extends Overlay {

	private final Paint mPaint = new Paint();
	private final List<GeoPoint> mPoints = new ArrayList<GeoPoint>();
	private final Point mPixel = new Point();

	public Polyline(Context context) {
		super(context);
		mPaint.setColor(0xFF000000);
		mPaint.setStrokeWidth(10.0f);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
	}

	public void setColor(int color) {
		mPaint.setColor(color);
	}

	public void setWidth(float width) {
		mPaint.setStrokeWidth(width);
	}

	public int getColor() {
		return mPaint.getColor();
	}

	public void setPoints(List<GeoPoint> points) {
		mPoints.clear();
		if (points != null) {
			mPoints.addAll(points);
		}
	}

	public List<GeoPoint> getPoints() {
		return new ArrayList<GeoPoint>(mPoints);
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || mPoints.size() < 2) {
			return;
		}
		MapView.Projection projection = mapView.getProjection();
		Path path = new Path();
		for (int i = 0; i < mPoints.size(); i++) {
			projection.toMapPixels(mPoints.get(i), mPixel);
			if (i == 0) {
				path.moveTo(mPixel.x, mPixel.y);
			} else {
				path.lineTo(mPixel.x, mPixel.y);
			}
		}
		canvas.drawPath(path, mPaint);
	}
}
