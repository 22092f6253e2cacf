/*
 * Describes one exchangeable prize with its id, name, score, quantity and list image.
 */
package raz.talcloud.razcommonlib.entity;

public class SnowBeanExchangeGiftEntity {

    /**
     * prize_id : 34
     * name : 俩人同色连减15分
     * score : 350
     * quantity : 1
     */

    public String prize_id;
    public String name;
    public int score;
    public int quantity;
    public String list_img;
}
