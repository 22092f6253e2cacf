/*
 * Wraps a textbook name, an int general flag and a list of selector items, so the whole set can
 * travel as one Parcelable.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaterialBooksSelectorEntity implements Parcelable {
    /**
     * textbook_name : 牛津雷查教材
     * is_general : 1
     * data : [{"grade_volume_name":"雷查特大分级B上","topic_data":[{"title":"话题","data":[{"is_selected":1,"topic_id":123,"name":"无人机"}]},{"title":"话题","data":[{"is_selected":1,"topic_id":123,"name":"无人机"}]}],"difficult_data":[{"level_name":"7-9","name":"难度1"},{"level_name":"4-6","name":"难度2"},{"level_name":"1-3","name":"难度3"},{"level_name":"0-0","name":"难度4"}],"unit_data":[{"unit":"1-6","id":"258,259"}]}]
     */

    public String textbook_name;
    public int is_general;
    public List<MaterialBooksSelectorItemEntity> data;


    /**
     * Reads textbook_name, is_general and data in the order writeToParcel writes them. Each item
     * is rebuilt through MaterialBooksSelectorItemEntity.CREATOR, and a null list written by
     * writeTypedList comes back null.
     */
    protected MaterialBooksSelectorEntity(Parcel in) {
        textbook_name = in.readString();
        is_general = in.readInt();
        data = in.createTypedArrayList(MaterialBooksSelectorItemEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textbook_name);
        dest.writeInt(is_general);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which is the only constructor
     * this class declares.
     */
    public static final Creator<MaterialBooksSelectorEntity> CREATOR = new Creator<MaterialBooksSelectorEntity>() {
        @Override
        public MaterialBooksSelectorEntity createFromParcel(Parcel in) {
            return new MaterialBooksSelectorEntity(in);
        }

        @Override
        public MaterialBooksSelectorEntity[] newArray(int size) {
            return new MaterialBooksSelectorEntity[size];
        }
    };
}
