/*
 * Word-card data that Gson fills from JSON and that can pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor mirror each other, and CREATOR rebuilds
 * cards from a parcel.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WordCardEntity implements Parcelable {
    public int bid;
    public int is_curriculum_word;//0 不是单元字卡 1 是单元字卡
    public String word;
    @SerializedName("word_type")
    public int wordType; //单词分类 0名词，1动名词，2动词，3形容词，4介词，5副词，6短语，7连词，8女性名词，9啵啵话包
    @SerializedName("word_pronunciation")
    public String wordPronunciation;
    public String paraphrase;
    public String pic;
    public String example;
    @SerializedName("example_pronunciation")
    public String examplePronunciation;

    public WordCardEntity() {
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one.
     * is_curriculum_word comes last even though it is declared second, so any new field must go at
     * the same position in both methods or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bid);
        dest.writeString(this.word);
        dest.writeInt(this.wordType);
        dest.writeString(this.wordPronunciation);
        dest.writeString(this.paraphrase);
        dest.writeString(this.pic);
        dest.writeString(this.example);
        dest.writeString(this.examplePronunciation);
        dest.writeInt(this.is_curriculum_word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WordCardEntity(Parcel in) {
        this.bid = in.readInt();
        this.word = in.readString();
        this.wordType = in.readInt();
        this.wordPronunciation = in.readString();
        this.paraphrase = in.readString();
        this.pic = in.readString();
        this.example = in.readString();
        this.examplePronunciation = in.readString();
        this.is_curriculum_word=in.readInt();
    }

    /**
     * Android finds this static field by name to unmarshal cards, and it builds arrays through
     * newArray.
     */
    public static final Parcelable.Creator<WordCardEntity> CREATOR = new Parcelable.Creator<WordCardEntity>() {
        @Override
        public WordCardEntity createFromParcel(Parcel source) {
            return new WordCardEntity(source);
        }

        @Override
        public WordCardEntity[] newArray(int size) {
            return new WordCardEntity[size];
        }
    };
}
