package com.android.business.entity.passenger;

import java.io.Serializable;

/**
 * Passenger-flow counts of a rule or of channels. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class PassengerFlowInfo implements Serializable {
}
