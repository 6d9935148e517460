/*
 * Supplies the ViewPager pages for one brochure. Each page is inflated from a layout, and its
 * image is sized by the page's aspect ratio and loaded from its URL. A clickable marker is laid
 * over the image for every link. The pager adds and removes these views through instantiateItem
 * and destroyItem, and each view itself serves as its page's key.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * The pages of a brochure in OfferistaViewerActivity's pager: the page image with a marker on each
 * link; a marker opens its link (ClickDispatcher, default branch).
 */
public final class BrochureAdapter extends PagerAdapter {
    public final BrochureHelper brochureHelper;
    public final Context context;
    public final BrochureData brochure;

    public BrochureAdapter(BrochureHelper brochureHelper, Context context, BrochureData brochure) {
        this.brochureHelper = brochureHelper;
        this.context = context;
        this.brochure = brochure;
    }

    @Override
    public final int getCount() {
        // The pages list must be set before the pager asks for the count.
        return brochure.pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        BrochurePage page = brochure.pages.get(position);
        ConstraintLayout pageView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.offerista_page, container, false);
        SimpleDraweeView image = pageView.findViewById(R.id.page_image_view);
        ((ConstraintLayout.LayoutParams) image.getLayoutParams()).dimensionRatio = page.image.width + ":" + page.image.height;
        image.setImageURI(Uri.parse(page.image.url));
        // One holder per page is shared by all of that page's markers, so a click knows which page
        // position it came from.
        BrochurePageHolder holder = new BrochurePageHolder(this, position);
        for (BrochureLink link : page.links) {
            ImageView marker = new ImageView(context);
            marker.setImageResource(R.drawable.brochure_link);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftToLeft = R.id.page_image_view;
            params.rightToRight = R.id.page_image_view;
            params.topToTop = R.id.page_image_view;
            params.bottomToBottom = R.id.page_image_view;
            // With all four sides constrained to the image, the biases place the marker by
            // fraction of the free space. For example, x 0.5 and y 0.25 centre it horizontally and
            // put it a quarter of the way down.
            params.horizontalBias = link.x;
            params.verticalBias = link.y;
            marker.setOnClickListener(new ClickDispatcher(7, holder, link));
            pageView.addView(marker, params);
        }
        // The page view is added to the container here, as PagerAdapter requires, and is then
        // returned as the page's key.
        container.addView(pageView);
        return pageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }
}
