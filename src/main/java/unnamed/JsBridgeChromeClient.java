/*
 * Wraps another WebChromeClient and forwards each browser callback to it, then to the base
 * WebChromeClient. Forwards sit in try/catch blocks that log any Throwable under logTag and do not
 * rethrow, so a failing delegate never breaks the WebView callback. Boolean callbacks that return
 * the delegate's answer reach the base class only when the delegate throws, while the void ones
 * and a few others call the base class every time. handleJsCall also lets script-side callers ask
 * for the wrapped delegate or a no-op by name, reporting unknown names.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d63;

import java.util.ArrayList;

public final class JsBridgeChromeClient extends WebChromeClient implements JsCallHandler {
    /**
     * Set once in the constructor; a null delegate is not rejected, so every forward would throw,
     * be caught and logged, and fall through to the base behaviour.
     */
    public final WebChromeClient delegate;
    /**
     * Decoded once at class load and used as the tag for every error logged from this class and
     * for unknown-name reports.
     */
    public static final String logTag = StringFog.decrypt("", "");
    /**
     * Names matched in handleJsCall: actionPrimary yields null, actionSecondary yields the
     * delegate.
     */
    public static final String actionPrimary = StringFog.decrypt("", "");
    public static final String actionSecondary = StringFog.decrypt("", "");

    public JsBridgeChromeClient(final WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object handleJsCall(final ActivityTracker activityTracker, final String s, final ArrayList list, final CallParams callParams, final ExecutionState executionState) {
        try {
            // Match by hash first, then confirm with equals
            final int hashCode = s.hashCode();
            final int action;
            if (hashCode == 1442029578 && s.equals(actionPrimary)) {
                action = 0;
            } else if (hashCode == 1395849045 && s.equals(actionSecondary)) {
                action = 1;
            } else {
                action = -1;
            }
            switch (action) {
                case 0:
                    // Known name with nothing to return.
                    return null;
                case 1:
                    // Exposes the wrapped client itself to the caller.
                    return this.delegate;
                default:
                    // Unrecognised names are handed, with the tracker, state and log tag, to a new
                    // u1d63 whose b receives the tracker id; the caller still gets null.
                    new u1d63(activityTracker, executionState, logTag, s).b(activityTracker.getId());
                    return null;
            }
        } catch (final Exception ex) {
            // Any failure is reported with the tracker id and a message built around the call
            // name, and null is returned, so no exception leaves this method.
            final String trackerId = activityTracker.getId();
            final StringBuilder sb = new StringBuilder();
            BuilderAppender.appendAll(sb, "", "", s);
            ErrorReporter2.report(trackerId, BuilderStrings.appendAndGet(sb, "", ""), ex, null);
            return null;
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        try {
            // The delegate's poster is computed but discarded; the returned value always comes
            // from the base class.
            this.delegate.getDefaultVideoPoster();
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        try {
            // As with the poster, only the base class's view is returned.
            this.delegate.getVideoLoadingProgressView();
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public final void getVisitedHistory(final ValueCallback<String[]> valueCallback) {
        try {
            this.delegate.getVisitedHistory(valueCallback);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.getVisitedHistory(valueCallback);
    }

    @Override
    public final void onCloseWindow(final WebView webView) {
        try {
            this.delegate.onCloseWindow(webView);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onCloseWindow(webView);
    }

    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        try {
            // The delegate's boolean is ignored; the return value is always the base class's
            // answer.
            this.delegate.onConsoleMessage(consoleMessage);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final boolean onCreateWindow(final WebView webView, final boolean b, final boolean b2, final android.os.Message message) {
        try {
            // Returning here means the base class is skipped when the delegate succeeds; only a
            // thrown delegate makes the base class decide.
            return this.delegate.onCreateWindow(webView, b, b2, message);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onCreateWindow(webView, b, b2, message);
    }

    @Override
    public final void onExceededDatabaseQuota(final String s, final String s2, final long n, final long n2, final long n3, final WebStorage.QuotaUpdater quotaUpdater) {
        try {
            this.delegate.onExceededDatabaseQuota(s, s2, n, n2, n3, quotaUpdater);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onExceededDatabaseQuota(s, s2, n, n2, n3, quotaUpdater);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        try {
            this.delegate.onGeolocationPermissionsHidePrompt();
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissions.Callback callback) {
        try {
            this.delegate.onGeolocationPermissionsShowPrompt(s, callback);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onGeolocationPermissionsShowPrompt(s, callback);
    }

    @Override
    public final void onHideCustomView() {
        try {
            this.delegate.onHideCustomView();
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onHideCustomView();
    }

    @Override
    public final boolean onJsAlert(final WebView webView, final String s, final String s2, final JsResult jsResult) {
        try {
            // Same pattern as onCreateWindow: the delegate's answer wins and the base class is a
            // fallback after an exception.
            return this.delegate.onJsAlert(webView, s, s2, jsResult);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onJsAlert(webView, s, s2, jsResult);
    }

    @Override
    public final boolean onJsBeforeUnload(final WebView webView, final String s, final String s2, final JsResult jsResult) {
        try {
            return this.delegate.onJsBeforeUnload(webView, s, s2, jsResult);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onJsBeforeUnload(webView, s, s2, jsResult);
    }

    @Override
    public final boolean onJsConfirm(final WebView webView, final String s, final String s2, final JsResult jsResult) {
        try {
            return this.delegate.onJsConfirm(webView, s, s2, jsResult);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onJsConfirm(webView, s, s2, jsResult);
    }

    @Override
    public final boolean onJsPrompt(final WebView webView, final String s, final String s2, final String s3, final JsPromptResult jsPromptResult) {
        try {
            return this.delegate.onJsPrompt(webView, s, s2, s3, jsPromptResult);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onJsPrompt(webView, s, s2, s3, jsPromptResult);
    }

    @Override
    public final boolean onJsTimeout() {
        try {
            // Unlike the JS dialog callbacks, the delegate's result is dropped and the base
            // class's is returned.
            this.delegate.onJsTimeout();
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onJsTimeout();
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest permissionRequest) {
        // Both the delegate call and the base call are guarded separately, so a failure in one
        // does not stop the other and neither escapes.
        try {
            this.delegate.onPermissionRequest(permissionRequest);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        try {
            super.onPermissionRequest(permissionRequest);
        } catch (final Throwable t2) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t2, false);
        }
    }

    @Override
    public final void onPermissionRequestCanceled(final PermissionRequest permissionRequest) {
        // Same double guard as onPermissionRequest.
        try {
            this.delegate.onPermissionRequestCanceled(permissionRequest);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        try {
            super.onPermissionRequestCanceled(permissionRequest);
        } catch (final Throwable t2) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t2, false);
        }
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int n) {
        try {
            this.delegate.onProgressChanged(webView, n);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onProgressChanged(webView, n);
    }

    @Override
    public final void onReceivedIcon(final WebView webView, final Bitmap bitmap) {
        try {
            this.delegate.onReceivedIcon(webView, bitmap);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public final void onReceivedTitle(final WebView webView, final String s) {
        try {
            this.delegate.onReceivedTitle(webView, s);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onReceivedTitle(webView, s);
    }

    @Override
    public final void onReceivedTouchIconUrl(final WebView webView, final String s, final boolean b) {
        try {
            this.delegate.onReceivedTouchIconUrl(webView, s, b);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onReceivedTouchIconUrl(webView, s, b);
    }

    @Override
    public final void onRequestFocus(final WebView webView) {
        try {
            this.delegate.onRequestFocus(webView);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onRequestFocus(webView);
    }

    @Override
    public final void onShowCustomView(final View view, final CustomViewCallback customViewCallback) {
        try {
            this.delegate.onShowCustomView(view, customViewCallback);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onShowCustomView(view, customViewCallback);
    }

    @Override
    public final boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> valueCallback, final FileChooserParams fileChooserParams) {
        try {
            // The delegate's answer is returned directly; the base class only answers if the
            // delegate throws.
            return this.delegate.onShowFileChooser(webView, valueCallback, fileChooserParams);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    @Override
    public final void onShowCustomView(final View view, final int n, final CustomViewCallback customViewCallback) {
        try {
            this.delegate.onShowCustomView(view, n, customViewCallback);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onShowCustomView(view, n, customViewCallback);
    }

    @Override
    public final void onConsoleMessage(final String s, final int n, final String s2) {
        try {
            this.delegate.onConsoleMessage(s, n, s2);
        } catch (final Throwable t) {
            ClickTracker.logError(JsBridgeChromeClient.logTag, StringFog.decrypt("", ""), t, false);
        }
        super.onConsoleMessage(s, n, s2);
    }
}
