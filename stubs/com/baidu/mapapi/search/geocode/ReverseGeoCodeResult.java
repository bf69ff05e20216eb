// Stand-in for the Baidu search SDK's reverse-geocode answer
// com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	private String mAddress;

	public String getAddress() {
		return mAddress;
	}
}
