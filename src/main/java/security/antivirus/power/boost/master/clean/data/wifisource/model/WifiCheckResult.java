package security.antivirus.power.boost.master.clean.data.wifisource.model;

/**
 * One row of the Wi-Fi check list: a label and the check's outcome. The label is written with
 * setText and shown through getName/getResultText. The outcome has one value under the names the
 * callers use: written with setPassed, setSafe or setSuccess, read with isSafe or isSuccess.
 * "Finished" is written with setFinished or setChecked; isChecked tells a finished check that
 * passed (the tick shown on the row).
 */
public class WifiCheckResult {

    private String text;
    private boolean passed;
    private boolean finished;

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return text;
    }

    public String getResultText() {
        return text;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setSafe(boolean safe) {
        this.passed = safe;
    }

    public void setSuccess(boolean success) {
        this.passed = success;
    }

    public boolean isSafe() {
        return passed;
    }

    public boolean isSuccess() {
        return passed;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setChecked(boolean checked) {
        this.finished = checked;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isChecked() {
        return finished && passed;
    }
}
