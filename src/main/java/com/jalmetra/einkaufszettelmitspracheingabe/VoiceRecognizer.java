/*
 * An activity that runs the platform SpeechRecognizer itself. onCreate creates the recognizer,
 * registers this activity as its listener and starts the first listening pass. After that the
 * callbacks only update one TextView: a partial result shows the current best guess, while an
 * error or an empty final result puts the start prompt back and leaves the screen open so the user
 * can try again. A non-empty final result ends the activity with RESULT_OK. The recognizer is held
 * from onCreate until onDestroy releases it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionClickListener2;

/**
 * The app's own speech input (setting einstellungen_force_new_voice): listens at once in the
 * language of einstellungen_voice_language, shows what it hears, and returns the recognised
 * phrases in the extra "result" (best first). The button listens again.
 */
public class VoiceRecognizer extends AppCompatActivity implements RecognitionListener {

    public SharedPreferences preferences;
    public SpeechRecognizer recognizer;
    public TextView voiceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_recognizer);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        voiceText = findViewById(R.id.voice_text);
        findViewById(R.id.voice_button).setOnClickListener(new ActionClickListener2(this, 9));
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognizer.setRecognitionListener(this);
        // startListening reads preferences, voiceText and recognizer, so it has to run after all
        // three are assigned above.
        startListening();
    }

    public void startListening() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // If the setting was never saved, the device locale is used in Locale.toString form, for
        // example "de_DE" for Locale.GERMANY.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, preferences.getString("einstellungen_voice_language", Locale.getDefault().toString()));
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Partial results are requested so that onPartialResults can show the words while the user
        // is still speaking.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Resetting the text first stops a guess from the previous pass from staying visible.
        voiceText.setText(R.string.voice_listening);
        recognizer.startListening(intent);
    }

    @Override
    protected void onDestroy() {
        // The recognizer is released before super.onDestroy, while the activity is still valid.
        recognizer.destroy();
        super.onDestroy();
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A null or empty list ends this pass without setting a result; the activity stays open
        // with the prompt.
        if (matches == null || matches.isEmpty()) {
            voiceText.setText(R.string.voice_start);
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("result", matches);
        // The result has to be set before finish so that the caller receives the list.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches != null && !matches.isEmpty()) {
            voiceText.setText(matches.get(0));
        }
    }

    @Override
    public void onError(int error) {
        // Every error code gets the same treatment; the screen simply waits for the user to start
        // again.
        voiceText.setText(R.string.voice_start);
    }

    /**
     * RecognitionListener requires these callbacks; this screen leaves them empty.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
