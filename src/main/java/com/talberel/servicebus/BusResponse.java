/*
 * Carries the outcome of a bus call as a numeric code, a sub-code, a message and a typed result,
 * which Gson writes under the short keys "a" to "d" when JsonConverter.toJson2 builds the reply
 * string. The static factories build bare error replies that set only the code, leaving the
 * sub-code 0 and the message and result null.
 */
package com.talberel.servicebus;

import com.google.gson.annotations.SerializedName;

public class BusResponse {
    /**
     * Status code, using the HTTP-style values that the factories below set: 400, 404, 500, 501
     * and 502.
     */
    @SerializedName("a")
    private int code;
    // 子代码
    @SerializedName("b")
    private int subCode;
    // 错误信息
    @SerializedName("c")
    private String message;
    public int getCode() {
        return code;
    }

    public TypedValue getResult() {
        return result;
    }

    @SerializedName("d")
    private TypedValue result;

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(TypedValue value) {
        result = value;
    }

    public static BusResponse badRequest() {
        BusResponse response = new BusResponse();
        response.setCode(400);
        return response;
    }

    public static BusResponse notImplemented() {
        BusResponse response = new BusResponse();
        response.setCode(501);
        return response;
    }

    public static BusResponse internalError() {
        BusResponse response = new BusResponse();
        response.setCode(500);
        return response;
    }

    public static BusResponse notFound() {
        BusResponse response = new BusResponse();
        response.setCode(404);
        return response;
    }

    public static BusResponse badGateway() {
        BusResponse response = new BusResponse();
        response.setCode(502);
        return response;
    }
}
