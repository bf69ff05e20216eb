/*
 * A method-level marker with runtime retention, so it stays readable through reflection while the
 * app runs; value may be left out.
 */
package com.velvara.srvanno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that a component offers on the service bus; the value, when given, is the
 * name it is called by (the method name otherwise).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceMethodAnno {
    String value() default "";
}
