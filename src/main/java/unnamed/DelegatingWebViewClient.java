/*
 * Wraps two WebViewClients so one WebView can notify both. Each callback goes first to
 * secondaryClient inside a try that logs any Throwable through ClickTracker. It then goes to
 * primaryClient, whose result is returned, or to the base WebViewClient when primaryClient is
 * null. URL-loading decisions work differently: if the secondary client claims a navigation, the
 * wrapper returns true. When primary is itself a DelegatingWebViewClient, that claim is passed
 * down the chain with loopPrevention set. getMember lets callers through MemberResolver fetch
 * either wrapped client by command name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d63;

import java.util.ArrayList;

public final class DelegatingWebViewClient extends WebViewClient
        implements MemberResolver, ScriptObject
{
    /**
     * The tag and both command names are decoded once, when the class loads, and are then compared
     * by equals in getMember.
     */
    public static final String logTag = StringFog.decrypt("", "");
    public static final String PRIMARY_COMMAND = StringFog.decrypt("", "");
    public static final String SECONDARY_COMMAND = StringFog.decrypt("", "");
    /**
     * May be null. Every callback checks it and falls back to the base WebViewClient behaviour.
     */
    public final WebViewClient primaryClient;
    /**
     * Called first in every callback with no null check, so a null here throws on each call and is
     * only logged. Its return values are ignored, except in URL-override decisions.
     */
    public final WebViewClient secondaryClient;

    public DelegatingWebViewClient(
            WebViewClient primaryClient, WebViewClient secondaryClient
    ) {
        this.primaryClient = primaryClient;
        this.secondaryClient = secondaryClient;
    }

    // Resolves a named member to one of the wrapped clients; unknown names are reported.
    @Override
    public final Object getMember(ActivityTracker activity, String command, ArrayList args, HandlingScope handlingScope, ExecutionState state) {
        try {
            if (command.equals(PRIMARY_COMMAND)) {
                return primaryClient;
            }
            if (command.equals(SECONDARY_COMMAND)) {
                return secondaryClient;
            }
            new u1d63(activity, state, logTag, command).b(activity.getTag());
            return null;
        } catch (Exception e1) {
            // Any exception here, such as one from a null command, is reported under the
            // activity's tag and yields null, the same result as an unknown name.
            String tag = activity.getTag();
            StringBuilder builder = new StringBuilder();
            StringBuilderHelper.appendAll(builder, "", "", command);
            ErrorReporter.report(tag, StringBuilderJoiner.appendAndGet(builder, "", ""), e1, null);
            return null;
        }
    }

    // Once the secondary client handles the request, nested delegators are notified and the load is always overridden.
    public final boolean shouldOverrideRequest(WebView view, WebResourceRequest request, boolean loopPrevention) {
        boolean handled = false;
        WebViewClient clientToOverride = primaryClient;
        try {
            handled = secondaryClient.shouldOverrideUrlLoading(view, request);
            // loopPrevention is true only on nested calls from an outer wrapper. An inner wrapper
            // therefore still notifies its own secondary client, then returns true whatever that
            // client decided.
            if (handled || loopPrevention) {
                if (clientToOverride instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) clientToOverride).shouldOverrideRequest(view, request, true);
                    return true;
                } else {
                    return true;
                }
            }
        } catch (Throwable e) {
            ClickTracker.logError(logTag, StringFog.decrypt("", ""), e, false);
        }
        // Reached when the secondary client declines or throws. Primary then decides, and if
        // primary also throws, the base WebViewClient answers.
        if (clientToOverride != null) {
            try {
                return clientToOverride.shouldOverrideUrlLoading(view, request);
            } catch (Throwable e) {
                ClickTracker.logError(logTag, StringFog.decrypt("", ""), e, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The String-URL twin of shouldOverrideRequest, with the same chain and loopPrevention rules.
     */
    public final boolean shouldOverrideUrl(WebView view, String url, boolean loopPrevention) {
        WebViewClient clientToOverride = primaryClient;
        try {
            boolean handled = secondaryClient.shouldOverrideUrlLoading(view, url);
            if (handled || loopPrevention) {
                if (clientToOverride instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) clientToOverride)
                            .shouldOverrideUrl(view, url, true);
                    return true;
                } else {
                    return true;
                }
            }
        } catch (Throwable e) {
            ClickTracker.logError(logTag, StringFog.decrypt("", ""), e, false);
        }
        if (clientToOverride != null) {
            // A primary that is exactly a WebViewClient, not a subclass, has no custom logic, so
            // the base answer is returned directly.
            if (clientToOverride.getClass().equals(WebViewClient.class)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            try {
                return clientToOverride.shouldOverrideUrlLoading(view, url);
            } catch (Throwable e) {
                ClickTracker.logError(logTag, StringFog.decrypt("", ""), e, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            secondaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        // Only the secondary call is guarded. An exception from primaryClient here reaches the
        // WebView's caller, and the same holds for the callbacks below that have a single try.
        if (primaryClient != null) {
            primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public final void onFormResubmission(
            WebView view, Message dontResend, Message resend
    ) {
        try {
            secondaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        try {
            if (primaryClient != null) {
                primaryClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        } catch (Error e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        try {
            secondaryClient.onLoadResource(view, url);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        try {
            secondaryClient.onPageCommitVisible(view, url);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            secondaryClient.onPageFinished(view, url);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            secondaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onReceivedClientCertRequest(
            WebView view, ClientCertRequest request
    ) {
        try {
            secondaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        // Both calls are guarded here, so no exception from either client reaches the WebView.
        try {
            if (primaryClient != null) {
                primaryClient.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String url) {
        try {
            secondaryClient.onReceivedError(view, errorCode, description, url);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedError(view, errorCode, description, url);
        } else {
            super.onReceivedError(view, errorCode, description, url);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(
            WebView view, HttpAuthHandler handler, String host, String realm
    ) {
        try {
            secondaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public final void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse
    ) {
        try {
            secondaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public final void onReceivedLoginRequest(
            WebView view, String realm, String account, String args
    ) {
        try {
            secondaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            secondaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        // Both clients get the same handler. With no primary, the base implementation cancels the
        // load.
        if (primaryClient != null) {
            primaryClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            // The secondary client is notified through RenderGoneHandler rather than called
            // directly, and its result is not used.
            RenderGoneHandler.handle(secondaryClient, view, detail);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            return primaryClient.onRenderProcessGone(view, detail);
        } else {
            // With no primary, true tells the WebView the crash was handled, so the app process is
            // not killed.
            return true;
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            secondaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            secondaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            secondaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // The secondary client's response is discarded. Only primary's or the base response is
            // served, so the secondary client can observe requests but not replace them.
            secondaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }
    @Override
    public final WebResourceResponse shouldInterceptRequest(
            WebView view, WebResourceRequest request
    ) {
        try {
            secondaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The secondary client's answer is ignored; the key event decision comes from primary
            // or the base class.
            secondaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both override entry points start a chain with loopPrevention false, so the top-level
        // wrapper still consults primary when secondary declines.
        return shouldOverrideUrl(view, url, false);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideRequest(view,request, false);
    }

    @Override
    public final void onReceivedError(
            WebView view, WebResourceRequest request, WebResourceError error
    ) {
        try {
            // This request-based error variant follows the same order and guarding as the
            // String-URL variant above.
            secondaryClient.onReceivedError(view, request, error);
        } catch (Throwable e) {
            String err = StringFog.decrypt("", "");
            ClickTracker.logError(logTag, err,e, false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }
}
