/*
 * Pairs an int total with a list of finished-student entries.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.List;

public class FinishedTaskEntity {
    public int total;
    public List<FinishedStudentEntity> list;

    public FinishedTaskEntity() {
    }

}
