// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core.model;

import android.view.View;

public class MarkerOptions {
    public LatLng position;
    public int iconRes;
    public View iconView;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MarkerOptions view(View view) {
        return iconView(view);
    }

    public MarkerOptions iconView(View view) {
        this.iconView = view;
        return this;
    }
}
