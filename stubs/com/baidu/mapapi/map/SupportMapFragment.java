// Stand-in for the Baidu map SDK's fragment com.baidu.mapapi.map.SupportMapFragment (only named as
// a field type by the callers).
package com.baidu.mapapi.map;

import android.support.v4.app.Fragment;

/**
 * Empty in this stub, so no map view is created, unlike the Baidu SDK's fragment.
 */
public class SupportMapFragment extends Fragment {
}
