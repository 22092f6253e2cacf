/*
 * Reserves three item codes, for default, cancel and add rows, each taking the next nextType
 * value.
 */
package com.syrorio.razT.ui.bean

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper

class TripleCodes(nextCode: Int, listener: Any?) : HistoryItemWrapper(nextCode, listener) {
    companion object TripleCodeCompanion {
        var itemDefault = nextType++
        var itemCancel = nextType++
        var itemAdd = nextType++
    }
}
