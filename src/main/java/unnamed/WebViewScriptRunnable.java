/*
 * Runnable that hands a script and a WebView to a helper when run: action 0 uses
 * MultiPurposeFactory.evaluateScript, and any other value uses TaskCallback.runScript.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewScriptRunnable implements Runnable {
    public final String script;
    public final WebView webView;
    /**
     * Only 0 has its own branch in run; every other value takes the default path.
     */
    public final int action;

    public WebViewScriptRunnable(Object obj, WebView webView, String str, int i) {
        this.action = i;
        this.webView = webView;
        this.script = str;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MultiPurposeFactory.evaluateScript(this.webView, this.script);
                return;
            default:
                TaskCallback.runScript(this.webView, this.script);
                return;
        }
    }
}
