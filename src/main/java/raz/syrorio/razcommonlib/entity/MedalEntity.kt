/*
 * Holds one earned classroom medal, filled by Gson through the SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the eight fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always change together. A changed order or type would silently shift values into the wrong
 * fields.
 */
package raz.syrorio.razcommonlib.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 课堂勋章
 */
data class MedalEntity(
    @SerializedName("user_medal_id")
    var userMedalId: String? = null,//用户挣得的勋章id
    @SerializedName("medal_name")
    var medalName: String? = null,//勋章名称
    @SerializedName("medal_url")
    var medalUrl: String? = null,//勋章图片
    @SerializedName("medal_level")
    var medalLevel: Int = 0,//勋章级别
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("medal_time")
    var medalTime: String? = null,
    @SerializedName("finish_day")//已完成
    var finishDay: Int? = 0
) : Parcelable {
    /**
     * Reads the fields back in the same order and with the same types that writeToParcel uses.
     * readValue gives back null when null was written, which is why the result is cast to Int?.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userMedalId)
        writeString(medalName)
        writeString(medalUrl)
        writeInt(medalLevel)
        writeInt(score)
        writeString(time)
        writeString(medalTime)
        // finishDay is nullable, so it is written with writeValue, which stores a type tag and can
        // record null. The writeInt calls above can't hold a null.
        writeValue(finishDay)
    }

    override fun describeContents(): Int {
        // Returns 0 because no field is a file descriptor.
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which Android looks up when it rebuilds a
         * MedalEntity from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MedalEntity> = object : Parcelable.Creator<MedalEntity> {
            override fun createFromParcel(source: Parcel): MedalEntity = MedalEntity(source)
            override fun newArray(size: Int): Array<MedalEntity?> = arrayOfNulls(size)
        }
    }
}
