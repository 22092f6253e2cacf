/*
 * Holds lottery page fields: bean number, picture, every_score, count, list_size and rule picture.
 */
package raz.talcloud.razcommonlib.entity;

public class SnowBeanLotteryEntity {
    public int bean_num;
    public String pic;
    public int every_score;
    public int count;
    public int list_size;
    public String rule_pic;
}
