/*
 * Data holder for one grating cover: its position, name, id, owning map and selection flag. Only
 * the full constructor can set index and gratingMap, and it starts selected at false; the empty
 * constructor leaves selected null.
 */
package com.android.dahua.map.model2

import com.android.business.entity.emap.GratingMap

class GratingCover {
    var index = 0
        private set
    var name: String? = null
    var coverId: String? = null
    var gratingMap: GratingMap? = null
        private set
    var selected: Boolean? = null

    constructor() {}
    constructor(index: Int, name: String, coverId: String, gratingMap: GratingMap?) {
        this.index = index
        this.name = name
        this.coverId = coverId
        this.gratingMap = gratingMap
        selected = false
    }
}
