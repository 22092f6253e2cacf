/*
 * Lets a book's word-timing tree travel through an Android Parcel, e.g. in an Intent or Bundle.
 * Each level writes its child list with writeTypedList and rebuilds it with createTypedArrayList
 * and the child type's CREATOR. Sampler pulls in its Pages, each Page its Sections, and each
 * Section the two strings of every Word. The public no-argument constructors and public fields
 * allow the tree to be filled by reflection or by hand.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The word timings of a book (lrc.json "data"): per page, its sections, per section its words
 * with the time each starts at.
 */
public class Sampler implements Parcelable {
    public List<Page> pages;

    public Sampler() {
    }

    public static class Page implements Parcelable {
        public List<Section> sections;

        public Page() {
        }

        protected Page(Parcel in) {
            // createTypedArrayList returns null when writeTypedList was given null, so a page sent
            // without sections arrives with a null list, not an empty one.
            sections = in.createTypedArrayList(Section.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(sections);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Page> CREATOR = new Creator<Page>() {
            @Override
            public Page createFromParcel(Parcel source) {
                return new Page(source);
            }

            @Override
            public Page[] newArray(int size) {
                return new Page[size];
            }
        };
    }

    public static class Section implements Parcelable {
        public List<Word> words;

        public Section() {
        }

        protected Section(Parcel in) {
            words = in.createTypedArrayList(Word.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(words);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Section> CREATOR = new Creator<Section>() {
            @Override
            public Section createFromParcel(Parcel source) {
                return new Section(source);
            }

            @Override
            public Section[] newArray(int size) {
                return new Section[size];
            }
        };
    }

    public static class Word implements Parcelable {
        /**
         * The start time stays a String, so compare it only after parsing; as text, "1500" sorts
         * before "900".
         */
        public String cue_start_ms;
        public String word_text;

        public Word() {
        }

        protected Word(Parcel in) {
            // Reads in the same order writeToParcel writes; swapping these two lines would
            // silently exchange start time and text.
            cue_start_ms = in.readString();
            word_text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cue_start_ms);
            dest.writeString(word_text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Word> CREATOR = new Creator<Word>() {
            @Override
            public Word createFromParcel(Parcel source) {
                return new Word(source);
            }

            @Override
            public Word[] newArray(int size) {
                return new Word[size];
            }
        };
    }

    protected Sampler(Parcel in) {
        pages = in.createTypedArrayList(Page.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pages);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written at any level.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Sampler from a parcel.
     */
    public static final Creator<Sampler> CREATOR = new Creator<Sampler>() {
        @Override
        public Sampler createFromParcel(Parcel source) {
            return new Sampler(source);
        }

        @Override
        public Sampler[] newArray(int size) {
            return new Sampler[size];
        }
    };
}
