/*
 * Each slider move sets the activity's field, applies the value to the text-to-speech engine and
 * stores it at once, so no separate save is needed.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalmetra.einkaufszettelmitspracheingabe.Speak_Activity;

/**
 * Speak_Activity's sliders (0..20, divided by 10): mode 0 speed ("voice_speed"; 0 is raised to
 * 0.1 as in onCreate), mode 1 pitch ("voice_pitch").
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Speak_Activity activity;
    public final int mode;

    public SeekBarListener(Speak_Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                activity.voiceSpeed = progress;
                // Progress 0..20 maps to 0.0..2.0; e.g. 15 gives 1.5. Progress 0 is sent as 0.1,
                // but 0 itself is stored.
                activity.tts.setSpeechRate(progress > 0 ? progress / 10.0f : 0.1f);
                activity.preferences.edit().putInt("voice_speed", progress).apply();
                break;
            case 1:
                activity.voicePitch = progress;
                // Pitch has no lower bound here: progress 0 is passed as 0.0.
                activity.tts.setPitch(progress / 10.0f);
                activity.preferences.edit().putInt("voice_pitch", progress).apply();
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
