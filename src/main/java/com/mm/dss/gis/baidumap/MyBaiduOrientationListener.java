/*
 * Wraps the deprecated orientation sensor. startSensor registers this object with the
 * SensorManager at UI rate, onSensorChanged filters the readings and forwards them to the single
 * OnOrientationListener, and stopSensor unregisters it. The registration lasts until stopSensor,
 * so each start needs a matching stop.
 */
package com.mm.dss.gis.baidumap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听: tells its listener the heading (degrees, 0-360 clockwise from north) when it
 * moved by more than one degree.
 * 
 */
public class MyBaiduOrientationListener implements SensorEventListener {

    private final Context mContext;

    /**
     * Kept from startSensor so that stopSensor can unregister; it is null before the first start,
     * and stopSensor then does nothing.
     */
    private SensorManager mSensorManager;

    /**
     * Previous reading, starting at 0. It is updated on every event, so the threshold compares
     * consecutive readings, not the last forwarded one.
     */
    private float mLastX;

    private OnOrientationListener mOnOrientationListener;

    public MyBaiduOrientationListener(Context context) {
        mContext = context;
    }

    // 开始监听
    @SuppressWarnings("deprecation")
    public void startSensor() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                // On a device without an orientation sensor nothing is registered, and the
                // listener is never called.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    // 停止监听
    public void stopSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[0];
            // Example: from 10.0, a reading of 10.8 is not forwarded, but a following 12.0 is,
            // since 12.0 - 10.8 = 1.2. A wrap across north, such as 359.5 to 0.5, gives a
            // difference of 359 and is forwarded.
            if (Math.abs(x - mLastX) > 1.0) {
                if (mOnOrientationListener != null) {
                    mOnOrientationListener.onOrientationChanged(x);
                }
            }
            mLastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        mOnOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
