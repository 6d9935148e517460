package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.tubesock.WebSocketException;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalmetra.einkaufszettelmitspracheingabe.Font_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_img_Activity;
import com.jalmetra.offerista.OfferistaThumbsActivity;
import com.jalmetra.offerista.OfferistaViewerActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One Runnable that picks its work from taskId. The type of target depends on that id, so pairing
 * an id with the wrong target fails with a ClassCastException when run() reaches the cast.
 */
public final class DispatchRunnable
implements Runnable {
    public final int taskId;
    public final Object target;

    public DispatchRunnable(Object object, int n) {
        this.taskId = n;
        this.target = object;
    }

    /**
     * Swaps the two lists under the lock, then runs the drained actions outside it so new actions
     * can be queued meanwhile.
     */
    private final void flushPending() {
        ArrayList current;
        synchronized (((WriteQueue) this.target).lock) {
            WriteQueue queue = (WriteQueue) this.target;
            ArrayList other = (ArrayList) queue.other;
            current = (ArrayList) queue.current;
            queue.other = current;
            queue.current = other;
        }
        // The count is fixed at the swap, so actions added after it wait for the next flush.
        int n = current.size();
        int n2 = 0;
        ArrayList other;
        while (true) {
            other = (ArrayList) ((WriteQueue) this.target).other;
            if (n2 >= n) {
                break;
            }
            ((WriteAction) other.get(n2)).execute();
            ++n2;
        }
        // The drained list is emptied so it is clear when it is swapped back in.
        other.clear();
    }

    private final void performHandshake() {
        WebSocketConnection webSocketConnection = (WebSocketConnection) this.target;
        try {
            Socket socket = webSocketConnection.openSocket();
            synchronized (webSocketConnection) {
                webSocketConnection.socket = socket;
                // The socket is stored and the state is checked under the same lock. If state is 5
                // once openSocket() returns, the new socket is closed and dropped before any byte
                // is written.
                if (webSocketConnection.state == 5) {
                    try {
                        webSocketConnection.socket.close();
                    } catch (IOException iOException) {
                        throw new RuntimeException(iOException);
                    }
                    webSocketConnection.socket = null;
                    return;
                }
            }
            DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(webSocketConnection.headers.headerBytes());
            byte[] arrby = new byte[1000];
            ArrayList<String> arrayList = new ArrayList<String>();
            boolean bl = false;
            int n3 = 0;
            // read response lines until the empty line that ends the handshake
            while (!bl) {
                int n = dataInputStream.read();
                if (n == -1) {
                    throw new WebSocketException("Connection closed before handshake was complete");
                }
                arrby[n3] = (byte) n;
                int next = n3 + 1;
                // A line ends only at a CR LF pair (byte 13 followed by byte 10). A lone LF stays
                // part of the line.
                if (arrby[n3] == 10 && arrby[n3 - 1] == 13) {
                    // The string covers the whole 1000-byte buffer, not just the bytes read.
                    // trim() removes the CR LF and the unused zero bytes after it, so a line read
                    // as "HTTP/1.1 101 Switching Protocols\r\n" plus zeros becomes the bare status
                    // text.
                    String line = new String(arrby, WebSocketConnection.CHARSET);
                    if (line.trim().equals("")) {
                        bl = true;
                    } else {
                        arrayList.add(line.trim());
                    }
                    arrby = new byte[1000];
                    n3 = 0;
                    continue;
                }
                // A line that fills all 1000 bytes without a CR LF fails the handshake. The buffer
                // is never grown.
                if (next == 1000) {
                    String string = new String(arrby, WebSocketConnection.CHARSET);
                    throw new WebSocketException("Unexpected long line in handshake: " + string);
                }
                n3 = next;
            }
            HandshakeHeaders handshakeHeaders = webSocketConnection.headers;
            // The first stored line is the status line. It is verified and removed before the
            // remaining lines are parsed as headers. A reply made of only an empty line makes
            // get(0) throw, and the generic catch below reports it.
            String statusLine = arrayList.get(0);
            handshakeHeaders.getClass();
            HandshakeHeaders.verifyStatusLine(statusLine);
            arrayList.remove(0);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            int n = arrayList.size();
            int n2 = 0;
            while (n2 < n) {
                // The limit of 2 keeps any later ": " inside the value. A line without ": " yields
                // a one-element array, so arrstring[1] throws and the generic catch reports it.
                String[] arrstring = arrayList.get(n2).split(": ", 2);
                ++n2;
                // Names and values are lowercased with Locale.US so the result does not depend on
                // the device locale. If a header name repeats, the last value wins.
                hashMap.put(arrstring[0].toLowerCase(Locale.US), arrstring[1].toLowerCase(Locale.US));
            }
            webSocketConnection.headers.getClass();
            HandshakeHeaders.storeHeaders(hashMap);
            FrameWriter writer = webSocketConnection.writer;
            writer.getClass();
            // The writer channel and the reader input are set before state becomes 3 and before
            // the writer thread and read task start, so neither side runs without its stream.
            writer.channel = Channels.newChannel(outputStream);
            webSocketConnection.reader.input = dataInputStream;
            webSocketConnection.state = 3;
            webSocketConnection.writer.thread.start();
            SocketTaskScheduler scheduler = webSocketConnection.scheduler;
            ((ScheduledExecutorService) ((SocketOwner) scheduler.owner).executor).execute(new ReadTask(scheduler, 0));
            webSocketConnection.reader.startReading();
        } catch (WebSocketException webSocketException) {
            webSocketConnection.scheduler.report(webSocketException);
        } catch (Throwable throwable) {
            webSocketConnection.scheduler.report(new WebSocketException("error while connecting: " + throwable.getMessage(), throwable));
        } finally {
            // close() runs on every exit, including after startReading() returns normally.
            webSocketConnection.close();
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // Any taskId without its own case runs the target's pending work.
            default: {
                ((DeferredTask) this.target).runPending();
                return;
            }
            case 28: {
                BaseFragment baseFragment = (BaseFragment) this.target;
                Thread.currentThread();
                baseFragment.getClass();
                baseFragment.update();
                return;
            }
            case 27: {
                ((SignInClient) this.target).listener.deliver(new SignInState(null, null, 4));
                return;
            }
            case 26: {
                ApiClient apiClient = ((SessionManager) ((SignOutNotifier) this.target).manager).client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 25: {
                ((SessionManager) this.target).connect();
                return;
            }
            case 24: {
                FrameWriter frameWriter = (FrameWriter) this.target;
                try {
                    // take() blocks until a buffer is queued. The loop ends once stopped is set or
                    // the thread is interrupted.
                    while (!frameWriter.stopped && !Thread.interrupted()) {
                        ByteBuffer byteBuffer = (ByteBuffer) frameWriter.queue.take();
                        frameWriter.channel.write(byteBuffer);
                    }
                    // write out what is still queued
                    for (int n = 0; n < frameWriter.queue.size(); n++) {
                        ByteBuffer byteBuffer = (ByteBuffer) frameWriter.queue.take();
                        frameWriter.channel.write(byteBuffer);
                    }
                } catch (IOException iOException) {
                    WebSocketException webSocketException = new WebSocketException("IO Exception", iOException);
                    WebSocketConnection webSocketConnection = frameWriter.connection;
                    webSocketConnection.scheduler.report(webSocketException);
                    // The connection is closed only while state is 3. The socket is closed in
                    // every case.
                    if (webSocketConnection.state == 3) {
                        webSocketConnection.close();
                    }
                    webSocketConnection.closeSocket();
                } catch (InterruptedException interruptedException) {
                }
                return;
            }
            case 23: {
                this.performHandshake();
                return;
            }
            case 22: {
                ServiceLocator serviceLocator = ((ViewModelHolder2) this.target).locator;
                FieldCollector fieldCollector = (FieldCollector) serviceLocator.collector;
                Operation operation = new CacheHolderOperation(serviceLocator);
                operation.owner = fieldCollector;
                ((ArrayDeque) fieldCollector.collection).add(operation);
                // A drain starts only when no handler is active. Otherwise the running drain picks
                // up the new operation.
                if ((Operation) fieldCollector.handler == null) {
                    fieldCollector.drain();
                }
                return;
            }
            case 21: {
                ((ValueCallback) this.target).onResult(null);
                return;
            }
            case 20: {
                ((ResultCallback) this.target).onResult(null);
                return;
            }
            case 19: {
                Rezept_img_Activity rezept_img_Activity = (Rezept_img_Activity) this.target;
                Bitmap bitmap = rezept_img_Activity.bitmap;
                float f = rezept_img_Activity.rotation;
                Matrix matrix = new Matrix();
                matrix.postRotate(f);
                // The bitmap is rotated by the stored angle about its origin, with filtering on.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                FileOutputStream stream = null;
                try {
                    String string = rezept_img_Activity.imagePath;
                    stream = new FileOutputStream(string);
                    // PNG is lossless, so the quality value of 100 has no effect.
                    rotated.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                        }
                    }
                }
                // The reload is posted whether or not saving succeeded. Case 18 reaches the
                // activity through this runnable's target.
                rezept_img_Activity.runOnUiThread(new DispatchRunnable(this, 18));
                return;
            }
            case 18: {
                // Here target is the DispatchRunnable posted by case 19, and its own target is the
                // activity.
                Rezept_img_Activity rezept_img_Activity = (Rezept_img_Activity) ((DispatchRunnable) this.target).target;
                rezept_img_Activity.loadPicture();
                rezept_img_Activity.progressDialog.dismiss();
                return;
            }
            case 17: {
                SessionLauncher launcher = (SessionLauncher) this.target;
                SessionSpec spec = launcher.spec;
                String host = spec.host;
                String namespace = spec.namespace;
                boolean bl = spec.secure;
                SessionKey sessionKey = new SessionKey(2, host, namespace, bl);
                SessionContext sessionContext = launcher.context;
                FieldCollector platform = sessionContext.platform();
                SessionAuth auth = sessionContext.auth;
                ServiceLocator tokenSource = sessionContext.tokenSource;
                ClientConfig clientConfig = sessionContext.config();
                ActionWrapper actionWrapper = new ActionWrapper(7, tokenSource, clientConfig);
                SerializedKey appCheckSource = sessionContext.appCheckSource;
                ClientConfig clientConfig2 = sessionContext.config();
                ActionWrapper actionWrapper2 = new ActionWrapper(7, appCheckSource, clientConfig2);
                ClientConfig clientConfig3 = sessionContext.config();
                boolean bl2 = sessionContext.persistenceEnabled;
                String userAgent = sessionContext.userAgent;
                TaskExecutor taskExecutor = sessionContext.executor;
                taskExecutor.ensureStarted();
                String appId = taskExecutor.metadata.id;
                String sslCacheDir = ((Context) sessionContext.platform().context).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                SslSessionConfig sslSessionConfig = new SslSessionConfig(auth, actionWrapper, actionWrapper2, clientConfig3, bl2, userAgent, appId, sslCacheDir);
                platform.getClass();
                IdleConnection connection = new IdleConnection(sslSessionConfig, sessionKey, launcher);
                ((TaskExecutor) platform.handler).addListener(new AppBackgroundListener(connection));
                launcher.connection = connection;
                ServiceLocator tokenSource2 = sessionContext.tokenSource;
                ClientConfig callbackConfig = (ClientConfig) sessionContext.configRef.config;
                OnCompleteCallback onCompleteCallback = new OnCompleteCallback(launcher, 7);
                ((TaskDispatcher) tokenSource2.dispatcher).dispatch(new ActionWrapper(0, callbackConfig, onCompleteCallback));
                SerializedKey appCheckSource2 = sessionContext.appCheckSource;
                ClientConfig callbackConfig2 = (ClientConfig) sessionContext.configRef.config;
                ByteSink2 byteSink2 = new ByteSink2(launcher, 9);
                ((TaskDispatcher) appCheckSource2.dispatcher).dispatch(new ListenerBinding(callbackConfig2, byteSink2));
                launcher.connection.initialize();
                String persistenceHost = spec.host;
                PersistenceManager persistence;
                if (sessionContext.persistenceEnabled) {
                    FieldCollector persistenceKeys = sessionContext.persistenceKeys;
                    persistenceKeys.getClass();
                    String persistenceKey = sessionContext.persistenceKey;
                    // The session id is host, "_" and the persistence key, e.g. "h" and "k" give
                    // "h_k". Each id may be used once per persistenceKeys set, and a second use
                    // throws before any database helper is created.
                    String sessionId = MiscUtils.join(persistenceHost, "_", persistenceKey);
                    HashSet usedKeys = (HashSet) persistenceKeys.collection;
                    if (usedKeys.contains(sessionId)) {
                        String message = MiscUtils.wrap("SessionPersistenceKey '", persistenceKey, "' has already been used.");
                        throw new DatabaseException(message);
                    }
                    usedKeys.add(sessionId);
                    DatabaseHelper2 databaseHelper2 = new DatabaseHelper2((Context) persistenceKeys.context, sessionContext, sessionId);
                    long cacheSize = sessionContext.cacheSize;
                    TimeSource timeSource = new TimeSource(cacheSize);
                    persistence = new SyncEngine(sessionContext, databaseHelper2, timeSource);
                } else {
                    persistence = new NoOpSyncEngine();
                }
                OnCompleteCallback infoCallback = new OnCompleteCallback(9, false);
                infoCallback.value = EmitterFlow.DEFAULT;
                launcher.callbacks = infoCallback;
                launcher.factory = new MultiPurposeFactory(15);
                EventBuffer eventBuffer = new EventBuffer();
                launcher.inserter = new FileInserter(null, null, eventBuffer, 10);
                NoOpSyncEngine infoPersistence = new NoOpSyncEngine();
                ContextSupplier contextSupplier = new ContextSupplier(launcher, 8);
                launcher.infoSync = new SyncStep(sessionContext, infoPersistence, contextSupplier);
                CountingWrapper countingWrapper = new CountingWrapper(launcher, 9);
                launcher.serverSync = new SyncStep(sessionContext, persistence, countingWrapper);
                DebugLogger logger = launcher.logger;
                List writes = persistence.loadUserWrites();
                // Server values are computed once from the clock, so every replayed write resolves
                // against the same values.
                HashMap serverValues = SyncUtils.serverValues(launcher.clock);
                // Starting below every possible id lets the first record always pass the order
                // check.
                long l = Long.MIN_VALUE;
                // replay the stored user writes in id order
                for (WriteRecord writeRecord : (List<WriteRecord>) writes) {
                    WriteCallback writeCallback = new WriteCallback(10, launcher, writeRecord, false);
                    long l2 = writeRecord.id;
                    QueryPath queryPath = writeRecord.path;
                    // Ids must rise strictly. On a repeat or a drop, replay stops here and the
                    // info keys below are never set.
                    if (l >= l2) {
                        Log2.fail("Write ids were not in order.");
                        return;
                    }
                    // The next id follows the last replayed one: ids 3, 4, 7 leave nextWriteId at
                    // 8.
                    launcher.nextWriteId = 1L + l2;
                    if (writeRecord.isOverwrite()) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(PathBuilder.append("Restoring overwrite with id ", l2), null);
                        }
                        // Overwrites are resent as "p" and merges as "m". Each write is also
                        // applied to the local server sync inside a persistence transaction.
                        launcher.connection.write("p", queryPath.wireFormat(), writeRecord.getOverwrite().getValue(true), null, writeCallback);
                        NodeData overwrite = writeRecord.getOverwrite();
                        SyncStep serverSync = launcher.serverSync;
                        NodeData resolved = SyncUtils.resolveNode(overwrite, new MergeResolver(serverSync, queryPath), serverValues);
                        SyncStep serverSync2 = launcher.serverSync;
                        ((PersistenceManager) serverSync2.persistence).runInTransaction(new OverwriteTask(serverSync2, false, writeRecord.path, writeRecord.getOverwrite(), writeRecord.id, resolved));
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(PathBuilder.append("Restoring merge with id ", l2), null);
                        }
                        launcher.connection.write("m", queryPath.wireFormat(), writeRecord.getMerge().serialize(), null, writeCallback);
                        MergeOperation resolved = SyncUtils.resolveMerge(writeRecord.getMerge(), launcher.serverSync, queryPath, serverValues);
                        SyncStep serverSync = launcher.serverSync;
                        ((PersistenceManager) serverSync.persistence).runInTransaction(new MergeTask(serverSync, writeRecord.path, writeRecord.getMerge(), writeRecord.id, resolved));
                    }
                    l = l2;
                }
                // Both info flags start as false once replay has finished.
                CacheKey cacheKey = SyncConstants.AUTHENTICATED_KEY;
                Boolean flag = Boolean.FALSE;
                launcher.updateInfo(cacheKey, flag);
                launcher.updateInfo(SyncConstants.CONNECTED_KEY, flag);
                return;
            }
            case 16: {
                TextInputCallback textInputCallback = (TextInputCallback) ((ExportResultTask) this.target).callback;
                PreferencesBackupFragment.hideProgress((PreferencesBackupFragment) textInputCallback.fragment);
                SnackbarHelper.show(((PreferencesBackupFragment) textInputCallback.fragment).getActivity(), ((PreferencesBackupFragment) textInputCallback.fragment).getActivity().findViewById(R.id.preferences_root), null, ((PreferencesBackupFragment) textInputCallback.fragment).getResources().getString(R.string.einstellungen_export_ok), R.color.snackbar_green, ((PreferencesBackupFragment) textInputCallback.fragment).getResources().getInteger(R.integer.snackbar_long));
                return;
            }
            case 15: {
                View progressBar = ((PreferencesBackupFragment) ((TextInputCallback) this.target).fragment).progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(0);
                }
                return;
            }
            case 14: {
                PreferencesBackupFragment fragment = (PreferencesBackupFragment) this.target;
                try {
                    // Without a saved setting, the folder "ShoppingListBackup" is listed.
                    String folder = fragment.prefs.getString("einstellungen_backup_drive_folder", "ShoppingListBackup");
                    List files = fragment.driveHelper.listFolder(folder);
                    fragment.getActivity().runOnUiThread(new DriveFilesUpdater(this, files));
                } catch (UserRecoverableAuthIOException userRecoverableAuthIOException) {
                    fragment.getActivity().runOnUiThread(new AuthErrorUiUpdater(5, this, userRecoverableAuthIOException, false));
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                    fragment.getActivity().runOnUiThread(new ErrorUiUpdater(5, this, iOException, false));
                }
                return;
            }
            case 13: {
                IdleConnection connection = (IdleConnection) this.target;
                // The timer reference is cleared first so that resumeIdleTimer() can schedule a
                // new one.
                connection.idleTimer = null;
                long l = System.currentTimeMillis();
                // The connection is interrupted only when it is idle and strictly more than 60000
                // ms have passed. With lastActivityTime at 1000, a check at 61000 re-arms the
                // timer and one at 61001 interrupts.
                if (connection.isIdle() && l > connection.lastActivityTime + 60000L) {
                    connection.interrupt("connection_idle");
                } else {
                    connection.resumeIdleTimer();
                }
                return;
            }
            case 12: {
                OfferistaViewerActivity offeristaViewerActivity = (OfferistaViewerActivity) this.target;
                String baseUrl = OfferistaViewerActivity.BASE_URL;
                BrochureData brochureData = offeristaViewerActivity.brochure;
                String string = baseUrl + "/offers/brochures/" + brochureData.id;
                Log.i("DEBUG", "GetXML: ".concat(string));
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(string).openConnection());
                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(inputStream)));
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    connection.disconnect();
                }
                try {
                    XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                    xmlPullParserFactory.setNamespaceAware(true);
                    XmlPullParser parser = xmlPullParserFactory.newPullParser();
                    parser.setInput(reader);
                    BrochurePage page = null;
                    // Event 1 is END_DOCUMENT and event 2 is START_TAG.
                    for (int n = parser.getEventType(); n != 1; n = parser.next()) {
                        if (n == 2) {
                            if (parser.getName().equals("page")) {
                                page = new BrochurePage();
                                page.links = new ArrayList();
                                Integer.parseInt(parser.getAttributeValue(null, "number"));
                            } else if (parser.getName().equals("link")) {
                                BrochureLink link = new BrochureLink();
                                // This fixed stepping assumes the child elements come in a fixed
                                // order with no whitespace between tags. Two next() calls reach
                                // the first child's text, and three reach each later one, e.g.
                                // <link><url>u</url><x>1.5</x>...
                                parser.next();
                                parser.next();
                                link.url = parser.getText();
                                parser.next();
                                parser.next();
                                parser.next();
                                link.x = Float.valueOf(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                link.y = Float.valueOf(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                Float.valueOf(parser.getText()).floatValue();
                                parser.next();
                                parser.next();
                                parser.next();
                                Float.valueOf(parser.getText()).floatValue();
                                page.links.add(link);
                            } else if (parser.getName().equals("image")) {
                                BrochureImage image = new BrochureImage();
                                parser.next();
                                parser.next();
                                image.url = parser.getText();
                                parser.next();
                                parser.next();
                                parser.next();
                                image.width = Integer.parseInt(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                image.height = Integer.parseInt(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                image.scale = Integer.parseInt(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                image.thumbnailUrl = parser.getText();
                                page.image = image;
                                // A page is added to the brochure only when its image element is
                                // read. A page without one is never added.
                                brochureData.pages.add(page);
                            }
                        }
                    }
                } catch (Exception exception) {
                    Log.i("DEBUG", "CRASH:" + exception.getMessage());
                }
                offeristaViewerActivity.runOnUiThread(new ViewerCallback(this));
                return;
            }
            case 11: {
                ArrayList list = new ArrayList();
                OfferistaThumbsActivity offeristaThumbsActivity = (OfferistaThumbsActivity) this.target;
                if (offeristaThumbsActivity.mode == 0) {
                    BrochureHelper brochureHelper = offeristaThumbsActivity.helper;
                    String string = offeristaThumbsActivity.baseUrl;
                    int n = offeristaThumbsActivity.getIntent().getIntExtra("cat_id", 0);
                    // "limit=0,50" requests at most 50 brochures per mode.
                    String url = string + "/offers?industry_id=" + n + "&type=brochure&has_images=true&limit=0,50&sort=favored" + offeristaThumbsActivity.helper.urlSuffix();
                    brochureHelper.getClass();
                    list = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaThumbsActivity, url));
                }
                if (offeristaThumbsActivity.mode == 1) {
                    BrochureHelper brochureHelper = offeristaThumbsActivity.helper;
                    String string = offeristaThumbsActivity.baseUrl;
                    String search = offeristaThumbsActivity.getIntent().getStringExtra("searchstring");
                    String url = string + "/offers?search=" + search + "&type=brochure&has_images=true&limit=0,50&sort=favored" + offeristaThumbsActivity.helper.urlSuffix();
                    brochureHelper.getClass();
                    list = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaThumbsActivity, url));
                    // In search mode, an empty result shows the empty view through case 10.
                    if (list.size() == 0) {
                        offeristaThumbsActivity.runOnUiThread(new DispatchRunnable(this, 10));
                    }
                }
                if (offeristaThumbsActivity.mode == 2) {
                    BrochureHelper brochureHelper = offeristaThumbsActivity.helper;
                    String string = offeristaThumbsActivity.baseUrl;
                    String query = offeristaThumbsActivity.helper.categoryQuery();
                    String url = string + "/offers?" + query + "&type=brochure&has_images=true&limit=0,50&sort=favored" + offeristaThumbsActivity.helper.urlSuffix();
                    brochureHelper.getClass();
                    list = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaThumbsActivity, url));
                }
                GridLayout gridLayout = (GridLayout) offeristaThumbsActivity.findViewById(R.id.OfferistaThumbsGridLayout);
                for (int n = 0; n < list.size(); n++) {
                    Offer offer = (Offer) list.get(n);
                    if (offer != null) {
                        String string2 = offeristaThumbsActivity.helper.cachedCompanyName(offer.companyId);
                        BrochureHelper brochureHelper = offeristaThumbsActivity.helper;
                        if (string2 != null) {
                            offer.companyName = brochureHelper.cachedCompanyName(offer.companyId);
                        } else {
                            String url = offeristaThumbsActivity.baseUrl + "/companies/" + offer.companyId;
                            brochureHelper.getClass();
                            // A company missing from the cache is fetched. If parseCompany()
                            // returns null, the offer is skipped below.
                            offer = brochureHelper.parseCompany(BrochureHelper.fetchReader(offeristaThumbsActivity, url), offer);
                            list.set(n, offer);
                        }
                        if (offer != null) {
                            // Each shown offer gets a fresh random id every time this task runs.
                            offer.uniqueId = UUID.randomUUID().toString();
                            list.set(n, offer);
                            // Offers are posted to the UI one at a time, so thumbnails appear as
                            // each company lookup finishes.
                            offeristaThumbsActivity.runOnUiThread(new DispatchTask(this, gridLayout, offer, 7));
                        }
                    }
                }
                return;
            }
            case 10: {
                // Here target is the DispatchRunnable posted by case 11.
                OfferistaThumbsActivity offeristaThumbsActivity = (OfferistaThumbsActivity) ((DispatchRunnable) this.target).target;
                if (offeristaThumbsActivity.loadingView.getVisibility() == 0) {
                    // Visibility 4 is INVISIBLE, so the view keeps its space. Visibility 0 below
                    // makes the empty view visible.
                    offeristaThumbsActivity.loadingView.setVisibility(4);
                }
                offeristaThumbsActivity.emptyView.setVisibility(0);
                return;
            }
            case 9: {
                MainListActivity mainListActivity = ((ListContextMenuListener) this.target).activity;
                // The menu is cleared before being rebuilt so that items are not added twice.
                mainListActivity.optionsMenu.clear();
                mainListActivity.onCreateOptionsMenu(mainListActivity.optionsMenu);
                return;
            }
            case 8: {
                MainListActivity mainListActivity = ((MenuItemClickHandler) this.target).activity;
                mainListActivity.optionsMenu.clear();
                mainListActivity.onCreateOptionsMenu(mainListActivity.optionsMenu);
                return;
            }
            case 7: {
                AppCompatActivity activity = (MainListActivity) ((DispatchTask) this.target).fourthArg;
                SnackbarHelper.show(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "Drive Backup successful", R.color.snackbar_green, activity.getResources().getInteger(R.integer.snackbar_long));
                return;
            }
            case 6: {
                ((View) this.target).setVisibility(8);
                return;
            }
            case 5: {
                ArrayList<String> fonts = new ArrayList<String>();
                File file = new File("/system/fonts/");
                Font_Activity font_Activity = (Font_Activity) this.target;
                fonts.add(font_Activity.getResources().getString(R.string.font_standard));
                File[] files = file.listFiles();
                for (File fontFile : files) {
                    String name = fontFile.getName();
                    if (name.endsWith(".ttf")) {
                        // The extension is cut from the last ".ttf", so "Roboto-Regular.ttf" lists
                        // as "Roboto-Regular". Files with other endings are ignored.
                        fonts.add(name.subSequence(0, name.lastIndexOf(".ttf")).toString());
                    }
                }
                String savedFont = font_Activity.preferences.getString("einstellungen_new_font", null);
                RadioGroup radioGroup = (RadioGroup) font_Activity.findViewById(R.id.font_radio_group);
                for (int n2 = 0; n2 < fonts.size(); n2++) {
                    String fontName = fonts.get(n2);
                    RadioButton radioButton = new RadioButton(font_Activity);
                    radioButton.setText(fontName);
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 25sp.
                    radioButton.setTextSize(2, 25.0f);
                    radioButton.setTag(fontName);
                    if (savedFont != null && savedFont.equals(radioButton.getTag().toString())) {
                        font_Activity.runOnUiThread(new ViewUpdater(radioButton, 0));
                    }
                    // Index 0 is the standard entry added above. It has no font file, so no
                    // typeface is loaded for it.
                    if (n2 != 0) {
                        try {
                            radioButton.setTypeface(Typeface.createFromFile("/system/fonts/" + fontName + ".ttf"));
                        } catch (RuntimeException runtimeException) {
                            font_Activity.ready = false;
                        }
                    } else if (savedFont == null) {
                        font_Activity.runOnUiThread(new ViewUpdater(radioButton, 1));
                    }
                    radioButton.setSingleLine(false);
                    radioButton.setOnClickListener(font_Activity);
                    font_Activity.runOnUiThread(new DispatchTask(this, radioGroup, radioButton, 1));
                    font_Activity.ready = true;
                }
                // The loading layout is hidden only after every button has been posted.
                font_Activity.runOnUiThread(new DispatchRunnable(this, 4));
                return;
            }
            case 4: {
                // Here target is the DispatchRunnable posted by case 5.
                Font_Activity font_Activity = (Font_Activity) ((DispatchRunnable) this.target).target;
                ((LinearLayout) font_Activity.findViewById(R.id.font_load_layout)).setVisibility(4);
                return;
            }
            case 3: {
                this.flushPending();
                return;
            }
            case 2: {
                SyncTask syncTask = (SyncTask) this.target;
                boolean bl;
                // The due check and setting the running flag happen under one lock, so only one
                // caller goes on to load.
                synchronized (syncTask) {
                    bl = syncTask.isDue();
                    if (bl) {
                        syncTask.setRunning(true);
                    }
                }
                if (!bl) return;
                CacheEntry cacheEntry = syncTask.cacheHolder.get();
                syncTask.clock.getClass();
                long l = System.currentTimeMillis();
                // Before retryAfter, nothing is fetched and the task is only rescheduled.
                if (new Date(l).before(cacheEntry.retryAfter)) {
                    syncTask.scheduleNext();
                    return;
                }
                TasksRunner tasksRunner = (TasksRunner) syncTask.remote;
                Task task = tasksRunner.loadPrimary();
                Task task1 = tasksRunner.loadSecondary();
                // whenAllComplete lets the continuation run even when one of the two loads fails.
                Task combined = Tasks.whenAllComplete(task, task1).continueWithTask(syncTask.callbackExecutor, new TaskContinuation(syncTask, task, task1, 0));
                // Wrapping the chain again lets the final step run even when the combined task
                // fails.
                Tasks.whenAllComplete(combined).continueWith(syncTask.callbackExecutor, new ActionWrapper(6, syncTask, combined));
                return;
            }
            case 1: {
                ConfigChecker configChecker = (ConfigChecker) this.target;
                // The config is applied only when it exists and all three flags are set.
                if (configChecker.config != null && configChecker.flagOne && configChecker.flagTwo && configChecker.flagThree) {
                    configChecker.apply();
                }
                return;
            }
            case 0: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.H == null) {
                    appStartTrace.I = new ConfigHolder();
                }
                return;
            }
        }
    }
}
