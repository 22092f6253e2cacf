/*
 * Holds a student's medal summary: gold, silver and copper counts, a total, and an optional list
 * of MedalEntity items. Gson fills it from JSON, and it also passes between components as a
 * Parcelable. The medal list is stored item by item through MedalEntity's own writeToParcel and
 * CREATOR. Because of this, the parcel layout here also depends on MedalEntity's field order.
 */
package raz.syrorio.razcommonlib.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 课堂勋章
 */
data class StuMedalInfoEntity(
    /**
     * medal_total 勋章总数
    medal_copper 铜牌数
    medal_silver 银牌数
    medal_gold 金牌数
    medal_list 勋章信息列表
     */
    @SerializedName("medal_total")
    var medalTotal: Int = 0,
    @SerializedName("medal_copper")
    var medalCopper: Int = 0,
    @SerializedName("medal_silver")
    var medalSilver: Int = 0,
    @SerializedName("medal_gold")
    var medalGold: Int = 0,
    @SerializedName("medal_list")
    var medalList: ArrayList<MedalEntity>? = null
) : Parcelable {
    /**
     * Reads in writeToParcel order. Each medal goes through MedalEntity.CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(MedalEntity.CREATOR)
    )

    /**
     * The four counts are written before the list and in the same order the constructor reads
     * them. Any reordering must be made in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(medalTotal)
        writeInt(medalCopper)
        writeInt(medalSilver)
        writeInt(medalGold)
        // For a null medalList, writeTypedList writes a length of -1, and createTypedArrayList
        // then returns null. An empty list comes back as an empty list.
        writeTypedList(medalList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StuMedalInfoEntity> =
            object : Parcelable.Creator<StuMedalInfoEntity> {
                override fun createFromParcel(source: Parcel): StuMedalInfoEntity = StuMedalInfoEntity(source)
                override fun newArray(size: Int): Array<StuMedalInfoEntity?> = arrayOfNulls(size)
            }
    }
}
