/*
 * Tests reading the list aloud. Each press of the speak button queues one utterance per entry on
 * the activity's TextToSpeech, with the category row spoken as "Kategorie Obst". The struck entry
 * "Äpfel" is included only while the strike box is checked. The speed and pitch slider values are
 * stored, so a new instance of the screen starts with the last values.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Speak_ActivityTest {

    @Test
    public void readsTheListAloudAndKeepsTheSliders() {
        // Registers the default locale as available in Robolectric's text-to-speech shadow, so the
        // activity can use that language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        Intent intent = ToolsTestList.make(RuntimeEnvironment.getApplication(), Speak_Activity.class);
        Speak_Activity activity = Robolectric.buildActivity(Speak_Activity.class, intent).setup().get();

        activity.findViewById(R.id.speak_button).performClick();
        assertEquals(Arrays.asList("Milch", "Kategorie Obst", "Brot"), shadowOf(activity.tts).getSpokenTextList());

        ((CheckBox) activity.findViewById(R.id.strike_check)).setChecked(true);
        activity.findViewById(R.id.speak_button).performClick();
        // The spoken list keeps the first press's three texts. The second press adds four, now
        // including Äpfel.
        assertEquals(Arrays.asList("Milch", "Kategorie Obst", "Brot", "Milch", "Kategorie Obst", "Äpfel", "Brot"),
                shadowOf(activity.tts).getSpokenTextList());

        ((SeekBar) activity.findViewById(R.id.speed_slider)).setProgress(15);
        ((SeekBar) activity.findViewById(R.id.pitch_slider)).setProgress(5);
        Speak_Activity again = Robolectric.buildActivity(Speak_Activity.class, intent).setup().get();
        assertEquals(15, ((SeekBar) again.findViewById(R.id.speed_slider)).getProgress());
        // A second instance built from the same intent restores slider 15 for speed and keeps 5 in
        // voicePitch, so the values outlive the first activity.
        assertEquals(5, again.voicePitch);
    }
}
