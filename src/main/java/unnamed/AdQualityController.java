/*
 * Coordinates ad-quality SDK start-up and the loading of ad units through their network adapters.
 * The constructor fills an ExecutionState with platform classes, primitive types, integer
 * constants and SdkKeys values, each paired with a name, then creates an AdMetaRepo on the main
 * handler and registers a UnitListener on it. start() runs only once; loadAd and loadNextAd record
 * each unit's initiator in initResults, ask cacheStore to load a cache key and schedule follow-up
 * tasks through MainThreadPoster2. The shared collections are handed out under the controller's
 * monitor, but that lock covers only the read of the reference, not later use of the collection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final holder of per-controller state; most accessors synchronize on the instance, so the same
 * monitor also guards notifyInitResult, start and canInit.
 */
public final class AdQualityController {

	/**
	 * Used as both tag arguments of every DebugLog.error call below.
	 */
	public static final String logTag = StringFog.decrypt("", "");
	public static final String fallbackTag = StringFog.decrypt("", "");

	public final AdMetaRepo manager;
	/**
	 * Flips to true in start() and never back, which makes start() run once and turns
	 * sendToNetworks into a no-op afterwards.
	 */
	public final AtomicBoolean initStarted = new AtomicBoolean(false);
	public boolean ready = false;
	/**
	 * Volatile because loadAd, loadNextAd and markEvent read it without the lock while start()
	 * sets it to null; each reader copies it to a local first so the null check and the use see
	 * the same object.
	 */
	public volatile ListenerRegistry3 initListener;
	public final CacheStore cacheStore;
	public final HashMap cacheMap = new HashMap();
	public final Stats stats = new Stats();
	public final ArrayList pendingItems = new ArrayList();
	/**
	 * Volatile since sendToNetworks reads it unsynchronized and copies it before iterating.
	 */
	public volatile ArrayList loadedUnits = new ArrayList();
	/**
	 * Maps a unit id to a JSON object holding that unit's initiator; loadAd fills it and
	 * toResultsJson serializes it.
	 */
	public final HashMap initResults = new HashMap();
	public final AdQualityListener listener;
	/**
	 * The unit key given at construction, which hasHandler passes to each KeyHandler's accepts
	 * check.
	 */
	public final String name;
	/**
	 * Maps a kind string to a KeyHandler; the constructor installs an empty map.
	 */
	public HashMap handlers;
	/**
	 * Populated entirely in the constructor before the other fields are assigned.
	 */
	public ExecutionState typeNames;

	static {
		StringFog.decrypt("", "");
	}

	/**
	 * Builds tn and the handler map in locals and assigns them only after every registration has
	 * finished, then wires the metadata repository and listener.
	 */
	public AdQualityController(CacheStore cacheStore, SessionEventHub sessionHub, String unitKey, ListenerRegistry3 collector, AdQualityListener listener) {
		HashMap handlerMap = new HashMap();
		ExecutionState tn = new ExecutionState();
		// Each register call pairs a value with a name from StringFog.decrypt; the classes that
		// follow are the types made known to tn.
		tn.register(System.class, StringFog.decrypt("", ""));
		tn.register(Object.class, StringFog.decrypt("", ""));
		tn.register(Class.class, StringFog.decrypt("", ""));
		tn.register(Field.class, StringFog.decrypt("", ""));
		tn.register(String.class, StringFog.decrypt("", ""));
		tn.register(CharSequence.class, StringFog.decrypt("", ""));
		tn.register(ByteArrayInputStream.class, StringFog.decrypt("", ""));
		tn.register(GZIPInputStream.class, StringFog.decrypt("", ""));
		tn.register(ByteArrayOutputStream.class, StringFog.decrypt("", ""));
		tn.register(StringWriter.class, StringFog.decrypt("", ""));
		tn.register(InputStreamReader.class, StringFog.decrypt("", ""));
		tn.register(JSONObject.class, StringFog.decrypt("", ""));
		tn.register(JSONArray.class, StringFog.decrypt("", ""));
		tn.register(TextUtils.class, StringFog.decrypt("", ""));
		tn.register(Matcher.class, StringFog.decrypt("", ""));
		tn.register(Pattern.class, StringFog.decrypt("", ""));
		tn.register(Boolean.class, StringFog.decrypt("", ""));
		tn.register(Character.class, StringFog.decrypt("", ""));
		tn.register(Byte.class, StringFog.decrypt("", ""));
		tn.register(Short.class, StringFog.decrypt("", ""));
		tn.register(Integer.class, StringFog.decrypt("", ""));
		tn.register(Long.class, StringFog.decrypt("", ""));
		tn.register(Float.class, StringFog.decrypt("", ""));
		tn.register(Double.class, StringFog.decrypt("", ""));
		tn.register(URI.class, StringFog.decrypt("", ""));
		tn.register(Uri.class, StringFog.decrypt("", ""));
		tn.register(URL.class, StringFog.decrypt("", ""));
		tn.register(UrlQuerySanitizer.class, StringFog.decrypt("", ""));
		tn.register(VideoView.class, StringFog.decrypt("", ""));
		tn.register(MediaPlayer.class, StringFog.decrypt("", ""));
		tn.register(WebView.class, StringFog.decrypt("", ""));
		tn.register(FrameLayout.class, StringFog.decrypt("", ""));
		tn.register(ImageButton.class, StringFog.decrypt("", ""));
		tn.register(URLDecoder.class, StringFog.decrypt("", ""));
		tn.register(ViewGroup.class, StringFog.decrypt("", ""));
		tn.register(ImageView.class, StringFog.decrypt("", ""));
		tn.register(Array.class, StringFog.decrypt("", ""));
		tn.register(Arrays.class, StringFog.decrypt("", ""));
		tn.register(Math.class, StringFog.decrypt("", ""));
		tn.register(ArrayList.class, StringFog.decrypt("", ""));
		tn.register(List.class, StringFog.decrypt("", ""));
		tn.register(HashSet.class, StringFog.decrypt("", ""));
		tn.register(Set.class, StringFog.decrypt("", ""));
		tn.register(HashMap.class, StringFog.decrypt("", ""));
		tn.register(Map.class, StringFog.decrypt("", ""));
		tn.register(WeakHashMap.class, StringFog.decrypt("", ""));
		tn.register(WeakReference.class, StringFog.decrypt("", ""));
		tn.register(ConcurrentHashMap.class, StringFog.decrypt("", ""));
		tn.register(Intent.class, StringFog.decrypt("", ""));
		tn.register(Bundle.class, StringFog.decrypt("", ""));
		tn.register(URLDecoder.class, StringFog.decrypt("", ""));
		tn.register(Collections.class, StringFog.decrypt("", ""));
		tn.register(ExecutorService.class, StringFog.decrypt("", ""));
		tn.register(BroadcastReceiver.class, StringFog.decrypt("", ""));
		tn.register(IntentFilter.class, StringFog.decrypt("", ""));
		tn.register(ParameterizedType.class, StringFog.decrypt("", ""));
		tn.register(Base64.class, StringFog.decrypt("", ""));
		tn.register(View.class, StringFog.decrypt("", ""));
		tn.register(ClassLoader.class, StringFog.decrypt("", ""));
		tn.register(Enum.class, StringFog.decrypt("", ""));
		tn.register(Number.class, StringFog.decrypt("", ""));
		tn.register(Activity.class, StringFog.decrypt("", ""));
		tn.register(StringBuffer.class, StringFog.decrypt("", ""));
		tn.register(StringBuilder.class, StringFog.decrypt("", ""));
		tn.register(Thread.class, StringFog.decrypt("", ""));
		tn.register(Void.class, StringFog.decrypt("", ""));
		tn.register(Type.class, StringFog.decrypt("", ""));
		// ScriptObject, Forwarder, ScriptStorage and the other program classes below are
		// registered alongside platform types, so they go into the same table.
		tn.register(ScriptObject.class, StringFog.decrypt("", ""));
		tn.register(Reference.class, StringFog.decrypt("", ""));
		tn.register(AbstractList.class, StringFog.decrypt("", ""));
		tn.register(AbstractMap.class, StringFog.decrypt("", ""));
		tn.register(Handler.class, StringFog.decrypt("", ""));
		tn.register(HandlerThread.class, StringFog.decrypt("", ""));
		tn.register(Log.class, StringFog.decrypt("", ""));
		tn.register(SurfaceView.class, StringFog.decrypt("", ""));
		tn.register(TextureView.class, StringFog.decrypt("", ""));
		tn.register(GestureDetector.class, StringFog.decrypt("", ""));
		tn.register(GestureDetector.SimpleOnGestureListener.class, StringFog.decrypt("", ""));
		tn.register(Context.class, StringFog.decrypt("", ""));
		tn.register(WebChromeClient.class, StringFog.decrypt("", ""));
		tn.register(Dialog.class, StringFog.decrypt("", ""));
		tn.register(Fragment.class, StringFog.decrypt("", ""));
		tn.register(DialogFragment.class, StringFog.decrypt("", ""));
		tn.register(Application.class, StringFog.decrypt("", ""));
		tn.register(Resources.class, StringFog.decrypt("", ""));
		tn.register(IntentSender.class, StringFog.decrypt("", ""));
		tn.register(Pair.class, StringFog.decrypt("", ""));
		tn.register(LinkedList.class, StringFog.decrypt("", ""));
		tn.register(MotionEvent.class, StringFog.decrypt("", ""));
		tn.register(Modifier.class, StringFog.decrypt("", ""));
		tn.register(AtomicBoolean.class, StringFog.decrypt("", ""));
		tn.register(Window.class, StringFog.decrypt("", ""));
		tn.register(AdapterView.class, StringFog.decrypt("", ""));
		tn.register(Adapter.class, StringFog.decrypt("", ""));
		tn.register(ScrollView.class, StringFog.decrypt("", ""));
		tn.register(TextView.class, StringFog.decrypt("", ""));
		tn.register(Button.class, StringFog.decrypt("", ""));
		tn.register(LinearLayout.class, StringFog.decrypt("", ""));
		tn.register(RelativeLayout.class, StringFog.decrypt("", ""));
		tn.register(View.OnClickListener.class, StringFog.decrypt("", ""));
		tn.register(View.OnLayoutChangeListener.class, StringFog.decrypt("", ""));
		tn.register(KeyguardManager.class, StringFog.decrypt("", ""));
		tn.register(AtomicReference.class, StringFog.decrypt("", ""));
		tn.register(PreferenceManager.class, StringFog.decrypt("", ""));
		tn.register(Executor.class, StringFog.decrypt("", ""));
		tn.register(Forwarder.class, StringFog.decrypt("", ""));
		tn.register(Proxy.class, StringFog.decrypt("", ""));
		tn.register(SharedPreferences.class, StringFog.decrypt("", ""));
		tn.register(ScriptStorage.class, StringFog.decrypt("", ""));
		tn.register(WebViewClient.class, StringFog.decrypt("", ""));
		tn.register(DelegatingWebViewClient.class, StringFog.decrypt("", ""));
		tn.register(JsBridgeChromeClient.class, StringFog.decrypt("", ""));
		tn.register(ScriptView.class, StringFog.decrypt("", ""));
		tn.register(ScriptTimer.class, StringFog.decrypt("", ""));
		tn.register(ScriptEvents.class, StringFog.decrypt("", ""));
		tn.register(Bitmap.class, StringFog.decrypt("", ""));
		// The powers of two from 1 to 2048 are registered as plain int values, each with its own
		// name.
		tn.register(1, StringFog.decrypt("", ""));
		tn.register(2, StringFog.decrypt("", ""));
		tn.register(4, StringFog.decrypt("", ""));
		tn.register(8, StringFog.decrypt("", ""));
		tn.register(16, StringFog.decrypt("", ""));
		tn.register(32, StringFog.decrypt("", ""));
		tn.register(64, StringFog.decrypt("", ""));
		tn.register(128, StringFog.decrypt("", ""));
		tn.register(256, StringFog.decrypt("", ""));
		tn.register(512, StringFog.decrypt("", ""));
		tn.register(1024, StringFog.decrypt("", ""));
		tn.register(2048, StringFog.decrypt("", ""));
		// These are the primitive Class objects such as int.class, separate from the wrapper
		// classes Integer and Boolean registered above.
		tn.register(Boolean.TYPE, StringFog.decrypt("", ""));
		tn.register(Character.TYPE, StringFog.decrypt("", ""));
		tn.register(Byte.TYPE, StringFog.decrypt("", ""));
		tn.register(Short.TYPE, StringFog.decrypt("", ""));
		tn.register(Integer.TYPE, StringFog.decrypt("", ""));
		tn.register(Long.TYPE, StringFog.decrypt("", ""));
		tn.register(Float.TYPE, StringFog.decrypt("", ""));
		tn.register(Double.TYPE, StringFog.decrypt("", ""));
		tn.register(Void.TYPE, StringFog.decrypt("", ""));
		// Read when the controller is constructed, so the registered value is the API level of the
		// device the code is running on.
		tn.register(Build.VERSION.SDK_INT, StringFog.decrypt("", ""));
		// Values here repeat earlier ones, for example 4 and 8 appear three times by the end of
		// this run, yet each call passes its own name string.
		tn.register(0, StringFog.decrypt("", ""));
		tn.register(4, StringFog.decrypt("", ""));
		tn.register(8, StringFog.decrypt("", ""));
		tn.register(0, StringFog.decrypt("", ""));
		tn.register(1, StringFog.decrypt("", ""));
		tn.register(2, StringFog.decrypt("", ""));
		tn.register(3, StringFog.decrypt("", ""));
		tn.register(4, StringFog.decrypt("", ""));
		tn.register(5, StringFog.decrypt("", ""));
		tn.register(6, StringFog.decrypt("", ""));
		tn.register(7, StringFog.decrypt("", ""));
		tn.register(8, StringFog.decrypt("", ""));
		tn.register(9, StringFog.decrypt("", ""));
		tn.register(10, StringFog.decrypt("", ""));
		tn.register(11, StringFog.decrypt("", ""));
		tn.register(12, StringFog.decrypt("", ""));
		// Includes SdkKeys.UNIT_NAME and SdkKeys.INITIATOR, the same constants used as JSON keys
		// in buildUnitEntry and loadAd.
		tn.register(SdkKeys.EXPORTED_KEY_01, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_02, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_03, StringFog.decrypt("", ""));
		tn.register(SdkKeys.UNIT_NAME, StringFog.decrypt("", ""));
		tn.register(SdkKeys.INITIATOR, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_04, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_05, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_06, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_07, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_08, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_09, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_10, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_11, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_12, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_13, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_14, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_15, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_16, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_17, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_18, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_19, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_20, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_21, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_22, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_23, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_24, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_25, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_26, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_27, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_28, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_29, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_30, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_31, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_32, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_33, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_34, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_35, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_36, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_37, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_38, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_39, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_40, StringFog.decrypt("", ""));
		tn.register(SdkKeys.EXPORTED_KEY_41, StringFog.decrypt("", ""));
		this.typeNames = tn;
		this.handlers = handlerMap;
		this.cacheStore = cacheStore;
		// The repository is built on the shared main-thread handler, so its callbacks share a
		// thread with the tasks MainThreadPoster2 posts.
		this.manager = new AdMetaRepo(MainThreadPoster2.mainHandler, sessionHub);
		// ClickTracker receives only a weak reference, so this static field does not by itself
		// keep the repository alive after the controller is dropped.
		ClickTracker.metaRepoRef = new WeakReference(this.manager);
		// The listener needs this controller, so it is created after manager exists and then added
		// to the repository's listener list.
		UnitListener unit = new UnitListener(this);
		this.manager.listeners.add(unit);
		this.name = unitKey;
		this.initListener = collector;
		this.listener = listener;
	}

	/*
	 * Root SDK controller: owns the units, cache maps, init listener and handlers.
	 */

	public static ArrayList pendingItemsOf(AdQualityController controller) {
		// The lock guards only the read of the field; the caller gets the live list, not a copy.
		synchronized (controller) {
			return controller.pendingItems;
		}
	}

	public static HashMap cacheMapOf(AdQualityController controller) {
		synchronized (controller) {
			return controller.cacheMap;
		}
	}

	public static ArrayList loadedUnitsOf(AdQualityController controller) {
		synchronized (controller) {
			return controller.loadedUnits;
		}
	}

	public static HashMap initResultsOf(AdQualityController controller) {
		synchronized (controller) {
			return controller.initResults;
		}
	}

	/**
	 * Copies the key set into a new HashSet before iterating, so the loop walks a snapshot of the
	 * keys. Names are lower-cased, so "UnitA" and "unita" both land on "unita" and only one result
	 * survives, whichever the set yields last. An empty map yields a root object whose single
	 * entry is an empty object; a null key would throw on toLowerCase.
	 */
	public static JSONObject toResultsJson(HashMap results) throws JSONException {
		JSONObject lower = new JSONObject();
		JSONObject root = new JSONObject();
		Iterator it = new HashSet(results.keySet()).iterator();
		while (it.hasNext()) {
			String name = (String) it.next();
			JSONObject result = (JSONObject) results.get(name);
			lower.put(name.toLowerCase(), result);
		}
		root.put(StringFog.decrypt("", ""), lower);
		return root;
	}

	/**
	 * Each put sits in its own try block, so a failure writing the initiator still lets the unit
	 * name be written. Because Android's JSONObject.put removes the key when the value is null, a
	 * null initiator leaves that key absent.
	 */
	public static JSONObject buildUnitEntry(AdQualityController controller, AdUnitState unit) {
		String initiator = unit.bridgeCall.getInitiator();
		JSONObject entry = new JSONObject();
		try {
			entry.put(SdkKeys.INITIATOR, initiator);
		} catch (JSONException error) {
			DebugLog.error(logTag, logTag, StringFog.decrypt("", ""), error, null, false);
		}
		try {
			entry.put(SdkKeys.UNIT_NAME, unit.config.name);
		} catch (JSONException error) {
			DebugLog.error(logTag, logTag, StringFog.decrypt("", ""), error, null, false);
		}
		return entry;
	}

	/**
	 * Reports only while an init listener is still set, which stops being true once start() has
	 * run. finish() is handed the result of canInit(), which takes the same monitor again, allowed
	 * because Java locks are re-entrant; true reports success, false reports
	 * CONNECTOR_LOAD_TIMEOUT.
	 */
	public static void notifyInitResult(AdQualityController controller) {
		synchronized (controller) {
			ListenerRegistry3 collector = controller.initListener;
			if (collector != null) {
				if (collector.finish(controller.canInit())) {
					controller.getListener().adQualitySdkInitSuccess();
				} else {
					controller.getListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, StringFog.decrypt("", ""));
				}
			}
		}
	}

	/**
	 * Delegates to the SettingsProvider singleton; the synchronized modifier does not change what
	 * that call returns.
	 */
	public final synchronized boolean isSdkReady() {
		return SettingsProvider.getInstance().isReady();
	}

	public final synchronized void start() {
		// getAndSet returns the previous value, so a second call sees true and leaves without
		// posting anything again.
		if (this.initStarted.getAndSet(true)) {
			return;
		}
		// Captured before the field is cleared at the end, so the report task still receives the
		// listener.
		ListenerRegistry3 collector = this.initListener;
		MainThreadPoster2.post(new SessionFlusher(this, 1));
		if (collector != null) {
			MainThreadPoster2.submit(new ReportTask(collector, 4));
		}
		// From here on notifyInitResult, loadAd, loadNextAd and markEvent find no listener and
		// skip their reports.
		this.initListener = null;
	}

	// Init requires both the settings check and SDK readiness.
	public final synchronized boolean canInit() {
		return SettingsProvider.getInstance().isConfigured() && this.isSdkReady();
	}

	public final synchronized ArrayList getUnits() {
		return this.loadedUnits;
	}

	/**
	 * Only the field read is locked; serialization then runs on the live map. On a JSONException
	 * the failure is logged and an empty object is returned instead of null.
	 */
	public final JSONObject getInitResultsJson() {
		try {
			HashMap results;
			synchronized (this) {
				results = this.initResults;
			}
			return toResultsJson(results);
		} catch (JSONException e) {
			DebugLog.error(logTag, logTag, StringFog.decrypt("", ""), e, null, false);
			return new JSONObject();
		}
	}

	public final synchronized HashMap getCacheMap() {
		return this.cacheMap;
	}

	public final synchronized AdQualityListener getListener() {
		return this.listener;
	}

	/**
	 * Picks the cache key first. With key overrides active, an adapter id with no override value
	 * yields no key and the task is posted straight away with no cache load; an override value
	 * yields an AdCacheKeyWithValue. With overrides inactive, a plain AdCacheKey with 0 is used.
	 * Both key strings are a fixed prefix followed by the adapter id.
	 */
	public final void loadAd(Context context, String kind, String unitId, AdNetworkAdapter adAdapter, TaskBase task) {
		AdCacheKey key;
		if (SettingsProvider.getInstance().keyOverrides.isActive()) {
			String putValue = SettingsProvider.getInstance().keyOverrides.valueFor(adAdapter.getId());
			if (TextUtils.isEmpty(putValue)) {
				key = null;
			} else {
				key = new AdCacheKeyWithValue(StringFog.decrypt("", "") + adAdapter.getId(), StringFog.decrypt("", ""), putValue);
			}
		} else {
			key = new AdCacheKey(StringFog.decrypt("", "") + adAdapter.getId(), StringFog.decrypt("", ""), 0);
		}
		if (key == null) {
			MainThreadPoster2.post(task);
			return;
		}
		BaseBridgeCall bridge = adAdapter.getBridge();
		String initiator = bridge.getInitiator();
		HashMap results;
		synchronized (this) {
			results = this.initResults;
		}
		// The initiator is stored under unitId, replacing any earlier entry for the same id.
		JSONObject result = new JSONObject();
		try {
			result.put(SdkKeys.INITIATOR, initiator);
		} catch (JSONException e) {
			DebugLog.error(logTag, logTag, StringFog.decrypt("", ""), e, null, false);
		}
		results.put(unitId, result);
		// The INIT report is queued before the cache load starts, and only while start() has not
		// yet cleared the listener.
		ListenerRegistry3 listener = this.initListener;
		if (listener != null) {
			ReportType initStatus = ReportType.INIT;
			MainThreadPoster2.submit(new TaskRunnable2(listener, unitId, initStatus, 10));
		}
		// load returns an id for the cache task, which DelayedLoad keeps together with everything
		// LoadCallback also receives.
		String cacheTaskId = this.cacheStore.load(key, new LoadCallback(this, context, bridge, kind, unitId, adAdapter, task));
		DelayedLoad retryTask = new DelayedLoad(this, context, cacheTaskId, bridge, kind, unitId, adAdapter, task);
		// Chooses the delay for retryTask: when cache checks are enabled and the cleaned key is
		// already in cacheStore.entries it runs at 0 ms, otherwise after 2000 ms. For example,
		// with checks disabled the retry always waits 2000 ms even for a cached key.
		if (!SettingsProvider.getInstance().isCacheCheckDisabled()) {
			// The key string has one substring replaced before the lookup, so it must match the
			// form that entries stores.
			String cacheStoreKey = key.getKey().replace(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
			if (this.cacheStore.entries.find(cacheStoreKey) != null) {
				MainThreadPoster2.postDelayed(retryTask, 0L);
				return;
			}
		}
		MainThreadPoster2.postDelayed(retryTask, 2000L);
	}

	// Works through the queue one entry at a time, recursing for the next entry.
	public final void loadNextAd(Context context, LinkedHashMap queue, ReportTask callback) {
		// A LinkedHashMap gives insertion order, so units are handled in the order they were
		// queued.
		if (queue.size() > 0) {
			String unitId = (String) queue.keySet().iterator().next();
			// Removing the entry before anything else shrinks the queue on every call, which is
			// what ends the recursion.
			List adNetworkAdapters = (List) queue.remove(unitId);
			String adUnitId2 = null;
			// A missing, empty or null-first adapter list leaves the id null, and that unit is
			// skipped.
			if (adNetworkAdapters != null && !adNetworkAdapters.isEmpty() && adNetworkAdapters.get(0) != null) {
				adUnitId2 = ((AdNetworkAdapter) adNetworkAdapters.get(0)).getId();
			}
			if (adUnitId2 != null) {
				ListenerRegistry3 collector = this.initListener;
				if (collector != null) {
					collector.sources.put(adUnitId2, new AdSource(adUnitId2));
				}
				// The scheduled task holds the same queue and callback, and when settings are
				// ready this method stops here and leaves the remaining entries in that queue.
				MainThreadPoster2.execute(new SessionConfigHolder(this, adUnitId2, context, unitId, adNetworkAdapters, queue, callback));
				boolean ready;
				synchronized (this) {
					ready = SettingsProvider.getInstance().isReady();
				}
				// When settings are not ready the next entry is processed at once. For example,
				// queue {a:[x], b:[]}: a is scheduled and the method recurses, b is skipped, and
				// the now empty queue posts the final report. Each such entry adds one stack
				// frame.
				if (!ready) {
					this.loadNextAd(context, queue, callback);
					return;
				}
			} else {
				this.loadNextAd(context, queue, callback);
			}
			return;
		}
		// Reached only with an empty queue, which posts the completion report for callback.
		MainThreadPoster2.post(new ReportTask(callback, 17));
	}

	public final void sendToNetworks(String methodName, List args) {
		// Events are forwarded only before start() has run.
		if (this.initStarted.get()) {
			return;
		}
		ArrayList units;
		// A snapshot of the unit list, so units added or replaced during the loop do not affect
		// this pass.
		if (this.loadedUnits != null) {
			units = new ArrayList(this.loadedUnits);
		} else {
			units = new ArrayList();
		}
		int unitCount = units.size();
		for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
			AdUnitState unitState = (AdUnitState) units.get(unitIndex);
			ArrayList adapters = unitState.getTrackers();
			int adapterCount = adapters.size();
			for (int adapterIndex = 0; adapterIndex < adapterCount; adapterIndex++) {
				ActivityTracker adapter = (ActivityTracker) adapters.get(adapterIndex);
				// The event name is built from ActivityTracker.EVENT_PREFIX and methodName, and
				// the same name and args are used for all three tasks below.
				String eventName = MiscUtils.appendTwo(new StringBuilder(), ActivityTracker.EVENT_PREFIX, methodName);
				// Each tracker gets three tasks for the same event, with modes 2, 1 and 0, sent
				// through the background, submit and execute paths of MainThreadPoster2.
				MainThreadPoster2.submitBackground(new TrackerEventTask(adapter, eventName, args, 2));
				MainThreadPoster2.submit(new TrackerEventTask(adapter, eventName, args, 1));
				TrackerEventTask immediate = new TrackerEventTask(adapter, eventName, args, 0);
				// Any Throwable from execute is swallowed, so one failing tracker does not stop
				// delivery to the rest.
				try {
					MainThreadPoster2.execute(new ReportTask(immediate, 20));
				} catch (Throwable throwable) {
				}
			}
		}
	}

	public final void markEvent(String name, JSONObject params) {
		// Reports a MARKER under name only while the init listener is still set.
		ListenerRegistry3 collector = this.initListener;
		if (collector != null) {
			ReportType markerType = ReportType.MARKER;
			MainThreadPoster2.submit(new TaskRunnable2(collector, name, markerType, 10));
		}
		// Sets a fixed boolean key to true on params; a null params is skipped, and a failing put
		// is ignored, leaving params unchanged.
		if (params != null) {
			try {
				params.put(StringFog.decrypt("", ""), true);
			} catch (JSONException ignored) {
			}
		}
	}

	public final boolean hasHandler(String kind) {
		// containsKey is checked first so a missing kind returns false instead of calling accepts
		// on nothing; a registered handler must also accept this controller's name.
		return this.handlers.containsKey(kind) && ((KeyHandler) this.handlers.get(kind)).accepts(this.name);
	}
}
