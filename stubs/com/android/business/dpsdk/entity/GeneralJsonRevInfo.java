// Stand-in for the platform SDK's parsed general JSON reply {result, error{code,message}, params}.
package com.android.business.dpsdk.entity;

public class GeneralJsonRevInfo {
    public boolean result;
    public Error error;
    public Object params;

    public static class Error {
        public int code;
        public String message;
    }
}
