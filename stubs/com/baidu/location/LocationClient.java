// Stand-in for the Baidu location SDK's client com.baidu.location.LocationClient. No network
// positioning: it reports the fix the device's own LocationManager holds (GPS when the option asks
// for it, else network/passive), converted to the asked coordinate type, or nothing when the device
// has no fix or no permission. Fixes reach the listeners on the main thread, again every scan span
// while started.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	private final Runnable mScan = new Runnable() {
		@Override
		public void run() {
			if (!mStarted) {
				return;
			}
			report();
			if (mOption.getScanSpan() >= 1000) {
				mHandler.postDelayed(this, mOption.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
		mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option != null ? option : new LocationClientOption();
	}

	public void start() {
		if (!mStarted) {
			mStarted = true;
			mHandler.post(mScan);
		}
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mScan);
	}

	/** Asks for one fix now; answered only while started. Returns 0 when asked, 6 when not started. */
	public int requestLocation() {
		if (!mStarted) {
			return 6;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mStarted) {
					report();
				}
			}
		});
		return 0;
	}

	private void report() {
		Location fix = lastKnownFix();
		// When the device has no fix, no listener is called at all; the SDK instead calls back
		// with a location whose type code marks the failure.
		if (fix == null) {
			return;
		}
		LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
		String type = mOption.getCoorType();
		if ("bd09ll".equalsIgnoreCase(type)) {
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(point);
			point = converter.convert();
		} else if (!"wgs84".equalsIgnoreCase(type)) {
			point = CoordinateConverter.wgs84ToGcj02(point);
		}
		BDLocation location = new BDLocation();
		location.setLatitude(point.latitude);
		location.setLongitude(point.longitude);
		location.setRadius(fix.hasAccuracy() ? fix.getAccuracy() : 0f);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
			listener.onReceiveLocation(location);
		}
	}

	private Location lastKnownFix() {
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers = new ArrayList<String>();
		if (mOption.isOpenGps()) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		providers.add(LocationManager.PASSIVE_PROVIDER);
		Location best = null;
		for (String provider : providers) {
			try {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (best == null || fix.getTime() > best.getTime())) {
					best = fix;
				}
			} catch (SecurityException e) {
				return null;
			} catch (IllegalArgumentException e) {
				// provider not on this device
			}
		}
		return best;
	}
}
