/*
 * Holds an int bean total, plus status and score kept as text.
 */
package raz.syrorio.razcommonlib.entity;

public class HomepageSnowbeanEntity {
	public int beans_total;
	public String status;
	public String score;
}
