package raz.syrorio.razcommonlib.entity;

/**
 * The result of one quiz: seconds taken, correct answers and stars earned.
 */
public class PracticeAddBean {
    private int duration;
    private int scores;
    private int stars;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
