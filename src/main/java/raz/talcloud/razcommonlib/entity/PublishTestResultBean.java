/*
 * Wraps a single level report id, held as a string even though the sample value is numeric.
 */
package raz.talcloud.razcommonlib.entity;

public class PublishTestResultBean {

    /**
     * level_report_id : 6940
     */

    public String level_report_id;
}
