/*
 * Checks the app's speech input screen under Robolectric. A language stored in the preferences
 * before the activity starts must reach the recognizer request as EXTRA_LANGUAGE. After a failed
 * attempt and a new tap on the voice button, the recognizer's results must come back as the
 * activity's RESULT_OK result under "result".
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's own speech input returns what the recognizer heard in "result". */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecognizerTest {

    @Test
    public void listensInTheChosenLanguageAndReturnsTheResults() {
        // apply() runs before buildActivity, so the activity already sees de_AT when setup() makes
        // it start listening, as the next assertion checks.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("einstellungen_voice_language", "de_AT").apply();
        VoiceRecognizer recognizer = Robolectric.buildActivity(VoiceRecognizer.class).setup().get();
        ShadowSpeechRecognizer speech = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("de_AT", speech.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // ERROR_NO_MATCH ends the first attempt, and the click starts listening again. The latest
        // recognizer is looked up anew after the click because the results have to go to the one
        // that is listening now.
        speech.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        recognizer.findViewById(R.id.voice_button).performClick();
        Bundle results = new Bundle();
        // Two candidates in ranked order; the screen must pass them on so that the first, "Milch
        // und Honig", sits at index 0.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Milch und Honig", "Milch und Hong")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

        // Delivering results alone ends the screen, with no further tap needed.
        assertTrue(recognizer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recognizer).getResultCode());
        assertEquals("Milch und Honig", shadowOf(recognizer).getResultIntent().getStringArrayListExtra("result").get(0));
    }
}
