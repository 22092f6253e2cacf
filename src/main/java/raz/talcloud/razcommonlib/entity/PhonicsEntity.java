/*
 * Groups a list of book basket entries under one section label.
 */
package raz.talcloud.razcommonlib.entity;

import java.util.List;

import raz.talcloud.razcommonlib.db.BookBasketEntity;

public class PhonicsEntity {

    public String section;
    public List<BookBasketEntity> list;
}
