package ui.common.widget.timer;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Stand-in for the button timer ui.common.widget.timer.CountDownButtonTimer (which
 * can't be had): counts a button down, disabled and showing the seconds left, enabled again
 * with its own text at the end.
 */
public class CountDownButtonTimer extends CountDownTimer {
    private Button button;
    private CharSequence text;

    public CountDownButtonTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
