package com.syrorio.razT.ui.bean

import com.syrorio.razT.customview.multitype.entity.HistoryItemWrapper

class QuadCodes(nextCode: Int, listener: Any?) : HistoryItemWrapper(nextCode, listener) {
    /**
     * Takes four consecutive values of nextCode once, when the companion first initializes.
     */
    companion object QuadCodeCompanion {
        var firstCode = nextCode++
        var secondCode = nextCode++
        var thirdCode = nextCode++
        var fourthCode = nextCode++
    }
}
