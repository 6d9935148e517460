/*
 * Runs one of two asynchronous steps chosen by kind, each unpacking the five Object slots passed
 * to the constructor. Kind 0 opens a URI in a Custom Tab by building an ad overlay component
 * around a CustomTabsIntent, and returns the component's result as a completed future. Any other
 * kind continues an ad load from a LoadResult: it serves a cached response, joins a pending
 * request, or issues a fresh load through the loader's TaskModule.
 */
package unnamed;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class RendererTask implements AsyncStep {
    /**
     * 0 selects the Custom Tabs step and every other value selects the load step; the expected
     * types of the five slots differ between the two.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public RendererTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        switch (this.kind) {
            case 0:
                CustomTabsAdRenderer renderer = (CustomTabsAdRenderer) this.first;
                Uri uri = (Uri) this.second;
                RenderTarget target = (RenderTarget) this.third;
                RenderResponse response = (RenderResponse) this.fourth;
                RenderConfig config = (RenderConfig) this.fifth;
                // A failure is logged with the renderer's message and then rethrown unchanged.
                try {
                    CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                    // The intent carries the target URI as its data.
                    build.intent.setData(uri);
                    OverlayIntentInfo intentInfo = new OverlayIntentInfo(build.intent, null);
                    // The holder is created empty and filled in only after the component exists.
                    // The overlay parcel needs the component's listener, while the component's
                    // module already references this holder.
                    OverlayHolder overlayHolder = new OverlayHolder();
                    RendererComponents components = renderer.components;
                    ComponentArgs args = new ComponentArgs(target, response, null);
                    TaskModule module = new TaskModule(25, new ComponentArgs(renderer, overlayHolder, response, 22), null, false);
                    OverlayComponent component = new OverlayComponent(components.source, components.settings, args, module);
                    overlayHolder.set(new AdOverlayInfoParcel(intentInfo, null, (OverlayListener) component.listenerProvider.get(), null, new VersionInfo(0, 0, false), null, null, config.info));
                    renderer.tracker.record(2, 3);
                    return FutureUtils.completed(component.result());
                } catch (Throwable th) {
                    int logLevel = AdLog.level;
                    AdLog.error("Error in CustomTabsAdRenderer", th);
                    throw th;
                }
            default:
                AdLoaderState loader = (AdLoaderState) this.first;
                LoadRequest loadRequest = (LoadRequest) this.second;
                LoadContext loadContext = (LoadContext) this.third;
                LoadTarget loadTarget = (LoadTarget) this.fourth;
                LoadListener loadListener = (LoadListener) this.fifth;
                LoadResult loadResult = (LoadResult) input;
                // A null input skips all cache handling and loads with the original request and
                // target.
                if (loadResult != null) {
                    LoadTarget contextTarget = loadContext.target;
                    LoadRequest contextRequest = loadContext.request;
                    SignalSource signals = loadContext.signals;
                    String key = loadContext.key;
                    Executor executor = loadContext.executor;
                    TimeSource timeSource = loadContext.timeSource;
                    AdSpec adSpec = loadResult.spec;
                    // Copies the load context, putting the result's ad spec in its last slot.
                    LoadContext updatedContext = new LoadContext(contextTarget, contextRequest, signals, key, executor, timeSource, adSpec);
                    CachedResponse cached = loadResult.cached;
                    // A cached response is used directly: the listener is cleared, the updated
                    // context is stored, and the cached result is loaded.
                    if (cached != null) {
                        loader.currentListener = null;
                        ((CacheManager) loader.cache).store(updatedContext);
                        return loader.loadCached(cached, loadRequest);
                    }
                    CacheManager cacheManager = (CacheManager) loader.cache;
                    PendingRequest pending;
                    // The state change and the lookup happen under the cache manager's lock. When
                    // the manager is closed, no pending request is used.
                    synchronized (cacheManager) {
                        cacheManager.state = 2;
                        if (cacheManager.isClosed()) {
                            pending = null;
                        } else {
                            pending = ((PendingCache) cacheManager.pendingCache).lookup(updatedContext);
                        }
                    }
                    // A matching pending request is joined by transforming its future on the
                    // loader's executor, instead of starting another load.
                    if (pending != null) {
                        loader.currentListener = null;
                        return FutureUtils.transformAsync(pending, new ResultCallback(loader, 11), (Executor) loader.executor);
                    }
                    // With no cached or pending result, the context is stored and the request is
                    // rebuilt from the original payload and the result's ad unit data.
                    cacheManager.store(updatedContext);
                    RequestConfig requestConfig = (RequestConfig) loadRequest.payload;
                    AdUnitData adUnitData = loadResult.data;
                    loadRequest = new LoadRequest(1, requestConfig, adUnitData);
                }
                ListenableFuture future = ((TaskModule) loader.module).load(loadRequest, loadTarget, loadListener);
                // The listener is recorded only on this path; the cached and pending paths clear
                // it.
                loader.currentListener = loadListener;
                return future;
        }
    }
}
