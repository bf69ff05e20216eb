// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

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
}
