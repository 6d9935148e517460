// DispatchRunnable.sdk.java: branches of unnamed.DispatchRunnable that only third-party code creates (tasks 0-3, 13, 17, 20-28 and default: Firebase Realtime Database session/web socket, Remote Config, Performance, sign-in client, lifecycle/view-model internals); kept out of the build.
// from DispatchRunnable.java lines 3-3: import
import android.content.Context;
// from DispatchRunnable.java lines 16-17: imports
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
// from DispatchRunnable.java lines 19-21: imports
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.tubesock.WebSocketException;
import com.google.firebase.perf.metrics.AppStartTrace;
// from DispatchRunnable.java lines 33-33: import
import java.io.DataInputStream;
// from DispatchRunnable.java lines 39-39: import
import java.io.OutputStream;
// from DispatchRunnable.java lines 41-41: import
import java.net.Socket;
// from DispatchRunnable.java lines 43-45: imports
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayDeque;
// from DispatchRunnable.java lines 47-49: imports
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
// from DispatchRunnable.java lines 51-51: import
import java.util.Locale;
// from DispatchRunnable.java lines 53-53: import
import java.util.concurrent.ScheduledExecutorService;
// from DispatchRunnable.java lines 72-202: private helpers flushPending() (task 3) and performHandshake() (task 23)
    private final void flushPending() {
        // The lock is held only for the swap: the filled list becomes "other" and the empty one
        // becomes "current", so other threads can keep queueing into a fresh list while the
        // swapped-out actions run below without the lock. For example, with three actions queued
        // and an empty spare list, producers get the empty list and this call runs the three
        // actions.
        ArrayList current;
        synchronized (((WriteQueue) this.target).lock) {
            WriteQueue queue = (WriteQueue) this.target;
            ArrayList other = (ArrayList) queue.other;
            current = (ArrayList) queue.current;
            queue.other = current;
            queue.current = other;
        }
        // The count is taken from the swapped-out list once, so the loop runs exactly the actions
        // that were queued at the moment of the swap.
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
        // Emptying the list after running it leaves it ready for the next swap, when it becomes
        // the list that producers fill.
        other.clear();
    }

    /**
     * Opens the socket, sends the request headers, reads the response head line by line up to the
     * blank line, checks the status line, stores the lowercased headers, then hands the streams to
     * the writer and reader and starts both. Every failure goes to the scheduler's report.
     */
    private final void performHandshake() {
        WebSocketConnection webSocketConnection = (WebSocketConnection) this.target;
        try {
            Socket socket = webSocketConnection.openSocket();
            // The assignment and the state check share the connection's lock, so a state change to
            // 5 made by another thread is seen here; the new socket is then closed and dropped
            // before any bytes are sent.
            synchronized (webSocketConnection) {
                webSocketConnection.socket = socket;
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
            // The request must be fully written before any reply is read; the reader below blocks
            // on the first reply byte.
            outputStream.write(webSocketConnection.headers.headerBytes());
            // Each response line is collected in its own 1000-byte buffer; a line that fills the
            // buffer without ending is rejected below.
            byte[] arrby = new byte[1000];
            ArrayList<String> arrayList = new ArrayList<String>();
            boolean bl = false;
            int n3 = 0;
            // read response lines until the empty line that ends the handshake
            while (!bl) {
                // Bytes are read one at a time so that nothing past the blank line is consumed
                // here; those bytes stay in the stream handed to the reader.
                int n = dataInputStream.read();
                if (n == -1) {
                    throw new WebSocketException("Connection closed before handshake was complete");
                }
                arrby[n3] = (byte) n;
                int next = n3 + 1;
                // A line ends at a LF byte (10) directly after a CR byte (13). The string is built
                // from the whole 1000-byte buffer, and trim() strips both the CR LF and the unused
                // zero bytes after them, so "Upgrade: websocket\r\n" becomes "Upgrade: websocket"
                // and a bare "\r\n" becomes "", which ends the loop.
                if (arrby[n3] == 10 && arrby[n3 - 1] == 13) {
                    String line = new String(arrby, WebSocketConnection.CHARSET);
                    if (line.trim().equals("")) {
                        bl = true;
                    } else {
                        arrayList.add(line.trim());
                    }
                    // A fresh zero-filled buffer per line keeps bytes of a longer earlier line out
                    // of the next string.
                    arrby = new byte[1000];
                    n3 = 0;
                    continue;
                }
                // next reaching 1000 means all buffer slots hold bytes of one line with no CR LF
                // yet, so the handshake is aborted with the partial line in the message.
                if (next == 1000) {
                    String string = new String(arrby, WebSocketConnection.CHARSET);
                    throw new WebSocketException("Unexpected long line in handshake: " + string);
                }
                n3 = next;
            }
            HandshakeHeaders handshakeHeaders = webSocketConnection.headers;
            // The first collected line is the status line; it is checked on its own and then
            // removed so that only header lines remain for the map.
            String statusLine = arrayList.get(0);
            handshakeHeaders.getClass();
            HandshakeHeaders.verifyStatusLine(statusLine);
            arrayList.remove(0);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            int n = arrayList.size();
            int n2 = 0;
            while (n2 < n) {
                // Splitting with limit 2 keeps any further ": " inside the value. Name and value
                // are lowercased with Locale.US so the keys do not depend on the device language;
                // "Connection: Upgrade" is stored as "connection" -> "upgrade".
                String[] arrstring = arrayList.get(n2).split(": ", 2);
                ++n2;
                hashMap.put(arrstring[0].toLowerCase(Locale.US), arrstring[1].toLowerCase(Locale.US));
            }
            webSocketConnection.headers.getClass();
            HandshakeHeaders.storeHeaders(hashMap);
            FrameWriter writer = webSocketConnection.writer;
            writer.getClass();
            // The writer gets a channel over the same output stream the request was written to,
            // and the reader gets the same DataInputStream, so no buffered reply bytes are lost.
            writer.channel = Channels.newChannel(outputStream);
            webSocketConnection.reader.input = dataInputStream;
            // The state is set to 3 before the writer thread and the read task start, so code they
            // run sees the connection as 3 from their first step.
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
            webSocketConnection.close();
        }
    }

// from DispatchRunnable.java lines 206-283: run(), switch (taskId): default (runPending) and tasks 28-20
            // Any taskId without its own case runs the target's pending work.
            default: {
                ((DeferredTask) this.target).runPending();
                return;
            }
            /**
             * getClass() here only throws NullPointerException when the target is null, before
             * update() is called.
             */
            case 28: {
                BaseFragment baseFragment = (BaseFragment) this.target;
                Thread.currentThread();
                baseFragment.getClass();
                baseFragment.update();
                return;
            }
            /**
             * Hands the sign-in client's listener a new SignInState built from two nulls and 4.
             */
            case 27: {
                ((SignInClient) this.target).listener.deliver(new SignInState(null, null, 4));
                return;
            }
            /**
             * The disconnect reason is the client's class name followed by the fixed text, e.g. a
             * class named "Client" gives "Client disconnecting because it was signed out.".
             */
            case 26: {
                ApiClient apiClient = ((SessionManager) ((SignOutNotifier) this.target).manager).client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 25: {
                ((SessionManager) this.target).connect();
                return;
            }
            /**
             * Writer thread body: take() blocks until a buffer is queued, and each buffer is
             * written to the channel in queue order until the writer is stopped or the thread
             * interrupted.
             */
            case 24: {
                FrameWriter frameWriter = (FrameWriter) this.target;
                try {
                    while (!frameWriter.stopped && !Thread.interrupted()) {
                        ByteBuffer byteBuffer = (ByteBuffer) frameWriter.queue.take();
                        frameWriter.channel.write(byteBuffer);
                    }
                    // write out what is still queued
                    for (int n = 0, pending = frameWriter.queue.size(); n < pending; n++) {
                        // The count of still-queued buffers is read once before the drain starts,
                        // so buffers added after that point are not written here.
                        ByteBuffer byteBuffer = (ByteBuffer) frameWriter.queue.take();
                        frameWriter.channel.write(byteBuffer);
                    }
                } catch (IOException iOException) {
                    // On a write failure the error is reported, the connection is closed only
                    // while its state is 3, and the socket is closed in every case. An interrupt
                    // while waiting ends the thread without a report.
                    WebSocketException webSocketException = new WebSocketException("IO Exception", iOException);
                    WebSocketConnection webSocketConnection = frameWriter.connection;
                    webSocketConnection.scheduler.report(webSocketException);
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
            /**
             * The new operation is appended to the collector's deque; drain() starts here only
             * when no handler is set, otherwise the operation just stays in the deque.
             */
            case 22: {
                ServiceLocator serviceLocator = ((ViewModelHolder2) this.target).locator;
                FieldCollector fieldCollector = (FieldCollector) serviceLocator.collector;
                Operation operation = new CacheHolderOperation(serviceLocator);
                operation.owner = fieldCollector;
                ((ArrayDeque) fieldCollector.collection).add(operation);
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
// from DispatchRunnable.java lines 322-444: run(), switch (taskId): task 17 (Realtime Database session start)
            case 17: {
                // Builds one database session: the connection with its token and app-check
                // sources, the persistence engine, the info and server sync steps, then replays
                // the stored user writes and marks both info keys false.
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
                // getDir with mode 0 (private to the app) creates the "sslcache" directory in the
                // app's storage when it is missing and returns its path.
                String sslCacheDir = ((Context) sessionContext.platform().context).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                SslSessionConfig sslSessionConfig = new SslSessionConfig(auth, actionWrapper, actionWrapper2, clientConfig3, bl2, userAgent, appId, sslCacheDir);
                platform.getClass();
                IdleConnection connection = new IdleConnection(sslSessionConfig, sessionKey, launcher);
                ((TaskExecutor) platform.handler).addListener(new AppBackgroundListener(connection));
                launcher.connection = connection;
                // Both token listeners are dispatched before initialize(), each wrapped with the
                // launcher so that results come back to this session.
                ServiceLocator tokenSource2 = sessionContext.tokenSource;
                ClientConfig callbackConfig = (ClientConfig) sessionContext.configRef.config;
                OnCompleteCallback onCompleteCallback = new OnCompleteCallback(launcher, 7);
                ((TaskDispatcher) tokenSource2.dispatcher).dispatch(new ActionWrapper(0, callbackConfig, onCompleteCallback));
                SerializedKey appCheckSource2 = sessionContext.appCheckSource;
                ClientConfig callbackConfig2 = (ClientConfig) sessionContext.configRef.config;
                ByteSink2 byteSink2 = new ByteSink2(launcher, 9);
                ((TaskDispatcher) appCheckSource2.dispatcher).dispatch(new UriResultCallback(callbackConfig2, byteSink2));
                launcher.connection.initialize();
                String persistenceHost = spec.host;
                PersistenceManager persistence;
                // Each host and persistence key pair may be used once per collector: host "h" with
                // key "k" gives the id "h_k", and a second session with that id throws
                // DatabaseException before any database helper is created.
                if (sessionContext.persistenceEnabled) {
                    FieldCollector persistenceKeys = sessionContext.persistenceKeys;
                    persistenceKeys.getClass();
                    String persistenceKey = sessionContext.persistenceKey;
                    String sessionId = MiscUtils.join(persistenceHost, "_", persistenceKey);
                    HashSet usedKeys = (HashSet) persistenceKeys.collection;
                    if (usedKeys.contains(sessionId)) {
                        String message = MiscUtils.wrap("SessionPersistenceKey '", persistenceKey, "' has already been used.");
                        throw new DatabaseException(message);
                    }
                    // The id is recorded only after the check passes, so a failed attempt leaves
                    // the used set unchanged.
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
                // The info sync step always gets its own NoOpSyncEngine; only the server sync step
                // uses the persistence chosen above.
                NoOpSyncEngine infoPersistence = new NoOpSyncEngine();
                ContextSupplier contextSupplier = new ContextSupplier(launcher, 8);
                launcher.infoSync = new SyncStep(sessionContext, infoPersistence, contextSupplier);
                CountingWrapper countingWrapper = new CountingWrapper(launcher, 9);
                launcher.serverSync = new SyncStep(sessionContext, persistence, countingWrapper);
                DebugLogger logger = launcher.logger;
                List writes = persistence.loadUserWrites();
                // The server values are computed once from the launcher's clock and shared by
                // every write replayed below.
                HashMap serverValues = SyncUtils.serverValues(launcher.clock);
                // Starting below every possible id lets the first stored write pass the order
                // check. Ids 4 then 7 pass and leave nextWriteId at 8, while a repeated or lower
                // id stops the replay and also skips the two info updates at the end.
                long l = Long.MIN_VALUE;
                // replay the stored user writes in id order
                for (WriteRecord writeRecord : (List<WriteRecord>) writes) {
                    WriteCallback writeCallback = new WriteCallback(10, launcher, writeRecord, false);
                    long l2 = writeRecord.id;
                    QueryPath queryPath = writeRecord.path;
                    if (l >= l2) {
                        Log2.fail("Write ids were not in order.");
                        return;
                    }
                    // nextWriteId is kept one past the highest replayed id, so the session's later
                    // writes get ids above all restored ones.
                    launcher.nextWriteId = 1L + l2;
                    // An overwrite is resent as "p" with its full value and a merge as "m" with
                    // its serialized form. Each is also resolved against the server values and
                    // applied to the server sync step inside a persistence transaction.
                    if (writeRecord.isOverwrite()) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(DialogUtils.append("Restoring overwrite with id ", l2), null);
                        }
                        launcher.connection.write("p", queryPath.wireFormat(), writeRecord.getOverwrite().getValue(true), null, writeCallback);
                        NodeData overwrite = writeRecord.getOverwrite();
                        SyncStep serverSync = launcher.serverSync;
                        NodeData resolved = SyncUtils.resolveNode(overwrite, new MergeResolver(serverSync, queryPath), serverValues);
                        SyncStep serverSync2 = launcher.serverSync;
                        ((PersistenceManager) serverSync2.persistence).runInTransaction(new OverwriteTask(serverSync2, false, writeRecord.path, writeRecord.getOverwrite(), writeRecord.id, resolved));
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(DialogUtils.append("Restoring merge with id ", l2), null);
                        }
                        launcher.connection.write("m", queryPath.wireFormat(), writeRecord.getMerge().serialize(), null, writeCallback);
                        MergeOperation resolved = SyncUtils.resolveMerge(writeRecord.getMerge(), launcher.serverSync, queryPath, serverValues);
                        SyncStep serverSync = launcher.serverSync;
                        ((PersistenceManager) serverSync.persistence).runInTransaction(new MergeTask(serverSync, writeRecord.path, writeRecord.getMerge(), writeRecord.id, resolved));
                    }
                    l = l2;
                }
                // Both info keys start as false once the session is built.
                CacheKey cacheKey = SyncConstants.AUTHENTICATED_KEY;
                Boolean flag = Boolean.FALSE;
                launcher.updateInfo(cacheKey, flag);
                launcher.updateInfo(SyncConstants.CONNECTED_KEY, flag);
                return;
            }
// from DispatchRunnable.java lines 473-488: run(), switch (taskId): task 13 (idle connection timer)
            case 13: {
                // The timer reference is cleared because this run is that timer firing. The
                // connection is interrupted only when it is idle and more than 60000 ms have
                // passed since its last activity; at 45000 ms, or while it is busy, the timer is
                // resumed instead.
                IdleConnection connection = (IdleConnection) this.target;
                connection.idleTimer = null;
                long l = System.currentTimeMillis();
                if (connection.isIdle() && l > connection.lastActivityTime + 60000L) {
                    connection.interrupt("connection_idle");
                } else {
                    connection.resumeIdleTimer();
                }
                return;
            }
// from DispatchRunnable.java lines 724-772: run(), switch (taskId): tasks 3-0
            case 3: {
                this.flushPending();
                return;
            }
            case 2: {
                // The due check and setRunning(true) happen under one lock, so of two overlapping
                // runs only one can see the task as due and go on.
                SyncTask syncTask = (SyncTask) this.target;
                boolean bl;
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
                // While the current time is still before the entry's retryAfter date, no load
                // happens and the next run is scheduled instead.
                if (new Date(l).before(cacheEntry.retryAfter)) {
                    syncTask.scheduleNext();
                    return;
                }
                TasksRunner tasksRunner = (TasksRunner) syncTask.remote;
                Task task = tasksRunner.loadPrimary();
                Task task1 = tasksRunner.loadSecondary();
                // Both loads are started together; the continuation runs on the callback executor
                // after both finish, whether or not each one succeeded, and a second step runs
                // after that continuation ends.
                Task combined = Tasks.whenAllComplete(task, task1).continueWithTask(syncTask.callbackExecutor, new TaskContinuation(syncTask, task, task1, 0));
                Tasks.whenAllComplete(combined).continueWith(syncTask.callbackExecutor, new ActionWrapper(6, syncTask, combined));
                return;
            }
            case 1: {
                ConfigChecker configChecker = (ConfigChecker) this.target;
                // apply() runs only when a config is present and all three flags are true; in any
                // other state this run does nothing.
                if (configChecker.config != null && configChecker.flagOne && configChecker.flagTwo && configChecker.flagThree) {
                    configChecker.apply();
                }
                return;
            }
            case 0: {
                // When field H is null, a new ConfigHolder is stored in field I; otherwise nothing
                // is changed.
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.H == null) {
                    appStartTrace.I = new ConfigHolder();
                }
                return;
            }
