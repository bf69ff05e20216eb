/*
 * Receives whether the user accepted the agreement (true) or not.
 */
package com.talberel.agreement;

public interface AgreementCallback{
    void onResult(boolean agree);
}
