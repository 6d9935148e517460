/*
 * Routes touch events to a MainListActivity. Kinds 0 to 4 hand each event to handleSwipe, and kind
 * 5 turns gestures on the TextView it is attached to into actions. For kind 5, the down and up
 * positions are stored on the activity. A vertical move over 40dp toggles the right menu. A
 * horizontal move over 20dp switches to the next or previous list, with a slide animation, but
 * only when there is more than one list. Any other release opens the list context menu. Every path
 * returns false, so the event is never reported as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public SwipeTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 run the same code: forward the event to handleSwipe and leave it
                // unconsumed.
                MainListActivity mainListActivity = (MainListActivity) this.target;
                mainListActivity.handleSwipe(event);
                return false;
            case 1:
                MainListActivity mainListActivity2 = (MainListActivity) this.target;
                mainListActivity2.handleSwipe(event);
                return false;
            case 2:
                MainListActivity mainListActivity3 = (MainListActivity) this.target;
                mainListActivity3.handleSwipe(event);
                return false;
            case 3:
                MainListActivity mainListActivity4 = (MainListActivity) this.target;
                mainListActivity4.handleSwipe(event);
                return false;
            case 4:
                MainListActivity mainListActivity5 = (MainListActivity) this.target;
                mainListActivity5.handleSwipe(event);
                return false;
            case 5:
                MainListActivity mainListActivity6 = (MainListActivity) this.target;
                TextView textView = (TextView) v;
                // holder so the animation listener can reach the animation it is attached to
                Animation[] animations = {null};
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The down position is kept on the activity, because the matching ACTION_UP
                    // arrives in a separate call that needs it to measure the swipe.
                    mainListActivity6.titleDownY = Math.round(event.getY());
                    mainListActivity6.titleDownX = Math.round(event.getX());
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mainListActivity6.titleUpY = Math.round(event.getY());
                    mainListActivity6.titleUpX = Math.round(event.getX());
                    int verticalSwipeDistance = Math.abs(mainListActivity6.titleUpY - mainListActivity6.titleDownY);
                    // The threshold is 40dp converted to pixels, so at density 2.0 the finger must
                    // move more than 80 px vertically. The vertical test runs first, so a diagonal
                    // move past it toggles the menu even if it also moved sideways.
                    if (verticalSwipeDistance > (int) (mainListActivity6.getResources().getDisplayMetrics().density * 40.0F)) {
                        if (verticalSwipeDistance > 0) {
                            mainListActivity6.toggleRightMenu();
                            return false;
                        }
                    } else if (mainListActivity6.listSummaries.size() > 1) {
                        int horizontalSwipeDistance = Math.abs(mainListActivity6.titleDownX - mainListActivity6.titleUpX);
                        // A down x greater than the up x means the finger moved left, which
                        // advances to the next list.
                        if (mainListActivity6.titleDownX > mainListActivity6.titleUpX) {
                            // The threshold is 20dp, which is 40 px at density 2.0; a shorter move
                            // falls through to the context menu.
                            if (horizontalSwipeDistance > mainListActivity6.getResources().getDisplayMetrics().density * 20.0F) {
                                int currentIndex = 0;
                                // Finds the index of currentList by name. If the name is missing
                                // the index stays 0, and if it appears twice the last match wins.
                                for (int i = 0; i < mainListActivity6.listSummaries.size(); i++) {
                                    if (mainListActivity6.listSummaries.get(i).listName.equals(mainListActivity6.currentList)) {
                                        currentIndex = i;
                                    }
                                }
                                // Wraps from the last list back to the first. With 3 lists, index
                                // 2 goes to 0 and index 0 goes to 1.
                                int nextIndex = mainListActivity6.listSummaries.size() > 1 && currentIndex != mainListActivity6.listSummaries.size() - 1 ? currentIndex + 1 : 0;
                                textView.startAnimation(animations[0] = AnimationUtils.loadAnimation(mainListActivity6, R.anim.slide_left));
                                // The listener receives the target index and 0 as its last
                                // argument for the leftward slide.
                                animations[0].setAnimationListener(new SlideAnimationListener(mainListActivity6, textView, nextIndex, animations, 0));
                                // currentList changes and the new list loads right away, while the
                                // animation is still running.
                                mainListActivity6.currentList = mainListActivity6.listSummaries.get(nextIndex).listName;
                                mainListActivity6.loadList(mainListActivity6.currentList);
                                mainListActivity6.updateSideMenu();
                                // An open right menu is closed after the list switch.
                                if (mainListActivity6.rightMenuClosed == false) {
                                    mainListActivity6.toggleRightMenu();
                                }

                                return false;
                            }
                        } else if (horizontalSwipeDistance > mainListActivity6.getResources().getDisplayMetrics().density * 20.0F) {
                            int currentIndex = 0;
                            for (int i = 0; i < mainListActivity6.listSummaries.size(); i++) {
                                if (mainListActivity6.listSummaries.get(i).listName.equals(mainListActivity6.currentList)) {
                                    currentIndex = i;
                                }
                            }
                            // Wraps from the first list to the last. With 3 lists, index 0 goes to
                            // 2 and index 2 goes to 1.
                            int nextIndex = mainListActivity6.listSummaries.size() <= 1 ? 0 : currentIndex == 0 ? mainListActivity6.listSummaries.size() - 1 : currentIndex - 1;
                            textView.startAnimation(animations[0] = AnimationUtils.loadAnimation(mainListActivity6, R.anim.slide_right));
                            // Passes 1 instead of 0 as the last listener argument, which sets the
                            // rightward slide apart from the leftward one.
                            animations[0].setAnimationListener(new SlideAnimationListener(mainListActivity6, textView, nextIndex, animations, 1));
                            mainListActivity6.currentList = mainListActivity6.listSummaries.get(nextIndex).listName;
                            mainListActivity6.loadList(mainListActivity6.currentList);
                            mainListActivity6.updateSideMenu();
                            if (mainListActivity6.rightMenuClosed == false) {
                                mainListActivity6.toggleRightMenu();
                            }
                            return false;
                        }
                    }
                    // Reached on any release that caused neither a menu toggle nor a list switch;
                    // it opens the context menu for this view with the tag "list".
                    mainListActivity6.showContextMenu(v, "list");
                }

                return false;
            default:
                return false;
        }
    }
}
