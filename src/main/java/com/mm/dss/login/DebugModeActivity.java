package com.mm.dss.login;

/**
 * Has no members and extends only Object, so no behaviour lives in this class.
 */
public class DebugModeActivity {

}
