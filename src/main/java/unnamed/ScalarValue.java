package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ScalarValue {
    public final Object value;
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;

    public ScalarValue(Object obj) {
        this.value = obj;
    }

    public final Number asNumber() {
        Object val = this.value;
        return val instanceof Integer ? (Integer) val : val instanceof Long ? (Long) val :
               val instanceof Double ? (Double) val : null;
    }

    /**
     * Converts the value object to a boolean according to the rules below:
     * <ol>
     * <li>If the value is {@code null}, returns {@code false}</li>
     * <li>If the value is a {@code Boolean}, returns it as is</li>
     * <li>If the value is an {@code Integer}, {@code Long} or {@code Double}, {@code false}
     *   is returned only if it's 0</li>
     * <li>If the value is a {@code String}, {@code false} is returned only
     *   if it's empty</li>
     * <li>{@code true} in all other cases</li>
     * </ol>
     *
     * @return the boolean form of the value according to the rules above
     */
    public final boolean asBoolean() {
        Object obj = this.value;
        if (obj == null) return false;
        if (obj instanceof Boolean) return (Boolean) obj;
        if (obj instanceof Integer) return ((Integer) obj).intValue() != 0;
        if (obj instanceof Long) return ((Long) obj).longValue() != 0L;
        if (obj instanceof Double) return ((Double) obj).doubleValue() != 0;
        return obj instanceof String ? !TextUtils.isEmpty((String) obj) : true;
    }

    @Override
    public final String toString() {
        Object val = this.value;
        return val instanceof String ? MessageBuilder.appendAndBuild(new StringBuilder().append(StringFog.decrypt("", "")).append(val),
                "", "") : val + "";
    }
}
