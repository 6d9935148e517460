// MultiTypeHolder.sdk.java: parts of unnamed.MultiTypeHolder that only third-party code creates (every kind but 8 and the account-deletion onFailure: consent status, ads request agent, media renderers, protobuf rope balancing, service-connection tracker, Realtime Database visitors, reCAPTCHA continuation, ...); kept out of the build.
// from MultiTypeHolder.java lines 4-4: import
import android.content.ComponentName;
// from MultiTypeHolder.java lines 6-18: imports
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
// from MultiTypeHolder.java lines 22-23: imports
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
// from MultiTypeHolder.java lines 25-26: imports
import com.google.android.gms.internal.ads.zzegz;
import com.google.android.gms.tasks.Continuation;
// from MultiTypeHolder.java lines 28-31: imports
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.ByteString;
import com.google.protobuf.RopeByteString;
// from MultiTypeHolder.java lines 37-37: import (of the kind-8 piece below)
import java.io.InputStream;
// from MultiTypeHolder.java lines 39-40: imports
import java.util.ArrayDeque;
import java.util.Arrays;
// from MultiTypeHolder.java lines 42-43: imports
import java.util.EnumMap;
import java.util.HashMap;
// from MultiTypeHolder.java lines 44-44: import (of the kind-8 piece below)
import java.util.Iterator;
// from MultiTypeHolder.java lines 46-47: imports
import java.util.Map;
import java.util.NoSuchElementException;
// from MultiTypeHolder.java lines 48-48: import (of the kind-8 piece below)
import java.util.Set;
// from MultiTypeHolder.java lines 49-51: imports
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
// from MultiTypeHolder.java lines 57-57: class declaration (the kept class implements only OnFailureListener)
public final class MultiTypeHolder implements PositionConverter, EventSink, NodeVisitor, OnFailureListener, CompletionCallback, InstanceProvider, TimingListener, Continuation, AsyncStep, ValueConsumer, OutcomeCallback {
// from MultiTypeHolder.java lines 61-134: static members, getSharedInstance(), fromString(), MultiTypeHolder(int) constructor
    public static volatile MultiTypeHolder lazyInstance;

    public static final ConfigState emptyConfig = new ConfigState(0, 0, 0, false, false);

    /**
     * Double-checked locking: lazyInstance is volatile, so a thread that sees it non-null also
     * sees the finished object. Kind 1 falls to the constructor's default branch, so the payload
     * is a ConcurrentHashMap.
     */
    public static MultiTypeHolder getSharedInstance() {
        if (null == lazyInstance) {
            synchronized (lock) {
                // try again in case another thread created the instance while we waited for the lock
                if (null == lazyInstance)
                    lazyInstance = new MultiTypeHolder(1);
            }
        }
        MultiTypeHolder shared = lazyInstance;
        Checks.checkNotNull(shared);
        return shared;
    }

    /**
     * Only a string of exactly one character is mapped. Null, empty or longer input keeps
     * UNINITIALIZED.
     */
    public static MultiTypeHolder fromString(String tagString) {
        ConsentStatus refCode = ConsentStatus.UNINITIALIZED;
        if (!TextUtils.isEmpty(tagString) && tagString.length() <= 1) {
            refCode = ConsentCodes.fromCode(tagString.charAt(0));
        }
        return new MultiTypeHolder(refCode, 28);
    }

    public static final Object lock = new Object();

    public static MultiTypeHolder instance;

    public static final TypedElement workQueue = new TypedElement(26);

    /**
     * Kinds not listed, including 1 and 0, get a ConcurrentHashMap. bindService and unbindService
     * cast the payload to that type.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                {
                    int token = ElementRegistry.token;
                    Element[] elements = {SharedConstants.DEFAULT_ELEMENT, workQueue};
                    CompositeElement composite = new CompositeElement(elements, 5);
                    payload = composite;
                }
                break;

            case 7:
                payload = DefaultValues.EMPTY;
                break;
            case 23:
                this.payload = new WeakHashMap<>();
                break;
            case 18:
                this.payload = new EnumMap<>(ConsentKind.class);
                break;
            case 11:
                payload = new ArrayDeque<ByteString>();
                break;
            default:
                payload = new ConcurrentHashMap<>();
                break;
        }
    }

// from MultiTypeHolder.java lines 147-228: constructors for kinds 15 and 18, getInstance(), setStatus(), setStatusFromCode(), toString()

    public MultiTypeHolder (DirectoryInfo dir, AuxiliaryConfig udid) {
        this.kind = 15;   
        this.payload = dir;
    }

    /**
     * Entries are copied into a new map, so later setStatus calls don't write into the caller's
     * map.
     */
    public MultiTypeHolder(EnumMap statuses) {
        this.kind = 18;
        EnumMap copy = new EnumMap<>(ConsentKind.class);
        this.payload = copy;
        copy.putAll(statuses);
    }

    /**
     * Synchronizes the initial value, since it's a static, and it might be used from multiple threads.
     *
     * @return the current instance, or creates one if it doesn't already exist.
     */
    public static synchronized MultiTypeHolder getInstance() {
        if (null == instance) {
            // The instance has a null payload, so every method that reads payload fails on it.
            instance = new MultiTypeHolder(0, false);
        }
        return instance;
    }

    public void setStatus(ConsentKind source, ConsentSource status) {
        ((EnumMap) payload).put(source, status);
    }

    /**
     * Codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION.
     * Any other value gives UNSET.
     */
    public void setStatusFromCode(ConsentKind source, int code) {
        ConsentSource status;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    status = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    status = code != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
                } else {
                    status = ConsentSource.API;
                }
            } else {
                status = ConsentSource.API;
            }
        } else {
            status = ConsentSource.TCF;
        }
        ((EnumMap) payload).put(source, status);
    }

    @Override
    public String toString() {
        // Kind 18 gives "1" followed by one code per ConsentKind, in enum declaration order. With
        // three kinds the result is four characters long.
        switch (kind) {
            case 18:
                {
                    StringBuilder builder = new StringBuilder("1");
                    for (ConsentKind consentKind : ConsentKind.values()) {
                        ConsentSource status = (ConsentSource) ((EnumMap) payload).get(consentKind);
                        // A kind with no entry is written as UNSET's code, so the string length
                        // doesn't depend on which statuses were set.
                        if (status == null) {
                            status = ConsentSource.UNSET;
                        }
                        builder.append(status.code);
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

// from MultiTypeHolder.java lines 229-540: the kind-8 Drive helper as the shrinker left it, with the Drive client library inlined (TextJoiner, AccountCredential, DriveBuilder, FileListRequest, FileCreateRequest, UploadHandler, ChunkedDownloader, ...); the class makes the same calls through the served Drive client
    /**
     * Replaces payload with a Drive client. The Drive methods below throw until this has run.
     */
    public void initDriveService (Context context, GoogleSignInAccount account) {
        Set scopeSet = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        // The joined scope list must not be empty. With one scope the credential string is
        // "oauth2: " followed by that scope.
        ClickTracker.checkArgument(scopeSet != null && scopeSet.iterator().hasNext());
        String separator = String.valueOf(' ');
        TextJoiner joiner = new TextJoiner(separator, 3);
        Iterator scopeIterator = scopeSet.iterator();
        StringBuilder scopes = new StringBuilder();
        joiner.appendTo(scopes, scopeIterator);
        AccountCredential credential = new AccountCredential(context, "oauth2: ".concat(scopes.toString()));
        String email = account.getEmail();
        String noAccountName = null;
        Account accountObj;
        // A sign-in account without an email leaves the credential's account name null.
        if (email == null) {
            accountObj = null;
        } else {
            accountObj = new Account(email, "com.google");
        }
        credential.accountName = accountObj != null ? accountObj.name : noAccountName;
        NetTransport httpTransport = new NetTransport();
        JsonFactoryHolder jsonFactory = new JsonFactoryHolder(12);
        
        // Only the value "always" selects the mTLS root. Unset, "auto" or any other value uses the
        // standard root.
        String endpointOverride = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT");
        String apiEndpoint = (endpointOverride != null) ? endpointOverride : "auto";
        String rootUrl;
        if (!"always".equals(apiEndpoint)) {
            "auto".equals(apiEndpoint);
            rootUrl = "https://www.googleapis.com/";
        } else {
            rootUrl = "https://www.mtls.googleapis.com/";
        }

        ParserBuilder driverInitializer = new ParserBuilder(jsonFactory);
        driverInitializer.wrapperKeys = Collections.EMPTY_SET;
        RequestFactory requestInitializer = new RequestFactory(driverInitializer);

        DriveBuilder builder = new DriveBuilder();
        builder.transport = httpTransport;
        builder.parser = requestInitializer;
        builder.rootUrl = ClientBase.normalizeRootUrl(rootUrl);
        builder.servicePath = ClientBase.normalizeServicePath("drive/v3/");
        builder.credential = credential;
        builder.applicationName = "Shopping List Backup";

        payload = new DriveClientVersionCheck(builder);
    }

    /**
     * Returns the id of a non-trashed folder with this name, creating the folder when none exists.
     * A null or empty name means "ShoppingListBackups". If several folders match, the first listed
     * is used.
     */
    public String findOrCreateFolder(String folderName) throws IOException {
        if ((DriveClientVersionCheck) this.payload != null) {
            String targetFolderName = (folderName != null && !folderName.isEmpty()) ? folderName : "ShoppingListBackups";

            // Check if folder exists
            DriveClientVersionCheck client = (DriveClientVersionCheck)this.payload;

            FileListRequest listRequest = new FileListRequest(
                client,
                "GET",
                "files",
                null,
                DriveFileList.class
            );

            // The name is escaped so a quote or backslash in it cannot end the quoted value early.
            listRequest.setQuery("name = '" + escapeQueryValue(targetFolderName) + "' and mimeType = 'application/vnd.google-apps.folder' and trashed = false");
            listRequest.setFields("files(id, name)");
            // The request asks only for id and name, so the returned file objects carry only those
            // fields.
            List files = ((DriveFileList) listRequest.execute()).getFiles();

            if (files != null && !files.isEmpty()) {
                return ((DriveFile) files.get(0)).getId(); // Return existing folder ID
            }

            DriveFile folderMetadata = new DriveFile();
            folderMetadata.setName(targetFolderName);
            folderMetadata.setMimeType("application/vnd.google-apps.folder");

            DriveClientVersionCheck clientCreate = (DriveClientVersionCheck)this.payload;
            DriveRequestBase createFolderRequest = new FileCreateRequest(
                clientCreate,
                "POST",
                "files",
                folderMetadata,
                DriveFile.class
            );
            createFolderRequest.setFields("id");

            return ((DriveFile) createFolderRequest.execute()).getId();
        }
        ObfuscatedFunctionHolder.throwIo("Drive Service not initialized");
        return null;
    }

    // Escapes a value for use inside a single-quoted Drive query string
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled first. Otherwise the backslash added before each quote would
        // itself be doubled. Example: a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Creates the target folder if needed, then uploads the zip into it. The path is "/upload/"
     * followed by the service path and "files".
     */
    public void uploadFileToDrive(File zipFile, String folderName) throws IOException {
        if ((DriveClientVersionCheck) this.payload != null) {
            String folderId = this.findOrCreateFolder(folderName);

            DriveFile fileMetadata = new DriveFile();
            fileMetadata.setName(zipFile.getName());
            fileMetadata.setMimeType("application/zip"); // Correct MIME type for .zip
            fileMetadata.setParents(Collections.singletonList(folderId)); // Place file in the specific folder

            ZipFileContent fileContent = new ZipFileContent(zipFile);

            DriveClientVersionCheck client = (DriveClientVersionCheck)this.payload;
            DriveRequestBase uploadRequest = new FileCreateRequest(
                client,
                "POST",
                MethodTypeHelper.appendTwo(new StringBuilder("/upload/"), client.servicePath, "files"),
                fileMetadata,
                DriveFile.class
            );

            ClientBase requestClient = uploadRequest.client;
            RequestFactory requestFactory = requestClient.requestFactory;
            String headerValue = requestClient.headerValue;
            RequestInitializer initializer = (RequestInitializer) requestFactory.initializer;
            boolean notAllowed = false;
            // A client header value is applied to upload requests too. It either gets its own
            // initializer or is chained after the existing one.
            if (headerValue != null) {
                if (initializer == null) {
                    initializer = new HeaderInitializer(headerValue, 3);
                } else {
                    initializer = new ChainedInitializer(1, initializer, headerValue, false);
                }
            }
            UploadHandler uploader = uploadRequest.uploader = new UploadHandler(fileContent, (Transport) requestFactory.transport, initializer);
            String requestMethod = uploadRequest.requestMethod;
            // Media upload accepts only POST, PUT or PATCH. Any other method fails this check.
            ClickTracker.checkArgument(requestMethod.equals("POST") || requestMethod.equals("PUT") || requestMethod.equals("PATCH") ? true : notAllowed);
            uploader.method = requestMethod;
            HeaderMap requestHeaders = uploadRequest.requestHeaders;
            // Headers set on the request are carried over to the upload handler.
            if (requestHeaders != null) {
                uploadRequest.uploader.headers = requestHeaders;
            }

            uploadRequest.setFields("id");
            uploadRequest.execute();
            return;
        }
        ObfuscatedFunctionHolder.throwIo("Drive Service not initialized");
    }

    /**
     * Writes the file's content to destFile. An existing file is overwritten, because
     * FileOutputStream is opened without append.
     */
    public void downloadFileFromDrive(File destFile, String fileId) throws IOException {
        if ((DriveClientVersionCheck) this.payload != null) {
            OutputStream outputStream = new FileOutputStream(destFile);
            try {

            DriveClientVersionCheck driveClient = (DriveClientVersionCheck)this.payload;
            
            CountingWrapper files = new CountingWrapper(driveClient, 5);
                    
            FileGetRequest callback = new FileGetRequest(files, fileId);

            ChunkedDownloader downloader = callback.downloader;
            if (downloader != null) {
                RequestUrl fileUrl = callback.buildUrl();
                // The downloader must still be in its initial state 1. A second run with the same
                // downloader fails here.
                ClickTracker.checkArgument(downloader.state == 1);

                // Requests the file's media bytes rather than its metadata.
                fileUrl.set("media", "alt");

                while (true) {
                    // The range end is inclusive, so each request asks for 33554432 bytes (32
                    // MiB). The first request sends "bytes=0-33554431".
                    long endPosition = downloader.bytesDownloaded + 33554431L;

                    DriveRequest request = ((RequestFactory) downloader.requestFactory).buildRequest("GET", fileUrl, null);
                    RequestHeaders requestHeaders = request.headers;
                    RequestHeaders extraHeaders = callback.headers;
                    if (extraHeaders != null) {
                        requestHeaders.putAll(extraHeaders);
                    }

                    if (downloader.bytesDownloaded != 0L || endPosition != -1L) {
                        StringBuilder rangeHeader = new StringBuilder("bytes=");
                        rangeHeader.append(downloader.bytesDownloaded);
                        rangeHeader.append("-");
                        if (endPosition != -1L) {
                            rangeHeader.append(endPosition);
                        }
                        requestHeaders.setRange(rangeHeader.toString());
                    }

                    // Each response body is appended to the output stream in order, so chunks must
                    // arrive in sequence.
                    DriveResponse response = request.execute();

                    try {
                        InputStream inputStream = response.getContent();
                        int marker = IoConstants.marker;
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                    } finally {
                        response.disconnect();
                    }

                    String contentRange = response.httpResponse.headers.getContentRange();
                    long newDownloadedBytes;
                    // Without Content-Range the count falls to 0. If the total is also still 0,
                    // the loop ends below.
                    if (contentRange == null) {
                        newDownloadedBytes = 0L;
                    } else {
                        // "bytes 0-999/5000"
                        String range = contentRange.substring(contentRange.indexOf('-') + 1, contentRange.indexOf('/'));
                        newDownloadedBytes = Long.parseLong(range) + 1L;
                    }

                    // The total is taken only once, from the first response that carries
                    // Content-Range. For the example above it is 5000.
                    if (contentRange != null && downloader.totalLength == 0L) {
                        // Total length from Content-Range
                        String totalLen = contentRange.substring(contentRange.indexOf('/') + 1);
                        downloader.totalLength = Long.parseLong(totalLen);
                    }
                    
                    long totalLength = downloader.totalLength;
                    // State 3 marks the download complete and records the full length. Otherwise
                    // state 2 means in progress, and the loop requests the next range.
                    if (totalLength <= newDownloadedBytes) {
                        downloader.bytesDownloaded = totalLength;
                        downloader.state = 3;
                        break;
                    }

                    downloader.bytesDownloaded = newDownloadedBytes;
                    downloader.state = 2;
                }

            } else {
                // Without a chunked downloader, the whole file is fetched in a single media
                // request.
                callback.set("media", "alt");
                CommonUtils.copyStream(
                    callback.executeMedia().getContent(),
                    outputStream,
                    true
                );
            }

            outputStream.flush();
            } finally {
            outputStream.close();
            }
            return;
        }
        ObfuscatedFunctionHolder.throwIo("Drive Service not initialized");
    }

    /**
     * Creates the folder when it doesn't exist yet. Lists only non-trashed zip files whose parent
     * is that folder. One list call is made, and its file list is returned.
     */
    public List listBackupFiles(String folderName) throws IOException {
        if ((DriveClientVersionCheck) this.payload != null) {
            String folderId = this.findOrCreateFolder(folderName);

            DriveClientVersionCheck client = (DriveClientVersionCheck)this.payload;

            FileListRequest listRequest = new FileListRequest(
                client,
                "GET",
                "files",
                null,
                DriveFileList.class
            );

            // Search for zip files in folder
            listRequest.setQuery("'" + folderId + "' in parents and mimeType = 'application/zip' and trashed = false");
            listRequest.applyListDefaults();
            listRequest.setFields("nextPageToken, files(id, name, createdTime, size)");

            return ((DriveFileList) listRequest.execute()).getFiles();
        }
        ObfuscatedFunctionHolder.throwIo("Drive Service not initialized");
        return null;
    }

// from MultiTypeHolder.java lines 542-852: logEvent(), buildAdRequest(), createAdRequestBuilder(), createRenderers(), toSampleIndex(), apply(), recordCompletion(), recordFailure(), createDrawable(), doBalance(), get(), visitNode(), onError(), onSuccess()
    @Override
    public void logEvent(Bundle params) {
        ((EventLoggerImpl) (EventLogger) this.payload).logEvent("clx", "_ae", params);
    }

    /**
     * An empty string builds a request without an ad string. Null throws on isEmpty.
     */
    public LocalizedText buildAdRequest(String adString) {
        if (adString.isEmpty()) {
            AdRequest.Builder builder = createAdRequestBuilder();
            return new LocalizedText(builder);
        }
        AdRequest.Builder builder = createAdRequestBuilder().setAdString(adString);
        return new LocalizedText(builder);
    }

    public AdRequest.Builder createAdRequestBuilder() {
        // The payload must be a TextJoiner whose text is used as the request agent.
        String requestAgent = ((TextJoiner)this.payload).text;
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(requestAgent);
        Bundle bundle = new Bundle();
        bundle.putString("query_info_type", "requester_type_5");

        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }

    /**
     * Returns the audio renderer first and the video renderer second.
     */
    public MediaRenderer[] createRenderers(Handler eventHandler, 
                                 RenderListener videoListener1,
                                 RenderListener videoListener2
                                 ){
        Context context = ((PlayerContext) payload).context;
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        // A sink builder may be built only once. The flag is checked before it is set.
        StateChecks.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        if (sinkBuilder.processorChain == null) {
            AudioStage[] stages = new AudioStage[0];
            sinkBuilder.processorChain = new AudioStageChain(stages);
        }
        AudioConfig existingConfig = sinkBuilder.config;
        CapabilitiesWatcher existingWatcher = sinkBuilder.capabilitiesWatcher;
        // Defaults are filled only when no config is present. A supplied config must not be
        // combined with a watcher or settings.
        if (existingConfig == null) {
            if (existingWatcher == null) {
                sinkBuilder.capabilitiesWatcher = new CapabilitiesWatcher(context);
            }
            if (sinkBuilder.settings == null) {
                sinkBuilder.settings = DefaultSettings.DEFAULT;
            }
            ConfigBuilder configBuilder = new ConfigBuilder();
            ConfigCallback noCallback = null;
            configBuilder.context = context != null ? context.getApplicationContext() : null;
            if (context == null) {
                configBuilder.attributes = AudioAttributesHolder.DEFAULT;
            }
            AudioAttributesHolder attributes = context != null ? null : sinkBuilder.attributes;
            Context appContext = (Context) configBuilder.context;
            if (appContext == null) {
                configBuilder.attributes = attributes;
            }
            if ((configBuilder.watcher = sinkBuilder.capabilitiesWatcher) == null) {
                configBuilder.watcher = new CapabilitiesWatcher(appContext);
            }
            // The callback exists only when an application context is available.
            AudioConfig config = new AudioConfig(0);
            Context configContext = (Context) (config.context = (Context) configBuilder.context);
            CapabilitiesWatcher watcher = (CapabilitiesWatcher) configBuilder.watcher;
            config.watcher = watcher;
            config.attributes = (AudioAttributesHolder) configBuilder.attributes;
            config.callback = configContext != null ? new ConfigCallback(config, 12) : noCallback;
            config.defaultOption = SharedConstants.DEFAULT_OPTION;
            sinkBuilder.config = config;
        } else {
            StateChecks.checkState(existingWatcher == null);
            StateChecks.checkState(sinkBuilder.settings == null);
        }
        AudioSinkImpl sink = new AudioSinkImpl(sinkBuilder);
        CodecSelector codecSelector = new CodecSelector(context);
        AudioRendererImpl audioRenderer = new AudioRendererImpl(context, codecSelector, eventHandler, videoListener2, sink);
        VideoRendererBuilder videoBuilder = new VideoRendererBuilder(0);
        videoBuilder.context = context;
        DecoderFactory decoderFactory = (DecoderFactory) (videoBuilder.factory = DecoderFactory.DEFAULT);
        videoBuilder.codecSelector = new CodecSelector(context);
        videoBuilder.factory = decoderFactory;
        videoBuilder.handler = eventHandler;
        videoBuilder.listener = videoListener1;
        StateChecks.checkState(!videoBuilder.built);
        Handler videoHandler = (Handler) videoBuilder.handler;
        // a handler and a listener must be given together or not at all
        StateChecks.checkState(videoHandler == null && (RenderListener) videoBuilder.listener == null || videoHandler != null && (RenderListener) videoBuilder.listener != null);
        videoBuilder.built = true;
        return new MediaRenderer[]{audioRenderer, new VideoRendererImpl(videoBuilder)};
    }

    @Override
    public long toSampleIndex(long timeUs) {
        StreamInfo info = (StreamInfo) this.payload;
        String deviceInfo = MediaUtil.DEVICE_INFO;
        long scaled = timeUs * info.sampleRate;
        long totalSamples = info.totalSamples;
        return Math.max(0L, Math.min(scaled / 1000000L, totalSamples + -1L));
    }

    @Override
    public ListenableFuture apply(RequestParams params) {
        PendingRequest request = (PendingRequest) this.payload;
        ImmediateFuture failed;
        synchronized (request.lock) {
            int state = request.state;
            if (state == 1 || state == 2) {
                if (request.started) {
                    return request.result;
                }
                request.state = 2;
                request.started = true;
                request.params = params;
                request.worker.begin();
                SettableResult result = request.result;
                StateRunnable listener = new StateRunnable(request, 1);
                InlineExecutor executor = ExecutorHolder.DIRECT;
                result.delegate.addListener(listener, executor);
                return result;
            }
            failed = CommonUtils.immediateFailedFuture(new zzegz(2));
        }
        return failed;
    }

    @Override
    public void recordCompletion(int code, long startMillis) {
        long elapsed = System.currentTimeMillis() - startMillis;
        ((LatencyReporter) payload).reportCompletion(code, elapsed);
    }

    @Override
    public void recordFailure(String error, int code, long startMillis) {
        long elapsed = System.currentTimeMillis() - startMillis;
        ((LatencyReporter) payload).reportEvent(code, elapsed, null, null, error);
    }

    /**
     * Non-bitmap images give null. A bitmap is wrapped in a rotating drawable unless rotation is 0
     * or -1 and EXIF orientation is 0 or 1.
     */
    public Drawable createDrawable(DecodedImage image) {
        try {
            TraceHelper.isTracing();
            if (!(image instanceof BitmapImage)) {
                return null;
            }
            BitmapImage bitmapImage = (BitmapImage) image;
            BitmapDrawable drawable = new BitmapDrawable((Resources) payload, bitmapImage.bitmap);
            int rotationAngle = bitmapImage.rotationAngle;
            if (rotationAngle == 0 || rotationAngle == -1) {
                int exifOrientation = bitmapImage.exifOrientation;
                if (exifOrientation == 1 || exifOrientation == 0) {
                    return drawable;
                }
            }
            return new RotatedDrawable(drawable, bitmapImage.rotationAngle, bitmapImage.exifOrientation);
        } finally {
            TraceHelper.isTracing();
        }
    }

    // Rebalances a rope by pushing its balanced pieces onto the stack, merging pieces that are too short
    public void doBalance(ByteString string) {
        if (string.isBalanced()) {
            int size = string.size();
            // When size is not found, binarySearch returns -(insertion point) - 1. The next two
            // steps turn that into insertion point - 1, the index of the largest entry below size.
            // Example: insertion point 4 gives depth bin 3.
            int depthBin = Arrays.binarySearch(RopeByteString.minLengthByDepth, size);
            if (depthBin < 0) {
                depthBin++;
                depthBin = -depthBin - 1;
            }
            int binEnd = RopeByteString.minLength(depthBin + 1);
            ArrayDeque prefixesStack = (ArrayDeque) this.payload;
            // If the stack top is shorter than the next bin's minimum, it is merged with this
            // piece. Otherwise the piece is pushed as is.
            if (!prefixesStack.isEmpty() && ((ByteString) prefixesStack.peek()).size() < binEnd) {
                int binStart = RopeByteString.minLength(depthBin);
                ByteString newTree = (ByteString) prefixesStack.pop();
                // Smaller pieces below the top are joined first, keeping left-to-right byte order.
                while (!prefixesStack.isEmpty() && ((ByteString) prefixesStack.peek()).size() < binStart) {
                    ByteString left = (ByteString) prefixesStack.pop();
                    newTree = new RopeByteString(left, newTree);
                }
                RopeByteString rope = new RopeByteString(newTree, string);
                // Keeps absorbing stack pieces until the top is at least as long as the minimum
                // for the rope's next depth.
                while (!prefixesStack.isEmpty()) {
                    int totalLength = rope.totalLength;
                    int ropeDepthBin = Arrays.binarySearch(RopeByteString.minLengthByDepth, totalLength);
                    if (ropeDepthBin < 0) {
                        ropeDepthBin++;
                        ropeDepthBin = -ropeDepthBin - 1;
                    }
                    ropeDepthBin++;
                    int nextBinEnd = RopeByteString.minLength(ropeDepthBin);
                    if (((ByteString) prefixesStack.peek()).size() >= nextBinEnd) {
                        break;
                    }
                    ByteString left = (ByteString) prefixesStack.pop();
                    rope = new RopeByteString(left, rope);
                }
                prefixesStack.push(rope);
                return;
            }
            prefixesStack.push(string);
            return;
        }
        // An unbalanced rope is split and each half is balanced, left before right to keep order.
        // Any other unbalanced type throws.
        if (string instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) string;
            doBalance(rope.left);
            doBalance(rope.right);
            return;
        }
        ErrorHelper.throwUnexpectedType(string.getClass(), "Has a new type of ByteString been created? Found ");
    }

    @Override
    public Object get() {
        // Kind 9 builds its service from a Context held in an ObjectHolder. Every other kind needs
        // a DependencyProvider payload.
        switch (kind) {
            case 9:
                {
                    Context context = (Context) ((ObjectHolder) this.payload).value;
                    return new ContextBoundService(context);
                }
            default:
                {
                    Dependency dependency = (Dependency) ((DependencyProvider) this.payload).get();
                    return new DependentService(dependency);
                }
        }
    }

    @Override
    public Object visitNode(DataPath path, Object value, Object accumulator) {
        switch (kind) {
            // Kind 4 needs a HashMap payload, which this class's int constructor never creates. It
            // records each node's value under its wire-format path.
            case 4:
                {
                    DataNode node = (DataNode) value;
                    ((HashMap) payload).put(path.toWireFormat(), node.getValue(true));
                    return null;
                }
            default:
                {
                    Map map = (Map) value;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        TrackedEntry tracked = (TrackedEntry) entry.getValue();
                        // Entries already complete are left alone. Others are saved again as a
                        // copy with complete set to true.
                        if (!tracked.complete) {
                            ((EntryStore) payload).save(new TrackedEntry(tracked.id, tracked.spec, tracked.lastUse, true, tracked.active));
                        }
                    }
                    return null;
                }
        }
    }

    @Override
    public void onError(Throwable error) {
        AdsRuntime.INSTANCE.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        SignalGenerator generator;
        Pair[] pairs = {new Pair<>("sgf_reason", error.getMessage()), new Pair<>("se", "query_g"),
                new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                new Pair<>("sgi_rn", Integer.toString((generator = (SignalGenerator) this.payload).retryCount.get()))};
        EventLogging.logSignalEvent(generator.eventContext, "sgf", pairs);
        int level = AdsLog.LEVEL;
        AdsLog.logError("Failed to initialize webview for loading SDKCore. ", error);
        FlagKey enabledFlag = Flags.WEBVIEW_INIT_ENABLED;
        FlagConfig config = FlagConfig.INSTANCE;
        if ((Boolean) config.store.get(enabledFlag) && !generator.initialized.get()) {
            // The counter increases even when no retry follows.
            int attempt = generator.retryCount.getAndIncrement();
            FlagKey maxRetriesFlag = Flags.WEBVIEW_INIT_MAX_RETRIES;
            if (attempt < ((Integer) config.store.get(maxRetriesFlag)).intValue()) {
                generator.retryInitialization();
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        int level = AdsLog.LEVEL;
        AdsLog.logDebug("Initialized webview successfully for SDKCore.");
        FlagKey enabledFlag = Flags.WEBVIEW_INIT_ENABLED;
        if ((Boolean) FlagConfig.INSTANCE.store.get(enabledFlag)) {
            SignalGenerator generator = (SignalGenerator) this.payload;
            Pair[] pairs = {new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"),
                    new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                    new Pair<>("sgi_rn", Integer.toString(generator.retryCount.get()))};
            EventLogging.logSignalEvent(generator.eventContext, "sgs", pairs);
            generator.initialized.set(true);
        }
    }

// from MultiTypeHolder.java lines 861-1005: unbindService(), bindService(), clearMediaContent(), then(), accept()

    /**
     * Tracked connections are unbound through the stored value and always removed from the map,
     * even if unbinding throws. Wrappers and untracked connections are unbound directly. In both
     * paths an unbind error is ignored.
     */
    public void unbindService(Context context, ServiceConnection connection) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.payload;
        if (!(connection instanceof ConnectionWrapper) && connections.containsKey(connection)) {
            try {
                ServiceConnection tracked = (ServiceConnection) connections.get(connection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    // the service was not bound or is already unbound
                }
            } finally {
                connections.remove(connection);
            }
            return;
        }
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // the service was not bound or is already unbound
        }
    }

    /**
     * Refuses to bind to a package flagged as stopped. A package that can't be found is not
     * treated as stopped, and binding proceeds.
     */
    public boolean bindService(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.payload;
        ComponentName component = intent.getComponent();
        checkStopped: {
            if (component != null) {
                String packageName = component.getPackageName();
                "com.google.android.gms".equals(packageName);
                try {
                    // 0x200000 is ApplicationInfo.FLAG_STOPPED
                    if ((PackageWrappers.get(context).getApplicationInfo(0, packageName).flags & 0x200000) == 0) {
                        break checkStopped;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    break checkStopped;
                }
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        if (!(connection instanceof ConnectionWrapper)) {
            // Registers the connection before binding. A second registration of the same object is
            // not replaced.
            ServiceConnection previous = (ServiceConnection) connections.putIfAbsent(connection, connection);
            if (previous != null && connection != previous) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName,
                        intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload is used only on API 29 and up, and only when an executor
                // is given.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable e) {
                // remove(key, value) drops the entry only if it still maps to this connection. On
                // a failed or throwing bind the connection is therefore left untracked.
                connections.remove(connection, connection);
                throw e;
            }
            if (!bound) {
                connections.remove(connection, connection);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            // Wrappers are bound without being tracked in the map.
            bound = Build.VERSION.SDK_INT >= 29 && executor != null
                    ? context.bindService(intent, flags, executor, connection) : context.bindService(intent, connection, flags);
        }
        return bound;
    }

    /**
     * Does nothing when no delegate is attached. A RemoteException from the delegate is logged,
     * not thrown.
     */
    public void clearMediaContent() {
        AdDelegate delegate = ((AdViewHolder) this.payload).delegate;
        if (delegate == null) {
            return;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            delegate.setMediaContent(null);
            return;
        } catch (RemoteException e) {
            AdsLog.logError("Unable to call setMediaContent on delegate", e);
            return;
        }
    }

    @Override
    public Object then(Task task) {
        RecaptchaTokenHandler handler = (RecaptchaTokenHandler) this.payload;
        // On failure the call continues with the fixed token "NO_RECAPTCHA" instead of failing. A
        // failed task must carry an exception.
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            Checks.checkNotNull(exception);
            Log.e("RecaptchaCallWrapper",
                    "Failed to get Recaptcha token, error - " + exception.getMessage()
                    + "\n\n Failing open with a fake token.");
            return handler.withToken("NO_RECAPTCHA");
        }
        return handler.withToken((String) task.getResult());
    }

    @Override
    public void accept(Object value) {
        // Kind 22 completes the stored result with value. Other kinds treat value as an observer
        // and pass it the stored snapshot.
        switch (this.kind) {
            case 22:
                {
                    ((SettableResult) payload).set((ResultValue) value);
                    return;
                }
            default:
                ((StateObserver) value).onStateChanged((StateSnapshot) payload);
                return;
        }
    }
