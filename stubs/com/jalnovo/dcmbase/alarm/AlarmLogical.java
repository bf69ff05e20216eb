// Stand-in for the old SDK's native alarm library (libAlarmLogical.so) behind com.jalnovo.dcmbase.alarm: keeps
// the alarm observers under the keys AddListen hands out and tells them the notifications passed to notifyAll.
// No server pushes alarms to the old SDK here, so only what this process passes in is told.
package com.jalnovo.dcmbase.alarm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AlarmLogical {
	private static final AtomicLong sNextKey = new AtomicLong(1);
	private static final Map<Long, AlarmManagerObserver> sObservers = new ConcurrentHashMap<Long, AlarmManagerObserver>();

	private AlarmLogical() {
	}

	static long register(AlarmManagerObserver observer) {
		if (observer == null) {
			return -1;
		}
		long key = sNextKey.getAndIncrement();
		sObservers.put(key, observer);
		return key;
	}

	static int unregister(long key) {
		return sObservers.remove(key) != null ? 0 : -1;
	}

	/** Tells every registered observer the notification, as the library does for a report. */
	public static void report(AlarmManagerObserver.Param param) {
		List<AlarmManagerObserver> observers = new ArrayList<AlarmManagerObserver>(sObservers.values());
		for (AlarmManagerObserver observer : observers) {
			observer.NotifyAlarmSchemeManagerState(param);
		}
	}
}
