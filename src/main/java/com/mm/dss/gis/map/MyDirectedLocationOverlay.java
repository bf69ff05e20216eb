/*
 * Replaces the osmdroid directed-location marker with an app drawable, rotated to the current
 * bearing and centred on the current location. The icon is decoded once at construction, and each
 * draw builds a rotated copy of it.
 */
package com.mm.dss.gis.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.mm.dss.R;

import org.osmdroid.ResourceProxy;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.DirectedLocationOverlay;

/**
 * <p>function:改变定位实时图标</p>
 */
public class MyDirectedLocationOverlay extends DirectedLocationOverlay
{
    /**
     * 图标
     */
    private Bitmap mBitmap = null;
    
    /**
     * 一些全局变量
     */
    protected Context mContext = null;
    protected Point screenCoords = new Point();
    protected Matrix directionRotater = new Matrix();
    private float mBitmapX = 0;
    private float mBitmapY = 0;
    
    public MyDirectedLocationOverlay(Context ctx)
    {
        super(ctx);
        init(ctx);
    }
    
    public MyDirectedLocationOverlay(Context ctx, ResourceProxy pResourceProxy)
    {
        super(ctx, pResourceProxy);
        init(ctx);
    }
    
    private void init(Context context)
    {
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_body_mylocate_n);
        // The rotation pivot is the icon centre plus half a pixel, so a 40x40 icon pivots at
        // (20.5, 20.5).
        mBitmapX = mBitmap.getWidth() / 2.0f + 0.5f;
        mBitmapY = mBitmap.getHeight() / 2.0f + 0.5f;
    }
    
    @Override
    public void draw(final Canvas c, final MapView osmv, final boolean shadow)
    {
        // Nothing is drawn in the shadow pass, or before a location is known.
        if (shadow)
        {
            return;
        }
        
        if (mLocation == null)
        {
            return;
        }
        
        final MapView.Projection pj = osmv.getProjection();
        pj.toMapPixels(mLocation, screenCoords);
        
        directionRotater.setRotate(mBearing, mBitmapX, mBitmapY);
        // The rotated copy's bounds grow with the angle; a 40x40 icon at 45 degrees comes back
        // about 57 pixels square.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), directionRotater,
                false);
        
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Centring uses the rotated copy's size, not the source icon's size, so the marker stays
        // centred on the location at any bearing.
        c.drawBitmap(bitmap, screenCoords.x - bitmap.getWidth() / 2.0f, screenCoords.y - bitmap.getHeight() / 2.0f,
                paint);
    }
}
