// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core.model.overlay;

import android.os.Bundle;
import android.view.View;

import com.velvara.android.basemap.entity.impl.IMarker;

import lib.common.map.core.model.LatLng;
import lib.common.map.core.model.MarkerOptions;

/** Also the marker of the wrapper's older naming (IMarker). */
public class Marker implements IMarker {
    private final MarkerOptions options;
    private LatLng position;
    private Bundle extraInfo = new Bundle();
    private boolean removed;
    private View iconView;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.position = options.position;
        this.iconView = options.iconView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    /** Back to the icon the marker was added with. */
    public void reset() {
        iconView = options.iconView;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public void setIcon(View view) {
        setIconView(view);
    }

    @Override
    public com.velvara.android.basemap.entity.LatLng getLatlng() {
        if (position == null || position instanceof com.velvara.android.basemap.entity.LatLng) {
            return (com.velvara.android.basemap.entity.LatLng) position;
        }
        return new com.velvara.android.basemap.entity.LatLng(position.latitude, position.longitude, position.getType());
    }

    @Override
    public void setLatlng(com.velvara.android.basemap.entity.LatLng latLng) {
        setPosition(latLng);
    }

    @Override
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    @Override
    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && !removed;
    }
}
