// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2-android, not served on Maven Central): called members only.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Stored only; ksoap2 reads it when writing the request.
     */
    public boolean dotNet;
    public boolean implicitTypes;
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public boolean isAddAdornments() {
        return addAdornments;
    }
}
