/*
 * Reads a shopping list aloud with Android's TextToSpeech engine. The speech rate and pitch come
 * from two sliders with a range of 0 to 20, saved as "voice_speed" and "voice_pitch", and each
 * value is divided by 10 before it reaches the engine. The speak button and the sliders pass their
 * events to listener objects that hold this activity. onInit sets the device's language once the
 * engine is ready, and onDestroy releases the engine.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.Locale;

import unnamed.ActionClickListener2;
import unnamed.ListHelper;
import unnamed.PrefsHolder;
import unnamed.SeekBarListener;

public class Speak_Activity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public final PrefsHolder prefsHolder = new PrefsHolder();
    public final ListHelper listRepository = new ListHelper();
    public TextToSpeech tts;
    public CheckBox strikeCheckBox;
    public SharedPreferences preferences;
    public SeekBar speedSlider;
    public SeekBar pitchSlider;
    public String listName;
    /**
     * A stored value of 10 maps to 1.0, the engine's normal rate and pitch.
     */
    public int voiceSpeed = 10;
    public int voicePitch = 10;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.speak_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.setting_speak));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsHolder.preferences = this.preferences;
        this.listName = getIntent().getStringExtra("liste");
        // The engine starts up asynchronously and reports back to onInit on this activity.
        this.tts = new TextToSpeech(this, this);
        this.strikeCheckBox = findViewById(R.id.strike_check);
        this.speedSlider = findViewById(R.id.speed_slider);
        this.pitchSlider = findViewById(R.id.pitch_slider);
        // A maximum of 20 gives a rate and pitch range of 0.0 to 2.0 in steps of 0.1.
        this.speedSlider.setMax(20);
        this.pitchSlider.setMax(20);
        this.voiceSpeed = this.preferences.getInt("voice_speed", 10);
        this.voicePitch = this.preferences.getInt("voice_pitch", 10);
        this.speedSlider.setProgress(this.voiceSpeed);
        this.pitchSlider.setProgress(this.voicePitch);
        // A rate of 0 is replaced with 0.1; otherwise, for example, 15 gives a rate of 1.5.
        if (this.speedSlider.getProgress() > 0) {
            this.tts.setSpeechRate(((float) this.voiceSpeed) / 10.0f);
        } else {
            this.tts.setSpeechRate(0.1f);
        }
        this.tts.setPitch(((float) this.voicePitch) / 10.0f);
        this.speedSlider.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.pitchSlider.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        ((Button) findViewById(R.id.speak_button)).setOnClickListener(new ActionClickListener2(this, 7));
    }

    @Override
    public final void onInit(int i) {
        // A status of 0 is TextToSpeech.SUCCESS; any other status is only logged.
        if (i != 0) {
            Log.e("TTS", "Initilization Failed!");
        }
        else
        {
            int result = this.tts.setLanguage(Locale.getDefault());
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED, and both are only logged.
            if (result == -1 || result == -2) {
                Log.e("TTS", "This Language is not supported");
            }
        }

    }

    @Override
    public final void onDestroy() {
        // Stops any speech in progress and frees the engine's resources before the activity goes
        // away.
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
        super.onDestroy();
    }



}
