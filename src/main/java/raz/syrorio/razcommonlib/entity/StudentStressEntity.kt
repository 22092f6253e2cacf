package raz.syrorio.razcommonlib.entity

import com.google.gson.annotations.SerializedName

/**
 * 压力值item
 */
data class StudentStressEntity(
    var username: String?,
    var name: String?,
    @SerializedName("pronounce_word")
    var pronounceWord: String?//压力值
)
