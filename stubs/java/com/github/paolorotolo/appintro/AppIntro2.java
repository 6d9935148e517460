/*
 * Stand-in for the AppIntro library (com.github.paolorotolo.appintro, AppIntro2), which is served
 * only as a build on the old support library. A small working replacement with just what the app's
 * IntroActivity calls, written from those calls: slides in a ViewPager that pages for real, and a
 * bottom bar with the buttons skip, next and done (ids R.id.skip, R.id.next, R.id.done; layout
 * appintro2). Not the library's code.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

public abstract class AppIntro2 extends AppCompatActivity {

    protected final ArrayList<Fragment> slides = new ArrayList<>();
    protected ViewPager pager;
    protected ImageButton skipButton;
    protected ImageButton nextButton;
    protected ImageButton doneButton;
    private boolean skipShown = true;
    private boolean progressButtonEnabled = true;
    private boolean vibrate;
    private int vibrateIntensity = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.appintro2);
        pager = findViewById(R.id.appintro_pager);
        skipButton = findViewById(R.id.skip);
        nextButton = findViewById(R.id.next);
        doneButton = findViewById(R.id.done);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });
        nextButton.setOnClickListener(v -> {
            buzz();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
        skipButton.setOnClickListener(v -> {
            buzz();
            onSkipPressed(currentSlide());
        });
        doneButton.setOnClickListener(v -> {
            buzz();
            onDonePressed(currentSlide());
        });
        updateButtons();
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateButtons();
    }

    public void showSkipButton(boolean show) {
        skipShown = show;
        updateButtons();
    }

    /** With false, neither next nor done is shown. */
    public void setProgressButtonEnabled(boolean enabled) {
        progressButtonEnabled = enabled;
        updateButtons();
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Vibration length in milliseconds. */
    public void setVibrateIntensity(int intensity) {
        vibrateIntensity = intensity;
    }

    /** Done on the last slide. */
    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void buzz() {
        if (vibrate) ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
    }

    /** Next on every slide but the last, done on the last; skip until the last. */
    private void updateButtons() {
        boolean last = pager.getCurrentItem() >= slides.size() - 1;
        nextButton.setVisibility(progressButtonEnabled && !last ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(progressButtonEnabled && last ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(skipShown && !last ? View.VISIBLE : View.INVISIBLE);
    }
}
