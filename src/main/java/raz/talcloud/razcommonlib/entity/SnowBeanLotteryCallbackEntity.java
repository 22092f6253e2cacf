/*
 * Holds a lottery result: user bean number, number, residue degree and value, all as ints.
 */
package raz.talcloud.razcommonlib.entity;

public class SnowBeanLotteryCallbackEntity {

    /**
     * number : 1
     * residue_degree : 3
     * value : 1
     */

    public int user_bean_num;
    public int number;
    public int residue_degree;
    public int value;
}
