package com.syrorio.razT.ui.bean

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper

class QuadCodes(nextCode: Int, listener: Any?) : HistoryItemWrapper(nextCode, listener) {
    /**
     * Takes four consecutive values of nextCode once, when the companion first initializes.
     */
    companion object QuadCodeCompanion {
        var firstCode = nextType++
        var secondCode = nextType++
        var thirdCode = nextType++
        var fourthCode = nextType++
    }
}
