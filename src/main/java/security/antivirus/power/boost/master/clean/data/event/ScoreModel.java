/*
 * Mutable holder of a single int score, default 0.
 */
package security.antivirus.power.boost.master.clean.data.event;

public class ScoreModel {

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
