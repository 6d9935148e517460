/*
 * Handles touches on the activity's main floating button so it can be dragged by a long press or
 * tapped to open actions. ACTION_DOWN stores the press time and the offset from finger to button
 * margins, which later MOVE and UP events read. MOVE events more than 500 ms after the press close
 * any open sub-button menu and move the button within bounds. An UP event 500 ms or more after the
 * press saves the position to preferences. A shorter press counts the sub-buttons enabled in
 * preferences and then starts voice input, clicks the single enabled one, or lays out and animates
 * a menu of them.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class FabTouchListener implements View.OnTouchListener {
    public final MainListActivity activity;
    /**
     * Time in milliseconds of the last ACTION_DOWN, used to tell a drag from a tap.
     */
    public long lastTouchTime;
    public final DisplayMetrics metrics;
    /**
     * Button margin minus raw finger coordinate at ACTION_DOWN, so the button keeps its position
     * relative to the finger while dragged.
     */
    public float offsetX;
    public float offsetY;

    public FabTouchListener(MainListActivity mainListActivity, DisplayMetrics displayMetrics) {
        this.activity = mainListActivity;
        this.metrics = displayMetrics;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MainListActivity mainListActivity = this.activity;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainListActivity.micFab.getLayoutParams();
        int action = motionEvent.getAction();
        // Action values are the MotionEvent constants 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL; any other
        // action returns without changes.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return true;
                    }
                    // CANCEL only undoes the press shrink; no position or preference is saved.
                    mainListActivity.micFab.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                    return true;
                }
                // Moves within the first 500 ms are ignored, so finger jitter during a tap does
                // not shift the button.
                if (Calendar.getInstance().getTimeInMillis() - this.lastTouchTime > 500) {
                    // Visibility 0 is View.VISIBLE; an open menu is closed here by hand so its
                    // sub-buttons do not stay behind at the old position.
                    if (this.activity.fabMenuBackground.getVisibility() == 0) {
                        this.activity.voiceSubFab.setVisibility(View.GONE);
                        this.activity.manualSubFab.setVisibility(View.GONE);
                        this.activity.categorySubFab.setVisibility(View.GONE);
                        this.activity.barcodeSubFab.setVisibility(View.GONE);
                        this.activity.fabOverlay.setVisibility(View.GONE);
                        this.activity.fabMenuBackground.setVisibility(View.GONE);
                        this.activity.voiceSubFab.clearAnimation();
                        this.activity.manualSubFab.clearAnimation();
                        this.activity.categorySubFab.clearAnimation();
                        this.activity.barcodeSubFab.clearAnimation();
                        this.activity.fabMenuBackground.clearAnimation();
                        this.activity.micFab.animate().rotation(0.0f).setDuration(200L).start();
                        this.activity.fabMenuOpen = false;
                    }
                    // Example: leftMargin 300 and a press at rawX 340 give offsetX -40; a finger
                    // at rawX 500 then gives a new left margin of 460.
                    int rawX = (int) (motionEvent.getRawX() + this.offsetX);
                    int rawY = (int) (motionEvent.getRawY() + this.offsetY);
                    View parent = (View) view.getParent();
                    int[] parentLocation = new int[2];
                    parent.getLocationOnScreen(parentLocation);
                    View adLayout = this.activity.findViewById(R.id.adlayout);
                    int height = parent.getHeight();
                    // When the ad view is shown and has height, the bottom bound becomes its top
                    // relative to the parent: parent top 200 and ad top 1700 on screen give height
                    // 1500.
                    if (adLayout != null && adLayout.getVisibility() == 0 && adLayout.getHeight() > 0) {
                        int[] adLocation = new int[2];
                        adLayout.getLocationOnScreen(adLocation);
                        height = adLocation[1] - parentLocation[1];
                    }
                    int maxBottom = height - UiUtils.dpToPx(15.0f);
                    if (rawX < 0) {
                        rawX = 0;
                    }
                    DisplayMetrics displayMetrics = this.metrics;
                    // The right bound uses the display width, not the parent width.
                    if (rawX > displayMetrics.widthPixels - view.getWidth()) {
                        rawX = displayMetrics.widthPixels - view.getWidth();
                    }
                    boolean showMic = this.activity.prefs.getBoolean("einstellungen_fab_show_mic", true);
                    // buttonCount reads the same four preferences the menu uses, so minTop equals
                    // the menu height built on a tap: three enabled give dpToPx(3*60+80) =
                    // dpToPx(260), none gives 0.
                    int buttonCount = showMic ? 1 : 0;
                    if (this.activity.prefs.getBoolean("einstellungen_fab_show_manual", false)) {
                        buttonCount++;
                    }
                    if (this.activity.prefs.getBoolean("einstellungen_fab_show_cat", false)) {
                        buttonCount++;
                    }
                    if (this.activity.prefs.getBoolean("einstellungen_barcode", false)) {
                        buttonCount++;
                    }
                    // Leave room above the button for the expanded sub-button menu.
                    int minTop = UiUtils.dpToPx(buttonCount > 0 ? (buttonCount * 60) + 80 : 0.0f);
                    if (rawY < minTop) {
                        rawY = minTop;
                    }
                    // The bottom clamp runs after the top clamp, so on a short parent the bottom
                    // bound wins.
                    if (rawY > maxBottom - view.getHeight()) {
                        rawY = maxBottom - view.getHeight();
                    }
                    layoutParams.leftMargin = rawX;
                    layoutParams.topMargin = rawY;
                    this.activity.micFab.setLayoutParams(layoutParams);
                }
            } else {
                // UP always undoes the shrink from ACTION_DOWN, whether it ends a drag or a tap.
                mainListActivity.micFab.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                // A press of 500 ms or more is treated as a drag end and the current margins are
                // saved, even if the button did not move.
                if (Calendar.getInstance().getTimeInMillis() - this.lastTouchTime >= 500) {
                    int leftMargin = layoutParams.leftMargin;
                    int topMargin = layoutParams.topMargin;
                    this.activity.prefs.edit().putInt("material_mic_pos_top", topMargin).apply();
                    this.activity.prefs.edit().putInt("material_mic_pos_left", leftMargin).apply();
                } else {
                    boolean showMic = this.activity.prefs.getBoolean("einstellungen_fab_show_mic", true);
                    boolean showManual = this.activity.prefs.getBoolean("einstellungen_fab_show_manual", false);
                    boolean showCategory = this.activity.prefs.getBoolean("einstellungen_fab_show_cat", false);
                    boolean showBarcode = this.activity.prefs.getBoolean("einstellungen_barcode", false);
                    int enabledCount = showMic ? 1 : 0;
                    if (showManual) {
                        enabledCount++;
                    }
                    if (showCategory) {
                        enabledCount++;
                    }
                    if (showBarcode) {
                        enabledCount++;
                    }
                    // With no sub-button enabled, voice recognition starts directly and any open
                    // menu is hidden.
                    if (enabledCount == 0) {
                        this.activity.startVoiceRecognition();
                        this.activity.hideFabMenu();
                    } else if (enabledCount == 1) {
                        if (this.activity.fabMenuBackground.getVisibility() == 0) {
                            this.activity.hideFabMenu();
                        } else if (showMic) {
                            this.activity.voiceSubFab.performClick();
                        } else if (showManual) {
                            this.activity.manualSubFab.performClick();
                        } else if (showCategory) {
                            this.activity.categorySubFab.performClick();
                        } else if (showBarcode) {
                            this.activity.barcodeSubFab.performClick();
                        }
                    } else if (mainListActivity.fabMenuBackground.getVisibility() == 0) {
                        this.activity.hideFabMenu();
                    } else {
                        FrameLayout.LayoutParams fabParams = (FrameLayout.LayoutParams) this.activity.micFab.getLayoutParams();
                        ArrayList subFabs = new ArrayList();
                        if (this.activity.prefs.getBoolean("einstellungen_fab_show_mic", true)) {
                            subFabs.add(this.activity.voiceSubFab);
                        }
                        if (this.activity.prefs.getBoolean("einstellungen_fab_show_manual", false)) {
                            subFabs.add(this.activity.manualSubFab);
                        }
                        if (this.activity.prefs.getBoolean("einstellungen_fab_show_cat", false)) {
                            subFabs.add(this.activity.categorySubFab);
                        }
                        if (this.activity.prefs.getBoolean("einstellungen_barcode", false)) {
                            subFabs.add(this.activity.barcodeSubFab);
                        }
                        int size = subFabs.size();
                        // Two sub-buttons give dpToPx(2*60+80) = dpToPx(200) for the background
                        // height.
                        int menuHeight = UiUtils.dpToPx(size > 0 ? (size * 60) + 80 : 0.0f);
                        FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) this.activity.fabMenuBackground.getLayoutParams();
                        menuParams.height = menuHeight;
                        menuParams.width = this.activity.micFab.getWidth();
                        menuParams.leftMargin = fabParams.leftMargin;
                        // Aligns the menu's bottom edge with the button's bottom so it grows
                        // upward: top 1000, button height 150 and menu height 500 give topMargin
                        // 650, bottom 1150.
                        menuParams.topMargin = fabParams.topMargin - (menuHeight - this.activity.micFab.getHeight());
                        this.activity.fabMenuBackground.setLayoutParams(menuParams);
                        // Pivot at bottom centre with scaleY 0 and alpha 0 makes the animation
                        // unfold upward from the button.
                        this.activity.fabMenuBackground.setPivotY(menuHeight);
                        this.activity.fabMenuBackground.setPivotX(this.activity.micFab.getWidth() / 2.0f);
                        this.activity.fabMenuBackground.setScaleY(0.0f);
                        this.activity.fabMenuBackground.setAlpha(0.0f);
                        if (size > 0) {
                            this.activity.fabMenuBackground.setVisibility(View.VISIBLE);
                            this.activity.fabMenuBackground.animate().scaleY(1.0f).alpha(1.0f).setDuration(200L).setInterpolator(new OvershootInterpolator()).start();
                        }
                        View[] allSubFabs = {this.activity.voiceSubFab, this.activity.manualSubFab, this.activity.categorySubFab, this.activity.barcodeSubFab};
                        for (int i = 0; i < 4; i++) {
                            View subFab = allSubFabs[i];
                            // A sub-button with no measured size gets 45 dp on both sides, the
                            // same size the centring below assumes.
                            if (subFab.getWidth() == 0 || subFab.getHeight() == 0) {
                                FrameLayout.LayoutParams subFabParams = (FrameLayout.LayoutParams) subFab.getLayoutParams();
                                subFabParams.width = UiUtils.dpToPx(45.0f);
                                subFabParams.height = UiUtils.dpToPx(45.0f);
                                subFab.setLayoutParams(subFabParams);
                            }
                        }
                        int centerX = layoutParams2CenterX(fabParams);
                        int centerY = fabParams.topMargin + (this.activity.micFab.getHeight() / 2);
                        // All four sub-buttons, enabled or not, are centred on the main button,
                        // their translation reset and hidden, so disabled ones stay hidden.
                        for (int i = 0; i < 4; i++) {
                            View subFab = allSubFabs[i];
                            FrameLayout.LayoutParams subFabParams = (FrameLayout.LayoutParams) subFab.getLayoutParams();
                            subFabParams.leftMargin = centerX - UiUtils.dpToPx(45.0f) / 2;
                            subFabParams.topMargin = centerY - UiUtils.dpToPx(45.0f) / 2;
                            subFab.setLayoutParams(subFabParams);
                            subFab.setTranslationY(0.0f);
                            subFab.setVisibility(View.GONE);
                        }
                        this.activity.fabOverlay.setVisibility(View.VISIBLE);
                        this.activity.micFab.animate().rotation(45.0f).setDuration(200L).start();
                        for (int i = 0; i < size; i++) {
                            View subFab = (View) subFabs.get(i);
                            subFab.setVisibility(View.VISIBLE);
                            subFab.setAlpha(0.0f);
                            // Enabled sub-buttons slide up in list order by 70, 130, 190 and 250
                            // dp, a 60 dp step fitting inside the 60-per-button-plus-80 dp
                            // background.
                            subFab.animate().translationY(-UiUtils.dpToPx((i * 60) + 70)).alpha(1.0f).setDuration(200L).start();
                        }
                        this.activity.fabMenuOpen = true;
                    }
                }
            }
        } else {
            // Starts a press: stores the time and finger offsets used by MOVE and UP, and shrinks
            // the button as feedback.
            this.lastTouchTime = Calendar.getInstance().getTimeInMillis();
            this.offsetX = layoutParams.leftMargin - motionEvent.getRawX();
            this.offsetY = layoutParams.topMargin - motionEvent.getRawY();
            this.activity.micFab.animate().scaleX(0.88f).scaleY(0.88f).setDuration(100L).start();
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private int layoutParams2CenterX(FrameLayout.LayoutParams fabParams) {
        return fabParams.leftMargin + (this.activity.micFab.getWidth() / 2);
    }
}
