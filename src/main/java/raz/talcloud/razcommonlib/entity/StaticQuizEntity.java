/*
 * Summarises results for one quiz question: its title and translation, its correct rate, its
 * right, wrong and unanswered totals, its ability item and its options. It carries these between
 * components as a Parcelable.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaticQuizEntity implements Parcelable {

    @SerializedName("import_title")
    public String importTitle;
    @SerializedName("correct_rate")
    public int correctRate;
    @SerializedName("wrong_total")
    public int wrongTotal;
    @SerializedName("right_total")
    public int rightTotal;
    @SerializedName("no_answer_total")
    public int noAnswerTotal;
    @SerializedName("ability_item")
    public String abilityItem;

    /**
     * Has no SerializedName, so Gson fills it from the key "tdata" itself; its elements are
     * parceled through TDataEntity.CREATOR.
     */
    public List<TDataEntity> tdata;
    @SerializedName("import_translation")
    public String importTranslation;

    public StaticQuizEntity() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order differs from the declaration order: tdata and importTranslation come
        // straight after importTitle. The constructor below must keep this same sequence.
        parcel.writeString(importTitle);
        parcel.writeTypedList(tdata);
        parcel.writeString(importTranslation);
        parcel.writeInt(correctRate);
        parcel.writeInt(wrongTotal);
        parcel.writeInt(rightTotal);
        parcel.writeInt(noAnswerTotal);
        parcel.writeString(abilityItem);
    }

    /**
     * Mirrors writeToParcel step for step; moving one read shifts every value after it.
     */
    protected StaticQuizEntity(Parcel in) {
        importTitle = in.readString();
        tdata = in.createTypedArrayList(TDataEntity.CREATOR);
        importTranslation = in.readString();
        correctRate = in.readInt();
        wrongTotal = in.readInt();
        rightTotal = in.readInt();
        noAnswerTotal = in.readInt();
        abilityItem = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StaticQuizEntity> CREATOR = new Creator<StaticQuizEntity>() {
        @Override
        public StaticQuizEntity createFromParcel(Parcel in) {
            return new StaticQuizEntity(in);
        }

        @Override
        public StaticQuizEntity[] newArray(int size) {
            return new StaticQuizEntity[size];
        }
    };
}
