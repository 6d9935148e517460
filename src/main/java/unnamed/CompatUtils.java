/*
 * Static wrappers over Android 10 (API 29) platform calls: registering tint-related inspector
 * property names with a PropertyMapper, building touch-delegate accessibility info from a map, and
 * turning on TLS session tickets for a socket. Callers must run on a platform level that has these
 * classes.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.PropertyMapper;

import java.util.Map;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils {
    /**
     * Returns the id the mapper assigns to the named property; i is passed through as the
     * attribute id.
     */
    public static int mapDrawableTintId(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTint", i);
    }

    public static int mapDrawableTintModeId(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }

    public static int mapBackgroundTintId(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTint", i);
    }

    public static int mapBackgroundTintModeId(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTintMode", i);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
