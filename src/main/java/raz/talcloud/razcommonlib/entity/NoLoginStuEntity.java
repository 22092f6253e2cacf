package raz.talcloud.razcommonlib.entity;

/**
 * count holds both meanings, so read flag before showing it.
 */
public class NoLoginStuEntity {

    /**
     * 未登录的数量
     */

    public int count;
    /**
     * flag=0 通过个数
     * flag=1 完成个数
     */

    public int flag;
}
