/*
 * A class-level marker with runtime retention, so reflection can find it on a loaded class; value
 * may be left out.
 */
package com.velvara.srvanno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that offers methods on the service bus; the value, when given, is its service
 * name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceModuleAnno {
    String value() default "";
}
