/*
 * Extends the osmdroid GeoPoint with the channel it belongs to and a precomputed shifted LatLng,
 * and can build MarkerOptions for itself. The constructor keeps the plain latitude and longitude
 * in the base class and the shifted point in latLng. getMarkerOptions needs setMarker to have run
 * first, since marker is only created there.
 */
package com.mm.dss.gis.baidumap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mm.dss.webservice.entity.ChannelEntity;

import org.osmdroid.util.GeoPoint;

public class MyGeoPoint extends GeoPoint
{

    private static final long serialVersionUID = 1L;
    public boolean mIsGps = false;
    private ChannelEntity channelEntity;
    GeoPoint geoPoint;
    MarkerOptions marker;
    private LatLng latLng;
    /**
     * π × 3000 / 180, the frequency of the small sine and cosine corrections in
     * changeFromGeogleToBaiduPoint.
     */
    public final static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    public MyGeoPoint(double lat, double lon)
    {
        super(lat, lon);
        /* 将经纬度转换成百度地图坐标系再显示到地图上 */
        latLng = changeFromGeogleToBaiduPoint(lat, lon);
    }

    /**
     * Converts the point to polar form around the origin, perturbs the radius by
     * 0.00002·sin(lat·x_pi) and the angle by 0.000003·cos(lon·x_pi), converts back and adds fixed
     * offsets of 0.0065 to longitude and 0.006 to latitude, so the result moves by roughly those
     * offsets.
     */
    public LatLng changeFromGeogleToBaiduPoint(double lat, double lon)
    {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        LatLng latLng = new LatLng(bd_lat, bd_lon);

        return latLng;
    }

    public LatLng getLatLng()
    {
        return latLng;
    }

    public ChannelEntity getChannelEntity()
    {
        return channelEntity;
    }

    public void setChannelEntity(ChannelEntity channelEntity)
    {
        this.channelEntity = channelEntity;
    }

    public void setMarker(Drawable draw)
    {
        BitmapDescriptor bitmap;

        int width = draw.getIntrinsicWidth();
        int height = draw.getIntrinsicHeight();
        Bitmap bm = Bitmap.createBitmap(width, height, draw.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bm);
        draw.setBounds(0, 0, width, height);
        draw.draw(canvas);
        bitmap = BitmapDescriptorFactory.fromBitmap(bm);

        marker = new MarkerOptions().icon(bitmap);
    }

    public MarkerOptions getMarkerOptions()
    {

        // Each call sets the position and a z-index of 12 on the same MarkerOptions object and
        // returns that object.
        return marker.position(latLng).zIndex(12);
    }

}
