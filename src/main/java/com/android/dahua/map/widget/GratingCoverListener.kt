/*
 * Callbacks for a refresh request and for selecting a cover, which may be null.
 */
package com.android.dahua.map.widget

import com.android.dahua.map.model2.GratingCover

interface GratingCoverListener {
    public fun onRefresh()
    public fun onCoverSelected(cover: GratingCover?)
}
