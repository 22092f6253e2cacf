/*
 * Models one grade-volume entry of a material selector as Android Parcelables: a name plus lists
 * of topic groups, difficulty options and units. Each nested type has its own CREATOR, so the
 * parent writes and rebuilds them as typed lists. Topic groups hold selectable entries whose state
 * lives in is_selected ints, and the helpers walk those entries to join topic ids or cids into
 * comma-separated strings. Each writeToParcel must keep the exact order its Parcel constructor
 * reads, or later fields are read from the wrong bytes.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

public class MaterialBooksSelectorItemEntity implements Parcelable {

    /**
     * grade_volume_name : 雷查特大分级B上
     * topic_data : [{"title":"话题","data":[{"is_selected":1,"topic_id":123,"name":"无人机"}]},{"title":"话题","data":[{"is_selected":1,"topic_id":123,"name":"无人机"}]}]
     * difficult_data : [{"level_name":"7-9","name":"难度1"},{"level_name":"4-6","name":"难度2"},{"level_name":"1-3","name":"难度3"},{"level_name":"0-0","name":"难度4"}]
     * unit_data : [{"unit":"1-6","id":"258,259"}]
     */

    public String grade_volume_name;
    public List<TopicDataBean> topic_data;
    public List<DifficultDataBean> difficult_data;
    public List<UnitDataBean> unit_data;

    /**
     * Reads back the string and three lists writeToParcel writes; keep the two in step.
     */
    protected MaterialBooksSelectorItemEntity(Parcel in) {
        grade_volume_name = in.readString();
        topic_data = in.createTypedArrayList(TopicDataBean.CREATOR);
        difficult_data = in.createTypedArrayList(DifficultDataBean.CREATOR);
        unit_data = in.createTypedArrayList(UnitDataBean.CREATOR);
    }

    /**
     * Joins every group's full id string, putting a comma between groups. A null topic_data gives
     * an empty string, while a group with an empty list adds an empty piece, so groups [[5,6],[]]
     * give "5,6,". Each group's data must be non-null, because getAllSubTopicIds calls size on it.
     */
    public String getAllTopicIds() {
        if (topic_data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < topic_data.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(topic_data.get(i).getAllSubTopicIds());
        }
        return sb.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (name, topics, difficulties, units) is the order the Parcel constructor
        // reads. writeTypedList records a null list, so createTypedArrayList returns null for it.
        dest.writeString(grade_volume_name);
        dest.writeTypedList(topic_data);
        dest.writeTypedList(difficult_data);
        dest.writeTypedList(unit_data);
    }


    /**
     * A titled group of topic entries; the id and count helpers below all walk a list of its
     * DataBean entries.
     */
    public static class TopicDataBean implements Parcelable {
        /**
         * title : 话题
         * data : [{"is_selected":1,"topic_id":123,"name":"无人机"}]
         */

        public String title;
        public List<DataBean> data;

        /**
         * Reads back the title and entry list, in the order writeToParcel writes them.
         */
        protected TopicDataBean(Parcel in) {
            title = in.readString();
            data = in.createTypedArrayList(DataBean.CREATOR);
        }

        public static final Creator<TopicDataBean> CREATOR = new Creator<TopicDataBean>() {
            @Override
            public TopicDataBean createFromParcel(Parcel in) {
                return new TopicDataBean(in);
            }

            @Override
            public TopicDataBean[] newArray(int size) {
                return new TopicDataBean[size];
            }
        };


        /**
         * Joins every entry's topic_id with commas, whatever its is_selected, so ids 12 and 34
         * give "12,34" and an empty list gives "". data must be non-null.
         */
        public String getAllSubTopicIds() {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(data.get(i).topic_id);
            }
            return sb.toString();
        }

        /**
         * Counts the entries whose is_selected equals 1, in the list passed in rather than this
         * group's own data field; any other value, such as 0 or 2, counts as unselected. Every
         * name is logged at error level, and each selected name a second time.
         */
        public int getSelectNum(List<DataBean> data) {
            int selectedCount = 0;
            for (int i = 0; i < data.size(); i++) {
                Log.e("-------getSelectNum--", "" + data.get(i).name);
                if (data.get(i).is_selected == 1) {
                    Log.e("----getSelectNum-se-", "" + data.get(i).name);
                    selectedCount++;
                }
            }
            return selectedCount;
        }

        /**
         * Joins topic_id only for entries with is_selected == 1. The comma depends on
         * selectedCount, not the loop index, so flags [0,1,1] with ids [5,6,7] give "6,7" with no
         * leading comma. When nothing is selected the result is "".
         */
        public String getSelectSubTopicIds() {
            StringBuffer sb = new StringBuffer();
            int selectedCount = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).is_selected == 1) {
                    if (selectedCount > 0) {
                        sb.append(",");
                    }
                    selectedCount++;
                    sb.append(data.get(i).topic_id);
                }
            }
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title first, then the entry list, matching the Parcel constructor.
            dest.writeString(title);
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One selectable topic; the group helpers treat is_selected == 1 as selected.
         */
        public static class DataBean implements Parcelable {
            /**
             * is_selected : 1
             * topic_id : 123
             * name : 无人机
             */

            public int is_selected;
            public int topic_id;
            public String name;

            /**
             * Reads is_selected, topic_id and name in the order writeToParcel writes them.
             */
            protected DataBean(Parcel in) {
                is_selected = in.readInt();
                topic_id = in.readInt();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(is_selected);
                dest.writeInt(topic_id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }

    /**
     * A difficulty option whose cids list goes through writeList and readArrayList, which tag each
     * element's type, so a null list comes back null.
     */
    public static class DifficultDataBean implements Parcelable {
        /**
         * level_name : 7-9
         * name : 难度1
         */

        public String level_name;
        public String name;
        public List<Integer> cids;

        /**
         * Reads the two strings and cids in the order writeToParcel writes them.
         */
        protected DifficultDataBean(Parcel in) {
            level_name = in.readString();
            name = in.readString();
            cids = in.readArrayList(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(level_name);
            dest.writeString(name);
            dest.writeList(cids);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DifficultDataBean> CREATOR = new Creator<DifficultDataBean>() {
            @Override
            public DifficultDataBean createFromParcel(Parcel in) {
                return new DifficultDataBean(in);
            }

            @Override
            public DifficultDataBean[] newArray(int size) {
                return new DifficultDataBean[size];
            }
        };

        /**
         * Joins cids with commas, so [3, 8] gives "3,8", and a null or empty list gives an empty
         * string. A null element is appended as the text "null".
         */
        public String getCIds() {
            StringBuffer sb = new StringBuffer();
            if (cids != null && cids.size() > 0) {
                for (int i = 0; i < cids.size(); i++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(cids.get(i));
                }
            }
            return sb.toString();
        }
    }

    /**
     * A unit option held as four strings; per the sample, id keeps a comma-separated form such as
     * "258,259" in one string rather than a list.
     */
    public static class UnitDataBean implements Parcelable {
        /**
         * unit : 1-6
         * id : 258,259
         */

        public String unit;
        public String id;
        public String unit_name;

        public String theme_name;
        /**
         * Reads unit, id, unit_name and theme_name in writeToParcel's order, so a new field must
         * go in at the same position in both methods.
         */
        protected UnitDataBean(Parcel in) {
            unit = in.readString();
            id = in.readString();
            unit_name = in.readString();
            theme_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unit);
            dest.writeString(id);
            dest.writeString(unit_name);
            dest.writeString(theme_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UnitDataBean> CREATOR = new Creator<UnitDataBean>() {
            @Override
            public UnitDataBean createFromParcel(Parcel in) {
                return new UnitDataBean(in);
            }

            @Override
            public UnitDataBean[] newArray(int size) {
                return new UnitDataBean[size];
            }
        };
    }

    /**
     * MaterialBooksSelectorEntity passes this to createTypedArrayList to rebuild each item of its
     * data list.
     */
    public static final Creator<MaterialBooksSelectorItemEntity> CREATOR = new Creator<MaterialBooksSelectorItemEntity>() {
        @Override
        public MaterialBooksSelectorItemEntity createFromParcel(Parcel in) {
            return new MaterialBooksSelectorItemEntity(in);
        }

        @Override
        public MaterialBooksSelectorItemEntity[] newArray(int size) {
            return new MaterialBooksSelectorItemEntity[size];
        }
    };
}
