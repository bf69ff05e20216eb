// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.velvara.android.basemap.IMap;
import com.velvara.android.basemap.IPolyline;
import com.velvara.android.basemap.entity.PolylineOptions;

import lib.common.map.core.model.LatLng;
import lib.common.map.core.model.LineOptions;
import lib.common.map.core.model.MarkerOptions;
import lib.common.map.core.model.overlay.MapStatus;
import lib.common.map.core.model.overlay.Marker;
import lib.common.map.core.model.overlay.Polyline;

public class CommonMap extends FrameLayout {

    /** Events of the map; onMapLoaded comes once the map can draw. */
    public interface MapListener {
        void onMapLoaded();

        default void onMapClick(LatLng latLng) {
        }

        default void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        default void onMapStatusChange(MapStatus mapStatus) {
        }

        default void onMapStatusChangeFinish(MapStatus mapStatus) {
        }

        default boolean onMarkerClick(Marker marker) {
            return false;
        }

        default void onTouch(MotionEvent event) {
        }
    }

    public interface OnLocationListener {
        void onLocationUpdate(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onMapTouch(MotionEvent event);

        void onZoomChanged(MapStatus status);
    }

    private MapListener listener;
    private OnLocationListener locationListener;
    private OnMapTouchListener touchListener;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng center = new LatLng(0, 0);
    /** The map opens on the whole world. */
    private float zoom = 0;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;

    // The wrapper's older naming (com.velvara.android.basemap): its listeners, settings and zoom range.
    private IMap.OnMapStatusChangeListener statusChangeListener;
    private IMap.OnMapClickListener mapClickListener;
    private IMap.OnMarkerClickListener markerClickListener;
    private IMap.OnMapTouchListener mapTouchListener;
    private int mapType;
    private boolean rotateGesturesEnabled = true, compassEnabled, locationButtonShown, zoomControlShown, scaleControlShown,
            overlookingGesturesEnabled = true, paused;
    private float maxZoom = 21, minZoom = 0;
    private View infoWindow;

    public CommonMap(Context context) {
        super(context);
    }

    public CommonMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, final MapListener listener) {
        this.listener = listener;
        // Like the map SDKs, the map is ready once the view is laid out.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
                // The first camera position counts as a finished move, as with the map SDKs.
                listener.onMapStatusChangeFinish(getMapStatus());
            }
        });
    }

    /** Whether the map service answers (true once initialised; false means no map service). */
    public boolean isLoading() {
        return listener != null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(LineOptions options) {
        Polyline line = new Polyline(options.points);
        polylines.add(line);
        return line;
    }

    /** Markers and lines still on the map. */
    public List<Marker> getMarkers() {
        List<Marker> out = new ArrayList<>();
        for (Marker m : markers) {
            if (!m.isRemoved()) {
                out.add(m);
            }
        }
        return out;
    }

    public List<Polyline> getPolylines() {
        List<Polyline> out = new ArrayList<>();
        for (Polyline p : polylines) {
            if (!p.isRemoved()) {
                out.add(p);
            }
        }
        return out;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(LatLng target, float zoom) {
        this.center = target;
        boolean zoomed = this.zoom != zoom;
        this.zoom = zoom;
        if (zoomed && touchListener != null) {
            touchListener.onZoomChanged(new MapStatus(target, zoom));
        }
        if (listener != null) {
            listener.onMapStatusChange(new MapStatus(target, zoom));
        }
    }

    public void animateTo(LatLng target, float zoom) {
        MapStatus status = new MapStatus(target, zoom);
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
        }
        moveCamera(target, zoom);
        if (listener != null) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The shown area as {minLatitude, minLongitude, maxLatitude, maxLongitude}: 256 pixels span the
     * world at zoom 0, each zoom level halves the span.
     */
    public double[] getVisibleRegion() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, zoom));
        double lngHalf = Math.min(180, w * degreesPerPixel / 2);
        double latHalf = Math.min(90, h * degreesPerPixel / 2);
        return new double[]{Math.max(-90, center.latitude - latHalf), Math.max(-180, center.longitude - lngHalf),
                Math.min(90, center.latitude + latHalf), Math.min(180, center.longitude + lngHalf)};
    }

    public MapStatus getMapStatus() {
        return new MapStatus(center, zoom);
    }

    /** A tap on a marker, as the user would make it. */
    public boolean clickMarker(Marker marker) {
        return listener != null && listener.onMarkerClick(marker);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        locationListener = listener;
    }

    /** No location service here: the map's centre is reported as the location. */
    public void startLocation() {
        if (locationListener != null) {
            locationListener.onLocationUpdate(center);
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(event);
        }
        if (touchListener != null) {
            touchListener.onMapTouch(event);
        }
        return true;
    }

    /** The older naming's start: onMapReady(true) once the map can draw; its listeners get the map's events. */
    public void initMap(Activity activity, final IMap.OnMapReadyCallback callback) {
        init(activity, new MapListener() {
            @Override
            public void onMapLoaded() {
                callback.onMapReady(true);
            }

            @Override
            public void onMapClick(LatLng latLng) {
                if (mapClickListener != null) {
                    mapClickListener.onMapClick(new com.velvara.android.basemap.entity.LatLng(latLng.latitude, latLng.longitude, latLng.getType()));
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(mapStatus);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChange(mapStatus);
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeFinish(mapStatus);
                }
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                return markerClickListener != null && markerClickListener.onMarkerClick(marker);
            }

            @Override
            public void onTouch(MotionEvent event) {
                if (mapTouchListener != null) {
                    mapTouchListener.onMapTouch(event);
                }
            }
        });
    }

    public boolean isMapServiceEnable() {
        return isLoading();
    }

    public void setOnMapStatusChangeListener(IMap.OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(IMap.OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(IMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(IMap.OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void showLocationButton(boolean show) {
        locationButtonShown = show;
    }

    public void showZoomControl(boolean show) {
        zoomControlShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void setOverlookingGesturesEnable(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public void setMaxAndMinZoomLevel(float maxZoom, float minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    /**
     * Moves the camera to target at zoom, kept within the zoom range. Like the SDKs' animated moves,
     * the move starts now and finishes afterwards (on the view's next turn of the main loop).
     */
    public void moveCenter(final com.velvara.android.basemap.entity.LatLng target, float zoom) {
        final float newZoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        if (listener != null) {
            listener.onMapStatusChangeStart(new MapStatus(target, newZoom));
        }
        post(new Runnable() {
            @Override
            public void run() {
                moveCamera(target, newZoom);
                if (listener != null) {
                    listener.onMapStatusChangeFinish(getMapStatus());
                }
            }
        });
    }

    public void zoomIn() {
        moveCenter(getCenter(), zoom + 1);
    }

    public void zoomOut() {
        moveCenter(getCenter(), zoom - 1);
    }

    private com.velvara.android.basemap.entity.LatLng getCenter() {
        return new com.velvara.android.basemap.entity.LatLng(center.latitude, center.longitude, center.getType());
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    /** No location service here, as startLocation: with my location shown, the map's centre is the location. */
    public com.velvara.android.basemap.entity.LatLng getMyLocationData() {
        return myLocationEnabled ? getCenter() : null;
    }

    /** The view the next marker's showInfoWindow shows. */
    public void addMarkerInfoWindow(View view) {
        infoWindow = view;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    /** The place shown at a point of the view (pixels from its top left), in the shown area of getVisibleRegion. */
    public com.velvara.android.basemap.entity.LatLng fromScreenLocation(Point point) {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        double[] region = getVisibleRegion();
        double latitude = region[2] - (region[2] - region[0]) * point.y / h;
        double longitude = region[1] + (region[3] - region[1]) * point.x / w;
        return new com.velvara.android.basemap.entity.LatLng(latitude, longitude);
    }

    public IPolyline addPolyline(PolylineOptions options) {
        final Polyline line = addPolyline((LineOptions) options);
        return new IPolyline() {
            @Override
            public void setPoints(List<com.velvara.android.basemap.entity.LatLng> points) {
                line.setPoints(new ArrayList<LatLng>(points));
            }

            @Override
            public void remove() {
                line.remove();
            }
        };
    }
}
