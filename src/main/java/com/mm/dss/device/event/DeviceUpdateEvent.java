package com.mm.dss.device.event;

/**
 * Posted on the EventBus when the device list has been loaded again, so screens showing devices
 * or channels refresh.
 */
public class DeviceUpdateEvent {
}
