/*
 * Collects a cue's text or bitmap, alignments, placement and size values in public mutable fields;
 * build() passes them all in one constructor call to a new Cue.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CueBuilder {
    public CharSequence text = null;
    public Bitmap bitmap = null;
    public android.text.Layout.Alignment textAlignment = null;
    public android.text.Layout.Alignment multiRowAlignment = null;
    /**
     * Numeric fields start at -3.4028235E38f (the negative of Float.MAX_VALUE) or
     * Integer.MIN_VALUE unless a caller assigns them.
     */
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38f;
    public float bitmapHeight = -3.4028235E38f;
    /**
     * Declared final, so every built Cue gets this same width.
     */
    public final float width = -3.4028235E38f;
    public int windowColor = Integer.MIN_VALUE;
    public float shearDegrees;

    public final Cue build() {
        return new Cue(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textSizeType, this.textSize, this.bitmapHeight, this.width, this.windowColor, this.shearDegrees, 0);
    }
}
