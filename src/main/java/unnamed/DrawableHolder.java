/*
 * Interface pairing a drawable getter with a method that maps one drawable to another.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable applyTint(Drawable drawable);

    Drawable getDrawable();
}
