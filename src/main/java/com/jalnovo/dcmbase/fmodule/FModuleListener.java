package com.jalnovo.dcmbase.fmodule;

/**
 * Handed to FModuleManager calls; the module's results come back through it.
 */
public interface FModuleListener {
}
