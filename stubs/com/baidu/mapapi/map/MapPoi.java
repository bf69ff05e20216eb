// Stand-in for the Baidu map SDK's base-map place com.baidu.mapapi.map.MapPoi (the stand-in map
// has no places of its own, so none is ever tapped).
package com.baidu.mapapi.map;

public class MapPoi {
}
