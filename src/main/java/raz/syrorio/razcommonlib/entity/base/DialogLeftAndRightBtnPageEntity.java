/*
 * Data for a popup: a pop flag, an image, and a left and a right button, each given as a
 * BannerEntity.
 */
package raz.syrorio.razcommonlib.entity.base;

import raz.syrorio.razcommonlib.entity.BannerEntity;

public class DialogLeftAndRightBtnPageEntity<T> {
    public int is_pop;
    public String img;
    public BannerEntity left_btn;
    public BannerEntity right_btn;
}
