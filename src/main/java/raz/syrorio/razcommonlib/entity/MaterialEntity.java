/*
 * Describes textbook choices: one general textbook, a list of other textbooks and a list of grade
 * volumes. Each entry is an id string, a name and an int is_selected flag.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.List;

public class MaterialEntity {
    /**
     * general_textbook : {"textbook_id":"5821","name":"雷查特大分级","is_selected":1}
     * textbooks : [{"textbook_id":"2222","name":"雷查绘本","is_selected":0},{"textbook_id":"533","name":"各版本点读纸（通用）","is_selected":0},{"textbook_id":"<id>","name":"牛津向跃上","is_selected":0}]
     * grade_volume : [{"id":"5820","name":"雷查A预测","is_selected":0},{"id":"5825","name":"雷查F下册波比拍照阅读","is_selected":1}]
     */

    public GeneralTextbookBean general_textbook;
    /**
     * Neither list is initialised, so both stay null until assigned.
     */
    public List<TextbooksBean> textbooks;
    public List<GradeVolumeBean> grade_volume;

    public static class GeneralTextbookBean {
        /**
         * textbook_id : 5821
         * name : 雷查特大分级
         * is_selected : 1
         */

        public String textbook_id;
        public String name;
        /**
         * As an int this reads 0 when unset; the sample uses 0 and 1.
         */
        public int is_selected;
    }

    public static class TextbooksBean {
        /**
         * textbook_id : 2222
         * name : 雷查绘本
         * is_selected : 0
         */

        public String textbook_id;
        public String name;
        public int is_selected;
    }

    /**
     * Grade volumes carry their key in id, where both textbook types use textbook_id.
     */
    public static class GradeVolumeBean {
        /**
         * id : 5820
         * name : 雷查A预测
         * is_selected : 0
         */

        public String id;
        public String name;
        public int is_selected;
    }
}
