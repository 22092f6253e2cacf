package com.syrorio.razT.ui.bean

import com.syrorio.razT.customview.multitype.entity.HistoryItemWrapper

class TripleCodes(nextCode: Int, listener: Any?) : HistoryItemWrapper(nextCode, listener) {
    /**
     * Takes three consecutive values of nextCode once, when the companion first initializes.
     */
    companion object TripleCodeCompanion {
        var firstCode = nextCode++
        var secondCode = nextCode++
        var thirdCode = nextCode++
    }
}
