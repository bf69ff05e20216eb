/*
 * Shows channels as markers on a Baidu map and moves them as GPS alarm messages arrive.
 * onActivityCreated renders the icon bitmaps, creates the handler, places a marker for the
 * ChannelEntity passed in the arguments and registers an alarm listener. Each matching alarm is
 * parsed into a GpsInfo and posted to the handler, which finds the marker by channel id, replaces
 * it at the new position and redraws the trail of received points as one polyline. onClickmarkers,
 * mGeoPoints and mRoadOverlay are the state shared by these steps, and onDestroy removes the
 * listener.
 */
package com.mm.dss.gis.baidumap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.ThrowableLoader;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class DssBaiduRealMapFragment extends BaiduMapFragment
{
    private static final int CAR_DEVICE = 3;
    private static final int OFF_LINE = 0;
    private static final int ON_LINE = 1;

    /**
     * Message code shared only by the alarm listener, which sends it, and the handler, which
     * dispatches on it; both sides must use the same value.
     */
    private static final int REC_GPS_INFO_MESSAGE = 4370;

    /**
     * Icon descriptors built once in onActivityCreated and chosen by getItemMarkIcon, so they must
     * exist before any marker is drawn.
     */
    BitmapDescriptor carpoint_n_bitmap;
    BitmapDescriptor carpoint_d_bitmap;
    BitmapDescriptor carpoint_h_bitmap;

    BitmapDescriptor previewpoint_n_bitmap;
    BitmapDescriptor previewpoint_d_bitmap;
    BitmapDescriptor previewpoint_h_bitmap;
    /**
     * Holds the last icon chosen; UpdateGeoPoint and updateMapOverlay both overwrite it before
     * use.
     */
    BitmapDescriptor draw;
    /**
     * Every marker placed by this fragment; getMarker searches it by channel id, so each entry
     * must carry a MyGeoPoint with a ChannelEntity under the "geopoint" extra.
     */
    List<Marker> onClickmarkers = new ArrayList<Marker>();

    private Handler mHandler = null;
    /**
     * The trail polyline now on the map, removed and rebuilt whole on every update.
     */
    private Overlay mRoadOverlay = null;
    /**
     * Every converted GPS point received so far, in arrival order; the list only grows and holds
     * points from all channels together.
     */
    private ArrayList<LatLng> mGeoPoints = new ArrayList<LatLng>();

    /**
     * -1 means no listener is registered.
     */
    private long mAlarmListenerId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Baidu's SDK must be initialised before any of its map views are created, so this runs
        // before inflation.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.baidu_real_map_layout, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // A no-argument Handler binds to the looper of the thread running this callback, so GPS
        // updates posted to it are applied on that thread.
        mHandler = createHandler();

        carpoint_n_bitmap = setMarker(getResources().getDrawable(R.drawable.map_body_carpoint_n));
        carpoint_d_bitmap = setMarker(getResources().getDrawable(R.drawable.map_body_carpoint_d));
        carpoint_h_bitmap = setMarker(getResources().getDrawable(R.drawable.map_body_carpoint_h));

        previewpoint_n_bitmap = setMarker(getResources().getDrawable(R.drawable.map_body_previewpoint_n));
        previewpoint_d_bitmap = setMarker(getResources().getDrawable(R.drawable.map_body_previewpoint_d));
        previewpoint_h_bitmap = setMarker(getResources().getDrawable(R.drawable.map_body_previewpoint_h));

        if (getArguments() != null)
        {
            // The arguments must carry the channel under "ChannelEntity"; MapY becomes the
            // latitude and MapX the longitude of the single marker placed here.
            ChannelEntity channelEntity = (ChannelEntity) (getArguments().getSerializable("ChannelEntity"));

            MyGeoPoint entity = new MyGeoPoint(channelEntity.getMapY(), channelEntity.getMapX());
            entity.mIsGps = true;
            entity.setChannelEntity(channelEntity);
            ArrayList<GeoPoint> latPoints = new ArrayList<GeoPoint>();
            latPoints.add(entity);

            UpdateGeoPoint(latPoints);
        }

        // Registered last, so the handler and icon bitmaps exist before the first alarm can be
        // posted.
        initAlarmListener();
    }

    private void initAlarmListener()
    {
        // The returned id is kept so onDestroy can unregister this observer.
        mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver()
        {
            @Override
            public void NotifyAlarmSchemeManagerState(AlarmManagerObserver.Param struParam)
            {
                switch (struParam.enumState)
                {
                // Only state 11 alarms of type 8 are turned into position reports; the alarm
                // source id becomes the channel id later used to find the marker.
                case 11:
                    if (struParam.pAlarmInfo.iAlarmType == 8)
                    {
                        GpsInfo gps = new GpsInfo();
                        gps.strChannelId = struParam.pAlarmInfo.strAlarmSourceId;
                        gps.parse(struParam.pAlarmInfo.strMessage);

                        // Handed to mHandler rather than applied here, so all map changes happen
                        // on the handler's thread.
                        Message message = new Message();
                        message.what = REC_GPS_INFO_MESSAGE;
                        message.obj = gps;
                        mHandler.sendMessage(message);
                    }
                    break;
                default:
                    break;
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Skips unregistering when no id was stored; resetting to -1 keeps a second call from
        // deleting again.
        if (mAlarmListenerId > 0)
        {
            AlarmManager.DeleteListen(mAlarmListenerId);
            mAlarmListenerId = -1;
        }
    }

    private Handler createHandler()
    {
        Handler handler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                case REC_GPS_INFO_MESSAGE:
                    onRecGpsInfo((GpsInfo) msg.obj);
                    break;
                default:
                    break;
                }
            }
        };

        return handler;
    }

    /**
     * Reports for channels with no marker are dropped, so they neither move a marker nor extend
     * the trail. Otherwise the point is converted once for the trail, and updatemaker converts it
     * again for the new marker.
     */
    private void onRecGpsInfo(GpsInfo gps)
    {
        Marker m = getMarker(gps.strChannelId);
        if (m != null)
        {
            LatLng point = new LatLng(gps.mdLatidude, gps.mdLongitude);
            LatLng latLng = changeFromSupermapToBaiduPoint(point.latitude, point.longitude);
            mGeoPoints.add(latLng);

            updatemaker(gps);
            update(mGeoPoints);
        }
    }

    /**
     * Looks the marker up again and passes longitude as x and latitude as y, the order
     * updateMapOverlay expects.
     */
    private void updatemaker(GpsInfo gps)
    {
        Marker m = getMarker(gps.strChannelId);
        if (m != null)
        {
            updateMapOverlay(m, gps.mdLongitude, gps.mdLatidude);
        }
    }

    @Override
    public void onFirstTabSelect(int position, Marker m, List<Marker> markers)
    {

    }

    @Override
    public View getItemInfoView()
    {
        return null;
    }

    @Override
    protected String getNoDataIndication()
    {
        return "";
    }

    /**
     * Linear search returning the first marker whose channel id equals strChnlId, or null when the
     * list is empty or nothing matches.
     */
    public Marker getMarker(String strChnlId)
    {
        Marker marker = null;

        if (onClickmarkers == null || onClickmarkers.size() == 0)
        {
            return marker;
        }
        if (onClickmarkers != null)
        {
            for (Marker m : onClickmarkers)
            {
                MyGeoPoint geopoint = m.getExtraInfo().getParcelable("geopoint");
                ChannelEntity entity = geopoint.getChannelEntity();
                if (entity.getChannelId().equals(strChnlId))
                {
                    marker = m;
                    break;
                }
            }
        }

        return marker;
    }

    /**
     * Markers are replaced rather than moved: the old one leaves the map and onClickmarkers, and a
     * new one at latitude y, longitude x, with the old channel and mIsGps copied across, is
     * appended, so the moved marker ends up last in the list.
     */
    public void updateMapOverlay(Marker markerOld, double x, double y)
    {
        Marker marker = markerOld;
        marker.remove();

        onClickmarkers.remove(markerOld);

        MyGeoPoint entity = markerOld.getExtraInfo().getParcelable("geopoint");
        MyGeoPoint geoPoint = new MyGeoPoint(y, x);
        geoPoint.mIsGps = entity.mIsGps;
        geoPoint.setChannelEntity(entity.getChannelEntity());

        LatLng lat = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        LatLng latLng = changeFromSupermapToBaiduPoint(lat.latitude, lat.longitude);

        // The icon is chosen again from the channel's type and state.
        draw = getItemMarkIcon(geoPoint.getChannelEntity().getType(), geoPoint.getChannelEntity().getState());
        OverlayOptions overlay = new MarkerOptions().position(latLng).icon(draw);
        Marker markerNew = (Marker) mBaiduMap.addOverlay(overlay);
        Bundle bundle = new Bundle();
        bundle.putParcelable("geopoint", geoPoint);
        markerNew.setExtraInfo(bundle);

        onClickmarkers.add(markerNew);
    }

    /**
     * A null list leaves the map unchanged; with fewer than two points the old line is still
     * removed but no new one is drawn.
     */
    private void update(List<LatLng> road)
    {
        if (road != null)
        {
            if (mRoadOverlay != null)
            {
                mRoadOverlay.remove();
                mRoadOverlay = null;
            }

            if (road.size() >= 2)
            {
                PolylineOptions polygonOption = new PolylineOptions();
                polygonOption.points(road);
                // ARGB colour: half-transparent blue.
                polygonOption.color(0x800000FF);
                mRoadOverlay = mBaiduMap.addOverlay(polygonOption);
            }
        }
    }

    /**
     * Rasterises a drawable at its intrinsic size into a bitmap the map SDK accepts; a drawable
     * with no intrinsic size reports -1, and createBitmap then throws.
     */
    public BitmapDescriptor setMarker(Drawable draw)
    {
        BitmapDescriptor bitmap;

        int width = draw.getIntrinsicWidth();
        int height = draw.getIntrinsicHeight();
        // Non-opaque drawables need the alpha channel of ARGB_8888; opaque ones use RGB_565 at
        // half the memory per pixel.
        Bitmap bm = Bitmap.createBitmap(width, height, draw.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bm);
        draw.setBounds(0, 0, width, height);
        draw.draw(canvas);
        bitmap = BitmapDescriptorFactory.fromBitmap(bm);

        return bitmap;
    }

    /**
     * Adds one marker per point and appends them after the existing entries of onClickmarkers; a
     * null or empty list does nothing. Each element must be a MyGeoPoint carrying a ChannelEntity,
     * both for the casts here and because getMarker later reads that entity.
     */
    public void UpdateGeoPoint(List<GeoPoint> geoPoints)
    {
        if (null == geoPoints || geoPoints.size() == 0)
        {
            return;
        }

        List<Marker> markers = new ArrayList<>();

        for (GeoPoint geopoint : geoPoints)
        {
            LatLng lat = new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
            LatLng latLng = changeFromSupermapToBaiduPoint(lat.latitude, lat.longitude);

            draw = getItemMarkIcon(((MyGeoPoint) geopoint).getChannelEntity().getType(), ((MyGeoPoint) geopoint).getChannelEntity().getState());
            OverlayOptions overlay = new MarkerOptions().position(latLng).icon(draw);
            Marker marker = (Marker) mBaiduMap.addOverlay(overlay);
            Bundle bundle = new Bundle();
            bundle.putParcelable("geopoint", geopoint);
            marker.setExtraInfo(bundle);

            markers.add(marker);
        }

        onClickmarkers.addAll(onClickmarkers.size(), markers);
    }

    /**
     * Type CAR_DEVICE gets car icons and every other type the preview icons; ON_LINE picks the _n
     * variant and any other state the _d one. Example: type 3 with state 0 yields
     * carpoint_d_bitmap.
     */
    private BitmapDescriptor getItemMarkIcon(int type, int state)
    {
        BitmapDescriptor drawable;

        switch (type)
        {
        case CAR_DEVICE:
            if (state == ON_LINE)
            {
                drawable = carpoint_n_bitmap;
            }
            else
            {
                drawable = carpoint_d_bitmap;
            }
            break;

        default:
            if (state == ON_LINE)
            {
                drawable = previewpoint_n_bitmap;
            }
            else
            {
                drawable = previewpoint_d_bitmap;
            }
            break;
        }

        return drawable;
    }

    /**
     * Treats the input as GPS coordinates and returns the point in Baidu's map coordinates via
     * CoordinateConverter; every position this fragment draws goes through here.
     */
    public LatLng changeFromSupermapToBaiduPoint(double lat, double lon)
    {
        LatLng newlat = new LatLng(lat, lon);

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // 待转换坐标
        converter.coord(newlat);
        LatLng desLatLng = converter.convert();

        return desLatLng;
    }

    @Override
    public void onCommonTitleClick(int id)
    {
        switch (id)
        {
        // Other ids are ignored.
        case 0:
            // 左Title（返回）
            getActivity().finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onLoadFinished(Loader<List<GeoPoint>> loader, List<GeoPoint> data)
    {

    }

    @Override
    public View getChannelListView(ViewGroup container)
    {
        return null;
    }

    @Override
    public Loader<List<GeoPoint>> onCreateLoader(int id, Bundle args)
    {
        // The loader always yields an empty list, so no points come from it; only the first load
        // waits two seconds, after which mIsFirstOpen is cleared.
        return new ThrowableLoader<List<GeoPoint>>(getActivity(), (List<GeoPoint>) null)
        {
            @Override
            public List<GeoPoint> loadData() throws Exception
            {
                if (mIsFirstOpen)
                {
                    SystemClock.sleep(2000);
                    mIsFirstOpen = false;
                }
                List<GeoPoint> list = new ArrayList<GeoPoint>();

                return list;
            }
        };
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0)
    {
    }
}
