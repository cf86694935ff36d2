/*
 * Shows a time-based code on digit wheels and animates a progress bar across each time step. A
 * timer runs until the current step ends and advances the bar on every tick. onFinish then puts
 * the new step's code on the wheels, empties the bar and starts a fresh timer for one full step,
 * so each instance covers one step and the chain continues through its successors.
 */
package countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.selrelix.didm_auth.otp_auth.wheel_gui.WheelView;

import app.otp.model.SeedHashParams;

public class WheelCountdownTimer extends CountDownTimer {

    private long remainingMillis;
    private final Context context;
    private final ProgressBar progressBar;
    private final SeedHashParams codeSource;
    private final TimeCodeGenerator timeCodes;
    private final WheelView[] wheels;

    public WheelCountdownTimer(Context context,
                               long millisInFuture,
                               long countDownInterval,
                               ProgressBar progressBar,
                               SeedHashParams codeSource,
                               WheelView[] wheels) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        timeCodes = new TimeCodeGenerator();
        this.codeSource = codeSource;
        // Time already elapsed in the step: with a 30000 ms step and 12000 ms left, the bar starts
        // at 18000 of 30000.
        remainingMillis = codeSource.getTimeStepSize() - millisInFuture;
        this.progressBar = progressBar;
        progressBar.setMax(codeSource.getTimeStepSize());
        progressBar.setProgress((int) remainingMillis);
        this.wheels = wheels;
    }

    /**
     * Sets the wheel items according to a given code.
     *
     * @param code The code to be used to set the wheels
     */
    private void showCode(String code) {
        for (int wheelPosition = 0; wheelPosition < wheels.length; wheelPosition++) {
            // Wheel i shows the digit at index i, so the code needs at least wheels.length
            // characters.
            wheels[wheelPosition].setCurrentItem(Character.getNumericValue(code.charAt(wheelPosition)),
                    true);
        }
    }

    @Override
    public void onFinish() {
        showCode(timeCodes.generateCode(codeSource.getSeed(), codeSource.getTimeStepSize(), codeSource.getSize()));
        progressBar.setProgress(0);
        new WheelCountdownTimer(context, codeSource.getTimeStepSize(), 100, progressBar, codeSource, wheels).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingMillis += 100;
        progressBar.setProgress((int) remainingMillis);
    }
}
