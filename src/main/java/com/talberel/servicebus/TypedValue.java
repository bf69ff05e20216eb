/*
 * A value paired with a type tag such as "DT_Integer" or "DT_Object", which
 * JsonConverter.parseParams reads to decide how to convert a JSON argument. For "DT_Object" the
 * target class comes from valueClass, or is loaded from className and cached back into valueClass.
 */
package com.talberel.servicebus;

import com.google.gson.annotations.SerializedName;

public class TypedValue {
    @SerializedName("a")
    private String type = "DT_UNDEFINED";
    @SerializedName("c")
    private String className;
    @SerializedName("b")
    private Class<?> valueClass;

    public String getClassName() {
        return className;
    }

    public Class<?> getValueClass() {
        return valueClass;
    }

    public Object getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setValueClass(Class<?> valueClass) {
        this.valueClass = valueClass;
    }

    @SerializedName("d")
    private Object value;

    public void setValue(Object value) {
        this.value = value;
    }
    public void setType(String type) {
        this.type = type;
    }
    public  TypedValue(){}
    public  TypedValue(Object value){
        this.value = value;
    }
};
