package face.verify.cloud;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the face SDK's countdown (which can't be had), with the JDK: once
 * started, onTick(millis left) every countDownInterval until millisInFuture has passed, then
 * onFinish, on a timer thread; cancel stops it.
 */
public abstract class TimedCountdown {
    private final long millisInFuture;
    private final long countDownInterval;
    private Timer timer;

    public TimedCountdown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized TimedCountdown start() {
        cancel();
        timer = new Timer("TimedCountdown", true);
        schedule(timer, millisInFuture);
        return this;
    }

    private synchronized void schedule(final Timer owner, final long left) {
        if (timer != owner) {
            return;
        }
        final long delay = Math.min(countDownInterval, left);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long rest = left - delay;
                if (rest <= 0) {
                    TimedCountdown.this.cancel();
                    onFinish();
                } else {
                    onTick(rest);
                    schedule(owner, rest);
                }
            }
        }, delay);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
