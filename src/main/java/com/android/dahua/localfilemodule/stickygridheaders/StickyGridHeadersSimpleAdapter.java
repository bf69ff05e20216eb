package com.android.dahua.localfilemodule.stickygridheaders;

/**
 * An adapter whose items carry the id of the header (the date group) they sit under; the grid view
 * shows one header row for each run of equal ids.
 */
public interface StickyGridHeadersSimpleAdapter extends HeaderIdAdapter {
}
