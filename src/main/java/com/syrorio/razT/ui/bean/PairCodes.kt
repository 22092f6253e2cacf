/*
 * Reserves two view-type codes, each taking the next value of the shared nextType counter.
 */
package com.syrorio.razT.ui.bean

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper

class PairCodes(nextCode: Int, listener: Any?) : HistoryItemWrapper(nextCode, listener) {
    companion object {
        var levelType = nextType++
        var studentType = nextType++
    }
}
