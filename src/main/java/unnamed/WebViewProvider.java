/*
 * Supplies a value from the holder's wrapper according to the type set at construction. Types 0
 * and 1 both return the wrapper's WebView, or null when no wrapper is set. Any other type returns
 * the wrapper itself, which may also be null.
 */
package unnamed;

public final class WebViewProvider implements ValueSupplier {
    public final int type;
    public final WebViewHolder holder;

    public WebViewProvider(WebViewHolder holder, int i) {
        this.type = i;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                {
                    // The wrapper is read on every call, so a wrapper set on the holder later is
                    // picked up.
                    WebViewWrapper wrapper = (WebViewWrapper) holder.wrapper;
                    if (wrapper != null) {
                        return wrapper.getWebView();
                    }
                    return null;
                }
            case 1:
                {
                    WebViewWrapper wrapper = (WebViewWrapper) holder.wrapper;
                    if (wrapper != null) {
                        return wrapper.getWebView();
                    }
                    return null;
                }
            default:
                return (WebViewWrapper) holder.wrapper;
        }
    }
}
