/*
 * Callback that receives the index of the left menu entry the user tapped.
 */
package com.mm.dss.home;

public interface LeftMenuFragment$LeftMenuListener
{
    public void onItemSelected(int selectItem);
}
