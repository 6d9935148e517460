/*
 * Image source backed by a Uri: getUri and getDrawable return the stored fields as they are, both
 * null until set, and the scale is always 1.0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class UriDrawableImage extends ImageSource {
    public Drawable drawable;
    public Uri uri;

    public UriDrawableImage(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final double getScale() {
        return 1.0d;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    public UriDrawableImage() {}
}
