/*
 * Holds the data for a medal page: share texts and link, the user's name and portrait, totals, a
 * monthly and a yearly medal with progress, and the receive and un-receive medal lists. All state
 * is private behind final getters and setters that only read or replace a field, with no copying
 * or checks. Lists and nested beans are therefore shared with the caller. The class and both
 * nested beans are final, so none of them can be subclassed.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章墙活动页面
 *
 */
public final class MedalsActivityPageEntity {

    /**
     * medal_wall_share_subtitle :
     * medal_wall_share_title :
     * medal_wall_share_url :
     * month_medal : {"hint_message":"有效练习积分满5000可点亮","medal_name":"4月","medal_url":"","missing_score":"3800","month_score":"1200","receive_time":"1615529281","receive_time_friend":""}
     * name :
     * portrait :
     * receive_list : [{"hint_message":"获得单月5000以上积分可点亮","medal_name":"2月","medal_url":"","receive_time":"1615529301","receive_time_friend":""}]
     * total_medal : 1
     * total_score : 0
     * un_receive_list : [{"hint_message":"有效练习积分满100000可点亮","medal_name":"年度荣誉","medal_url":"","receive_time":"","receive_time_friend":""}]
     * username :
     * year_medal : {"hint_message":"有效练习积分满100000可点亮","medal_name":"年度荣誉","medal_url":"","missing_score":"98800","receive_time":"","year_score":""}
     */
    private String medal_wall_share_subtitle;
    private String medal_wall_share_title;
    private String medal_wall_share_url;
    /**
     * month_medal is null until set, so callers must check it before reading its fields.
     */
    private MonthMedalBean month_medal;

    private String name;
    private String portrait;
    /**
     * Declared as ArrayList while un_receive_list is a List, so its setter accepts only an
     * ArrayList.
     */
    private ArrayList<MedalEntity> receive_list;
    /**
     * total_medal and total_score are kept as text even though the sample shows digits, so callers
     * must parse them before any arithmetic.
     */
    private String total_medal;
    private String total_score;
    private List<MedalEntity> un_receive_list;
    private String username;
    /**
     * Progress toward the yearly medal; like month_medal, it is null until set.
     */
    private YearMedalBean year_medal;

    /**
     * Getters return fields as stored, with no defaults, so any value never set reads as null.
     */
    public final String getMedal_wall_share_subtitle() {
        return medal_wall_share_subtitle;
    }

    public final String getMedal_wall_share_title() {
        return medal_wall_share_title;
    }

    public final String getMedal_wall_share_url() {
        return medal_wall_share_url;
    }

    public final MonthMedalBean getMonth_medal() {
        return month_medal;
    }

    public final String getName() {
        return name;
    }

    public final String getPortrait() {
        return portrait;
    }

    /**
     * Returns the list object itself rather than a copy, so changes a caller makes to it show up
     * in this entity.
     */
    public final ArrayList<MedalEntity> getReceive_list() {
        return receive_list;
    }

    public final String getTotal_medal() {
        return total_medal;
    }

    public final String getTotal_score() {
        return total_score;
    }

    /**
     * Also returns the stored list itself, shared with the caller.
     */
    public final List<MedalEntity> getUn_receive_list() {
        return un_receive_list;
    }

    public final String getUsername() {
        return username;
    }

    public final YearMedalBean getYear_medal() {
        return year_medal;
    }

    /**
     * Setters only replace the field and never validate or normalise the value.
     */
    public final void setMedal_wall_share_subtitle(String medal_wall_share_subtitle) {
        this.medal_wall_share_subtitle = medal_wall_share_subtitle;
    }

    public final void setMedal_wall_share_title(String medal_wall_share_title) {
        this.medal_wall_share_title = medal_wall_share_title;
    }

    public final void setMedal_wall_share_url(String medal_wall_share_url) {
        this.medal_wall_share_url = medal_wall_share_url;
    }

    public final void setMonth_medal(MonthMedalBean month_medal) {
        this.month_medal = month_medal;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getReceive_list.
     */
    public final void setReceive_list(ArrayList<MedalEntity> receive_list) {
        this.receive_list = receive_list;
    }

    public final void setTotal_medal(String total_medal) {
        this.total_medal = total_medal;
    }

    public final void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public final void setUn_receive_list(List<MedalEntity> un_receive_list) {
        this.un_receive_list = un_receive_list;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setYear_medal(YearMedalBean year_medal) {
        this.year_medal = year_medal;
    }

    /**
     * Yearly medal progress, shaped like MonthMedalBean except that it carries year_score where
     * that class carries month_score.
     */
    public static final class YearMedalBean {
        /**
         * hint_message : 有效练习积分满100000可点亮
         * medal_name : 年度荣誉
         * medal_url :
         * missing_score : 98800
         * receive_time :
         * year_score :
         */
        private String hint_message;

        private String medal_name;

        private String medal_url;

        /**
         * missing_score is an int, so it is 0 when never set and cannot tell an absent value from
         * zero. The other fields stay text.
         */
        private int missing_score;

        /**
         * Kept as text, so callers convert it themselves before any numeric use.
         */
        private String receive_time;

        private String year_score;

        public final String getHint_message() {
            return hint_message;
        }

        public final String getMedal_name() {
            return medal_name;
        }

        public final String getMedal_url() {
            return medal_url;
        }

        /**
         * Returns the int directly, which is 0 for a bean that was never filled in.
         */
        public final int getMissing_score() {
            return missing_score;
        }

        public final String getReceive_time() {
            return receive_time;
        }

        public final String getYear_score() {
            return year_score;
        }

        public final void setHint_message(String hint_message) {
            this.hint_message = hint_message;
        }

        public final void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public final void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public final void setMissing_score(int missing_score) {
            this.missing_score = missing_score;
        }

        public final void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public final void setYear_score(String year_score) {
            this.year_score = year_score;
        }
    }

    /**
     * Monthly medal progress, with the same fields as YearMedalBean except month_score in place of
     * year_score.
     */
    public static final class MonthMedalBean {
        /**
         * hint_message : 有效练习积分满5000可点亮
         * medal_name : 4月
         * medal_url :
         * missing_score : 3800
         * month_score : 1200
         * receive_time : 1615529281
         */
        private String hint_message;

        private String medal_name;

        private String medal_url;

        /**
         * An int, so it defaults to 0 when never set.
         */
        private int missing_score;

        /**
         * month_score stays a string while missing_score is an int, so comparing the two needs a
         * parse first.
         */
        private String month_score;

        private String receive_time;

        public final String getHint_message() {
            return hint_message;
        }

        public final String getMedal_name() {
            return medal_name;
        }

        public final String getMedal_url() {
            return medal_url;
        }

        public final int getMissing_score() {
            return missing_score;
        }

        public final String getMonth_score() {
            return month_score;
        }

        public final String getReceive_time() {
            return receive_time;
        }

        public final void setHint_message(String hint_message) {
            this.hint_message = hint_message;
        }

        public final void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public final void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public final void setMissing_score(int missing_score) {
            this.missing_score = missing_score;
        }

        public final void setMonth_score(String month_score) {
            this.month_score = month_score;
        }

        public final void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

    }

}
