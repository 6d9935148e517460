/*
 * Lets a WebView load its own URLs in mode 2, and sends the finished page to the Android print
 * service. Any other mode defers both callbacks to WebViewClient. Printing uses the static
 * PrintPage.context, so that context must be set before a mode-2 page finishes loading.
 */
package unnamed;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class PrintWebViewClient extends WebViewClient {
    /**
     * Only the value 2 changes behaviour. Every other value acts like a plain WebViewClient.
     */
    public final int mode;

    public PrintWebViewClient(int mode) {
        this.mode = mode;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 2:
                // Returning false lets the WebView load the URL itself.
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            // Mode 2 sends the loaded page to the print service.
            case 2:
                {
                    Log.i("print", "page finished loading "+url);
                    PrintManager printManager = (PrintManager) PrintPage.context.getSystemService(Context.PRINT_SERVICE);
                    PrintDocumentAdapter printAdapter;
                    printAdapter = view.createPrintDocumentAdapter();
                    // The job name is the app name followed by " Document".
                    String jobName = PrintPage.context.getString(R.string.app_name) + " Document";
                    try {
                        // An IllegalStateException from print is swallowed, so the callback
                        // returns without printing.
                        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                    } catch (IllegalStateException e) {

                    }
                }
                return;
            default:
                super.onPageFinished(view, url);
        }
    }
}
