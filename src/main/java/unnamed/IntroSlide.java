/*
 * Shows one intro slide by inflating the layout resource it was created with; the resource id
 * travels in the fragment's arguments so that it is still there when the system recreates the
 * fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One intro slide: a fragment that shows the layout it was made with.
 */
public class IntroSlide extends Fragment {

    public static IntroSlide newInstance(int layoutRes) {
        IntroSlide slide = new IntroSlide();
        Bundle args = new Bundle();
        args.putInt("layout", layoutRes);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so slides must be made through
        // newInstance; the view is not attached here because the fragment manager adds it to the
        // container itself.
        return inflater.inflate(requireArguments().getInt("layout"), container, false);
    }
}
