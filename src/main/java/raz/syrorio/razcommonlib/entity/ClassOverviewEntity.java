/*
 * Holds per-class reading statistics that Gson reads from snake_case JSON and that are parceled
 * for Android components; the parcel holds four ints then two strings, and the constructor must
 * read them in the same order.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClassOverviewEntity implements Parcelable {


    @SerializedName("reading_book_count")
    public int readingBookCount ;
    @SerializedName("vocabulary_count")
    public int vocabularyCount ;
    @SerializedName("read_score")
    public int readScore ;
    /**
     * The Java name says score while the JSON key is quiz_correct_rate; search by the key when
     * matching server data.
     */
    @SerializedName("quiz_correct_rate")
    public int quizCorrectScore ;
    @SerializedName("class_code")
    public String classCode ;
    @SerializedName("class_name")
    public String className ;


    /**
     * Explicit because declaring the Parcel constructor removes the implicit no-arg constructor.
     */
    public ClassOverviewEntity() { }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.readingBookCount);
        dest.writeInt(this.vocabularyCount);
        dest.writeInt(this.readScore);
        dest.writeInt(this.quizCorrectScore);
        dest.writeString(this.classCode);
        dest.writeString(this.className);
    }

    protected ClassOverviewEntity(Parcel in) {
        this.readingBookCount = in.readInt();
        this.vocabularyCount = in.readInt();
        this.readScore = in.readInt();
        this.quizCorrectScore = in.readInt();
        this.classCode = in.readString();
        this.className = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<ClassOverviewEntity> CREATOR = new Creator<ClassOverviewEntity>() {
        @Override
        public ClassOverviewEntity createFromParcel(Parcel source) {
            return new ClassOverviewEntity(source);
        }

        @Override
        public ClassOverviewEntity[] newArray(int size) {
            return new ClassOverviewEntity[size];
        }
    };
}
