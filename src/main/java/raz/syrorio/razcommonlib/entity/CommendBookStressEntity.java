/*
 * Groups pronounce_stress, a list of StudentStressEntity and a BookStressEntity as plain public
 * fields with no logic.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.PronounceStressEntity;

import java.util.List;

public class CommendBookStressEntity {

    public PronounceStressEntity pronounce_stress;
    public List<StudentStressEntity> student_stress_list;
    public BookStressEntity book_stress;
}
