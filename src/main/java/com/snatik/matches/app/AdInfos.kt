/*
 * Wraps a list of AdInfo entries; data-class equality compares the lists element by element.
 */
package com.snatik.matches.app

data class AdInfos (
        val ads : List<AdInfo>
)
