/*
 * Click handler that smoothly scrolls the main item list back to its first entry.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

public final class ScrollToTopListener implements View.OnClickListener
{
public final MainListActivity activity;
public ScrollToTopListener(MainListActivity activity)
{
	this.activity=activity;
}
@Override
public final void onClick(View view)
{
	final MainListActivity activity;
	final RecyclerView.SmoothScroller scroller;
	activity=this.activity;
	// A new scroller aimed at position 0 is created on each click and handed to the list's layout
	// manager, which runs the animation.
	scroller=new TopSmoothScroller(activity,0);
	scroller.setTargetPosition(0);
	activity.itemsLayoutManager.startSmoothScroll(scroller);
}
}
