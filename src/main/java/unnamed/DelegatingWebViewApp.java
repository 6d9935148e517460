/*
 * Wraps a WebViewApp so that each method overridden here, except getDelegate, is first reported to
 * a CallDispatcher and then forwarded to the wrapped instance. Each report passes the dispatcher
 * this wrapper, the RequestContext, a string from StringFog.decrypt and the call's arguments in an
 * Object array, with primitives boxed and varargs turned into a List. The delegate is called only
 * after dispatch, so the report happens even when the delegate is null. In that case getters
 * return null, 0 or false and setters do nothing.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.configuration.ErrorState;
import com.unity3d.services.core.webview.WebView;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class DelegatingWebViewApp extends WebViewApp implements Forwarder
{

	/**
	 * Sees a report of every forwarded call before the call reaches the delegate.
	 */
	public final CallDispatcher dispatcher;
	/**
	 * May be null; every forward checks it first.
	 */
	public final WebViewApp delegate;
	/**
	 * Passed unchanged to each dispatch call together with this wrapper.
	 */
	public final RequestContext interceptor;

	public DelegatingWebViewApp(CallDispatcher dispatcher, WebViewApp delegate, RequestContext interceptor) {
		this.dispatcher = dispatcher;
		this.delegate = delegate;
		this.interceptor = interceptor;
	}

	@Override
	public final void addCallback(NativeCallback callback) {
		// The callback is reported as the only argument before the delegate registers it.
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{callback});
		if(this.delegate != null) {
			this.delegate.addCallback(callback);
		}

	}

	@Override
	public final Object getDelegate() {
		// Part of Forwarder; returns the wrapped instance directly, without any dispatch.
		return this.delegate;
	}

	@Override
	public final NativeCallback getCallback(String id) {
		CallDispatcher dispatcher = this.dispatcher;
		RequestContext interceptor = this.interceptor;
		String name = StringFog.decrypt("", "");
		Object[] args = new Object[1];
		args[0] = id;
		// The id is reported even when the lookup then returns null because there is no delegate.
		dispatcher.dispatch(this, interceptor, name, args);
		return this.delegate != null?this.delegate.getCallback(id):null;
	}

	@Override
	public final Configuration getConfiguration() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		return this.delegate != null?this.delegate.getConfiguration():null;
	}

	@Override
	public final ErrorState getErrorStateFromWebAppCode() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		return this.delegate != null?this.delegate.getErrorStateFromWebAppCode():null;
	}

	@Override
	public final int getWebAppFailureCode() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		// With no delegate this returns 0, which a caller cannot tell apart from a real failure
		// code of 0.
		return this.delegate != null?this.delegate.getWebAppFailureCode():0;
	}

	@Override
	public final String getWebAppFailureMessage() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		return this.delegate != null?this.delegate.getWebAppFailureMessage():null;
	}

	@Override
	public final WebView getWebView() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		return this.delegate != null?this.delegate.getWebView():null;
	}

	@Override
	public final boolean invokeCallback(Invocation invocation) {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{invocation});
		// Without a delegate the invocation is still reported, and false is returned.
		return this.delegate != null?this.delegate.invokeCallback(invocation):false;
	}

	@Override
	public final boolean invokeMethod(String className, String methodName, Method method, Object... params) {
		CallDispatcher dispatcher = this.dispatcher;
		RequestContext interceptor = this.interceptor;
		String name = StringFog.decrypt("", "");
		Object[] args = new Object[4];
		args[0] = className;
		args[1] = methodName;
		args[2] = method;
		// The varargs are reported as one List, so the array always has four entries whatever the
		// number of params; the delegate still gets the original array.
		args[3] = Arrays.asList(params);
		dispatcher.dispatch(this, interceptor, name, args);
		return this.delegate != null?this.delegate.invokeMethod(className, methodName, method, params):false;
	}

	@Override
	public final boolean isWebAppInitialized() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		return this.delegate != null?this.delegate.isWebAppInitialized():false;
	}

	@Override
	public final boolean isWebAppLoaded() {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		return this.delegate != null?this.delegate.isWebAppLoaded():false;
	}

	@Override
	public final void removeCallback(NativeCallback callback) {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{callback});
		if(this.delegate != null) {
			this.delegate.removeCallback(callback);
		}

	}

	@Override
	public final void resetWebViewAppInitialization() {
		// Reported with an empty argument array, then passed on.
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[0]);
		if(this.delegate != null) {
			this.delegate.resetWebViewAppInitialization();
		}

	}

	@Override
	public final boolean sendEvent(Enum category, Enum eventId, Object... params) {
		CallDispatcher dispatcher = this.dispatcher;
		RequestContext interceptor = this.interceptor;
		String name = StringFog.decrypt("", "");
		Object[] args = new Object[3];
		args[0] = category;
		args[1] = eventId;
		// As in invokeMethod, params become a single List, so the reported array always has three
		// entries.
		args[2] = Arrays.asList(params);
		dispatcher.dispatch(this, interceptor, name, args);
		return this.delegate != null?this.delegate.sendEvent(category, eventId, params):false;
	}

	@Override
	public final void setConfiguration(Configuration configuration) {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{configuration});
		if(this.delegate != null) {
			this.delegate.setConfiguration(configuration);
		}

	}

	@Override
	public final void setWebAppFailureCode(int code) {
		// The int is boxed so it can sit in the Object array.
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{Integer.valueOf(code)});
		if(this.delegate != null) {
			this.delegate.setWebAppFailureCode(code);
		}

	}

	@Override
	public final void setWebAppFailureMessage(String message) {
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{message});
		if(this.delegate != null) {
			this.delegate.setWebAppFailureMessage(message);
		}

	}

	@Override
	public final void setWebAppInitialized(boolean initialized) {
		CallDispatcher dispatcher = this.dispatcher;
		RequestContext interceptor = this.interceptor;
		String name = StringFog.decrypt("", "");
		// Boolean.valueOf returns the shared TRUE or FALSE instance, so no new object is made for
		// the report.
		Boolean boxed = Boolean.valueOf(initialized);
		dispatcher.dispatch(this, interceptor, name, new Object[]{boxed});
		if(this.delegate != null) {
			this.delegate.setWebAppInitialized(initialized);
		}

	}

	@Override
	public final void setWebAppLoaded(boolean loaded) {
		Boolean boxed;
		boxed = Boolean.valueOf(loaded);
		CallDispatcher dispatcher;
		dispatcher = this.dispatcher;
		RequestContext interceptor;
		interceptor = this.interceptor;
		String name;
		name = StringFog.decrypt("", "");
		Object[] args;
		args = new Object[1];
		args[0] = boxed;
		dispatcher.dispatch(this, interceptor, name, args);
		if(this.delegate != null) {
			this.delegate.setWebAppLoaded(loaded);
		}

	}

	@Override
	public final void setWebView(WebView webView) {
		// The WebView is reported before it is handed to the delegate.
		this.dispatcher.dispatch(this, this.interceptor, StringFog.decrypt("", ""), new Object[]{webView});
		if(this.delegate != null) {
			this.delegate.setWebView(webView);
		}

	}
}
