/*
 * Finds the device position with the GPS and network providers in two phases. getLocation
 * registers mFirstListener with no throttling on each switched-on provider and starts a timeout.
 * Whichever comes first, a fix or the timeout, goes through deliverFirst, which reports
 * gotFirstLocation once, cancels the timer and unregisters that listener.
 * initLocationChannelListener then registers the throttled mUpdateListener for gotNewLocation, and
 * stopGetLocation undoes both. Fixes and the timeout are all handled on the main looper.
 */
package com.mm.dss.gis.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The device position from the GPS and network providers. The first fix (or, when none comes in
 * time, the newest last known position, possibly null) is reported once; after
 * {@link #initLocationChannelListener()} every new fix is reported.
 */
public class MyLocation {

	/** Receives the positions. */
	public static abstract class LocationResult {
		public abstract void gotFirstLocation(Location location);

		public abstract void gotNewLocation(Location location);
	}

	/**
	 * Milliseconds to wait for a first fix before falling back to the last known positions.
	 */
	private static final long FIRST_FIX_TIMEOUT = 20000;
	/**
	 * The update phase asks for fixes at most about every 5000 ms and 5 metres apart. The first
	 * phase passes 0 and 0 so a fix comes as soon as possible.
	 */
	private static final long UPDATE_INTERVAL = 5000;
	private static final float UPDATE_DISTANCE = 5;

	private LocationManager mLocationManager;
	private LocationResult mLocationResult;
	private Timer mTimer;
	private boolean mGpsEnabled = false;
	private boolean mNetworkEnabled = false;
	/**
	 * Once true, later first-phase fixes and the timeout are ignored until getLocation resets it.
	 */
	private boolean mFirstDelivered = false;

	private final LocationListener mFirstListener = new SimpleListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliverFirst(location);
		}
	};

	/**
	 * Reads the field on each fix, so after stopGetLocation clears it the fixes are dropped.
	 */
	private final LocationListener mUpdateListener = new SimpleListener() {
		@Override
		public void onLocationChanged(Location location) {
			LocationResult result = mLocationResult;
			if (result != null) {
				result.gotNewLocation(location);
			}
		}
	};

	/**
	 * Starts looking for the position. Returns false when no location provider is switched on (or
	 * the app may not use them); then nothing is reported.
	 */
	public boolean getLocation(Context context, LocationResult result) {
		mLocationResult = result;
		// Resetting here lets a repeated call report a first position again.
		mFirstDelivered = false;
		if (mLocationManager == null) {
			mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		// getSystemService may return null, so this is checked after the lookup.
		if (mLocationManager == null) {
			return false;
		}
		mGpsEnabled = isEnabled(LocationManager.GPS_PROVIDER);
		mNetworkEnabled = isEnabled(LocationManager.NETWORK_PROVIDER);
		if (!mGpsEnabled && !mNetworkEnabled) {
			return false;
		}
		// Stays false only if every enabled provider refused registration. For example, GPS on but
		// permission denied and network off gives false, and no timer is started.
		boolean listening = false;
		if (mGpsEnabled) {
			listening |= request(LocationManager.GPS_PROVIDER, 0, 0, mFirstListener);
		}
		if (mNetworkEnabled) {
			listening |= request(LocationManager.NETWORK_PROVIDER, 0, 0, mFirstListener);
		}
		if (!listening) {
			return false;
		}
		// The timeout is scheduled only once at least one provider is listening.
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Timer runs on its own thread. Posting to the main looper puts the timeout on the
				// same thread as the location callbacks.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// If a fix already won, deliverFirst ignores this. Otherwise the newest
						// last known position, or null, is reported.
						deliverFirst(getLastKnownLocation());
					}
				});
			}
		}, FIRST_FIX_TIMEOUT);
		return true;
	}

	/** After the first position: listens for every further fix of the switched-on providers. */
	public void initLocationChannelListener() {
		if (mLocationManager == null) {
			return;
		}
		if (mGpsEnabled) {
			request(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, UPDATE_DISTANCE, mUpdateListener);
		}
		if (mNetworkEnabled) {
			request(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL, UPDATE_DISTANCE, mUpdateListener);
		}
	}

	/** Stops all listening; nothing more is reported. */
	public void stopGetLocation() {
		cancelTimer();
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(mFirstListener);
			mLocationManager.removeUpdates(mUpdateListener);
		}
		mLocationResult = null;
	}

	/**
	 * Synchronized with the flag check so the fix and the timeout cannot both report.
	 */
	private synchronized void deliverFirst(Location location) {
		if (mFirstDelivered) {
			return;
		}
		mFirstDelivered = true;
		cancelTimer();
		if (mLocationManager != null) {
			// Stops the unthrottled first-phase requests once a position is reported.
			mLocationManager.removeUpdates(mFirstListener);
		}
		LocationResult result = mLocationResult;
		if (result != null) {
			result.gotFirstLocation(location);
		}
	}

	private Location getLastKnownLocation() {
		Location gps = mGpsEnabled ? lastKnown(LocationManager.GPS_PROVIDER) : null;
		Location net = mNetworkEnabled ? lastKnown(LocationManager.NETWORK_PROVIDER) : null;
		if (gps != null && net != null) {
			// The newer fix by time wins, and a tie goes to GPS. For example, GPS at 1000 ms and
			// network at 1500 ms returns the network fix.
			return gps.getTime() >= net.getTime() ? gps : net;
		}
		return gps != null ? gps : net;
	}

	private Location lastKnown(String provider) {
		try {
			return mLocationManager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			return null;
		}
	}

	private boolean isEnabled(String provider) {
		try {
			return mLocationManager.isProviderEnabled(provider);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns false instead of throwing when permission is missing or the provider name is
	 * unknown.
	 */
	private boolean request(String provider, long minTime, float minDistance, LocationListener listener) {
		try {
			mLocationManager.requestLocationUpdates(provider, minTime, minDistance, listener,
					Looper.getMainLooper());
			return true;
		} catch (SecurityException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Supplies empty status and provider callbacks, so both listeners only override
	 * onLocationChanged.
	 */
	private static abstract class SimpleListener implements LocationListener {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}
