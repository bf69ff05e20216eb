/*
 * Single-method callback for an action that takes no arguments and returns nothing.
 */
package com.talberel.dssdecouplelibrary;

public interface ActionCallback{
    void execute();
}
