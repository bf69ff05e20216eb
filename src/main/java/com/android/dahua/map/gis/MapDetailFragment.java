/*
 * Shows one location on a map at zoom 15, with a single marker on it. initData reads the
 * coordinates from the arguments, and createView chooses the layout from a map type saved for the
 * current login. onMapReady then places the camera and the marker. The buttons start location
 * tracking once permission is granted, or zoom in or out; the remaining map callbacks do nothing.
 */
package com.android.dahua.map.gis;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lib.common.map.core.CommonMap;
import lib.common.map.core.model.LatLng;
import lib.common.map.core.model.MarkerOptions;
import lib.common.map.core.model.overlay.Marker;
import lib.common.map.core.model.overlay.MapStatus;
import app.permission.PermissionRequest;

import com.android.business.entity.LoginInfo;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.DhCommonUtils;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.map.MapIconCache;
import com.android.dahua.map.R;
import com.android.dahua.map.core.BaseMapFragment;

public class MapDetailFragment extends BaseMapFragment implements View.OnClickListener{

    private double latitude;

    private double longitude;

    private ImageView routeStatusButton;

    private Button zoomInButton;

    private Button zoomOutButton;

    private ImageView locateButton;

    /**
     * Prefixes the key with the login IP and user name, so each server and user gets its own
     * stored value. Example: IP "A", user "B" gives "ABKey_Gis_Map_Type". On any failure the bare
     * key is returned.
     */
    private String buildLoginKey(String key){
        try{
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp()+loginInfo.getUserName()+key;
        }catch (Exception e){
            e.printStackTrace();
            return key;
        }
    }

    @Override
    protected void initData() {
        latitude = getArguments().getDouble("latitude");
        // The argument key is read as "longtitude", so callers must store it under that exact
        // spelling.
        longitude = getArguments().getDouble("longtitude");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The type was stored under the same login-prefixed key, so it follows the current server
        // and user.
        int type = PreferenceHelper.getInstance(getActivity()).getInt(buildLoginKey("Key_Gis_Map_Type"));
        // map type 2 uses the Google layout
        if(type == 2){
            locationDisabled = true;
        }else {
            locationDisabled = false;
        }
        View v = inflater.inflate(type == 2
                ?R.layout.fragment_map_detail_google
                :R.layout.fragment_map_detail_baidu,
                container,false);
        // The view must carry a CommonMap with id common_map in both layouts, and map.init
        // registers this fragment for its callbacks.
        map = (CommonMap) v.findViewById(R.id.common_map);
        locateButton = (ImageView) v.findViewById(R.id.btn_location);
        zoomInButton = (Button) v.findViewById(R.id.btn_larger);
        zoomOutButton = (Button) v.findViewById(R.id.btn_smaller);
        routeStatusButton = (ImageView) v.findViewById(R.id.btn_route_status);
        map.init(getActivity(),this);
        routeStatusButton.setVisibility(View.GONE);
        return v;
    }

    @Override
    protected void initView() {
        locateButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_location) {
            // Location starts only after permission is granted; locating is set before
            // startLocation. Denial and never-ask leave the map unchanged.
            new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermissionNeverAsk(boolean grantAll) {

                }

                @Override
                public void onPermissionGranted() {
                    locating = true;
                    map.startLocation();
                }

                @Override
                public void onPermissionDenied() {

                }
            }).requestPermissions(getActivity(), DhCommonUtils.getAppName(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    getString(R.string.function_location));
        }else if(v.getId() == R.id.btn_larger){
            zoomIn();
        }else if(v.getId() == R.id.btn_smaller){
            zoomOut();
        }
    }

    @Override
    protected void onMapReady() {
        // Converts the source coordinates using MapIconCache's platform name, so the marker and
        // camera share the same converted point.
        LatLng target = toMapPointFromSource(latitude,longitude,MapIconCache.getInstance().getPlatformName());
        map.moveCamera(target,15.0F);
        final LayoutInflater vi = LayoutInflater.from(getActivity());
        // The marker icon is an inflated view with the online-device background, passed through
        // iconView instead of a bitmap.
        View view = vi.inflate(R.layout.common_marker_merge_view, null, false);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.img_merge_marker);
        layout.setBackgroundResource(R.drawable.map_device_normal_online);
        MarkerOptions captureHelper = new MarkerOptions().position(target);
        captureHelper.iconView(view);
        map.addMarker(captureHelper);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {

    }
}
