/*
 * Disk cache that forwards every cache operation to a lazily built delegate kept in a volatile
 * holder. getDelegate is synchronized and rebuilds the delegate whenever none exists or its
 * directory has vanished. The rebuild, createCacheDirectory, makes the base subdirectory, decides
 * whether it lies on external storage, replaces stale version folders and installs a new holder.
 * purge and isExternal swallow IOException instead of passing it on.
 */
package unnamed;

import android.os.Environment;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.common.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

/** A delegating file cache that can dynamically change cache directories */
public final class DynamicDiskCache implements FileCache {
  public final String subDirectoryName;

  public final int version;

  public final BaseDirectorySupplier baseDirectoryProvider;
  public final TaggedDispatcher cacheErrorLogger;

  public volatile CacheHolder delegateHolder;

  public DynamicDiskCache(
      int version,
      ContextSupplier baseDirectoryPathSupplier,
      String directoryName,
      TaggedDispatcher cacheErrorLogger) {
    this.version = version;
    this.cacheErrorLogger = cacheErrorLogger;
    this.baseDirectoryProvider = baseDirectoryPathSupplier;
    this.subDirectoryName = directoryName;
    // The first holder is built with null directory and cache arguments, so the first getDelegate
    // call takes the rebuild path.
    delegateHolder = new CacheHolder(5, null, null, false);
  }

  @Override
  public final void purge() {
    try {
      getDelegate().purge();
    } catch (IOException ioe) {
      // A failed purge is logged when that level is enabled and is never rethrown.
      if (LogSettings.delegate.isLoggable(6)) {
        LogWriter.writeError(
            6, DynamicDiskCache.class.getSimpleName(), "purgeUnexpectedResources", ioe);
      }
    }
  }

  @Override
  public final FileInserter insert(Object key, String from) throws IOException {
    return getDelegate().insert(key, from);
  }

  @Override
  public final BinaryResource getResource(String key, ReadContext context)
      throws FileUtils.CreateDirectoryException {
    return getDelegate().getResource(key, context);
  }

  @Override
  public final long getSize(CacheKey key) throws FileUtils.CreateDirectoryException {
    return getDelegate().getSize(key);
  }

  @Override
  public final Collection getEntries() throws FileUtils.CreateDirectoryException {
    return getDelegate().getEntries();
  }

  public final void createCacheDirectory() throws FileUtils.CreateDirectoryException {
    // The base directory is fetched again on every rebuild, so a supplier that returns a different
    // path makes the next rebuild use that path.
    File rootDirectory = (File) baseDirectoryProvider.get();
    File versionSubdirectory = new File(rootDirectory, subDirectoryName);
    try {
      // A failure to create the subdirectory is rethrown, so getDelegate and every call that
      // delegates through it fail with it.
      FileUtilsCompat.createDirectories(versionSubdirectory);
    } catch (FileUtils.CreateDirectoryException error) {
      this.cacheErrorLogger.getClass();
      throw error;
    }
    String absolutePath = versionSubdirectory.getAbsolutePath();
    if (LogSettings.delegate.isLoggable(3)) {
      LogWriter.write(
          3, DynamicDiskCache.class.getSimpleName(), "Created cache directory " + absolutePath);
    }

    int currentVersion = this.version;
    TaggedDispatcher errorHandler = this.cacheErrorLogger;
    DirectoryInfo cacheInfo = new DirectoryInfo();
    cacheInfo.root = versionSubdirectory;
    boolean shouldEvictOnClear = false;
    // The cache counts as external when its canonical path contains the external storage path as a
    // substring; any failure during this check leaves it internal.
    try {
      File storageDir = Environment.getExternalStorageDirectory();
      if (storageDir != null) {
        String storagePath = storageDir.toString();
        try {
          shouldEvictOnClear = versionSubdirectory.getCanonicalPath().contains(storagePath);
        } catch (IOException caughtException) {
          errorHandler.getClass();
        }
      }
    } catch (Exception caughtException) {
      errorHandler.getClass();
    }
    cacheInfo.external = shouldEvictOnClear;
    // The version number is turned into the name of a child folder under the subdirectory.
    File newCacheRoot = new File((File) cacheInfo.root, MiscUtils.appendInt(currentVersion, ""));
    cacheInfo.directory = newCacheRoot;
    cacheInfo.errorLogger = errorHandler;
    File rootDirectory2 = (File) cacheInfo.root;
    boolean rootRecreated = false;
    // If the subdirectory exists but has no folder for the current version, the whole subdirectory
    // is deleted, so folders for other versions go with it before the current one is created.
    if (rootDirectory2.exists()) {
      File currentCacheDirectory = (File) cacheInfo.directory;
      if (currentCacheDirectory.exists()) {
        rootRecreated = true;
      }
      if (!rootRecreated) {
        FileDeleter.delete(rootDirectory2);
      }
    }
    if (!rootRecreated) {
      // A failure to create the version folder is not rethrown; the new holder is still installed
      // below.
      try {
        FileUtilsCompat.createDirectories(newCacheRoot);
      } catch (FileUtils.CreateDirectoryException createError) {
        TaggedDispatcher logger = (TaggedDispatcher) cacheInfo.errorLogger;
        Objects.toString(newCacheRoot);
        logger.getClass();
      }
    }
    cacheInfo.cacheStatus = NoOpTracker.INSTANCE;

    this.delegateHolder = new CacheHolder(5, versionSubdirectory, cacheInfo, false);
  }

  public final synchronized FileCache getDelegate() throws FileUtils.CreateDirectoryException {
    boolean isRootValid =
        ((File) this.delegateHolder.directory) != null
            && ((File) this.delegateHolder.directory).exists();
    // Rebuild when there is no delegate or its directory no longer exists; the old directory is
    // deleted first only when a delegate had been built, so the initial null holder deletes
    // nothing.
    if (this.delegateHolder.delegate == null || !isRootValid) {
      boolean hasOldRoot = ((File) this.delegateHolder.directory) != null;
      if (this.delegateHolder.delegate != null && hasOldRoot) {
        FileDeleter.delete((File) this.delegateHolder.directory);
      }
      createCacheDirectory();
    }
    FileCache delegate = (FileCache) this.delegateHolder.delegate;
    // getClass throws NullPointerException if the rebuild left no delegate.
    delegate.getClass();
    return delegate;
  }

  @Override
  public final boolean isExternal() {
    try {
      return getDelegate().isExternal();
    } catch (IOException ioe) {
      return false;
    }
  }
}
