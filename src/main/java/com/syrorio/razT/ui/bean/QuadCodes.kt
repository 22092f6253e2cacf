/*
 * Reserves four view-type codes from the shared nextType counter; their values depend on which
 * companions were initialized earlier.
 */
package com.syrorio.razT.ui.bean

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper

class QuadCodes(nextCode: Int, listener: Any?) : HistoryItemWrapper(nextCode, listener) {
    companion object QuadCodeCompanion {
        var TYPE_BOOK_STRESS = nextType++
        var TYPE_PRONOUNCE_STRESS = nextType++
        var TYPE_STUDENT_TITLE = nextType++
        var TYPE_STUDENT_STRESS = nextType++
    }
}
