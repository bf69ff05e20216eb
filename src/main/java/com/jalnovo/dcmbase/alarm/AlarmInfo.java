/*
 * Empty class in the alarm package; it declares no fields or methods.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmInfo {}
