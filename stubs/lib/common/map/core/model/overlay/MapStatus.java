// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core.model.overlay;

import com.velvara.android.basemap.entity.impl.IMapStatus;

import lib.common.map.core.model.LatLng;

/** Also the camera of the wrapper's older naming (IMapStatus). */
public class MapStatus implements IMapStatus {
    private final LatLng target;
    private final float zoom;

    public MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    @Override
    public float getZoom() {
        return zoom;
    }
}
