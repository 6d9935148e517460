/*
 * Immutable holder pairing a directory with its resource journal and an error reporter, each set
 * once in the constructor.
 */
package unnamed;

import java.io.File;

public final class StorageBundle {
  public final File directory;
  public final ResourceJournal journal;
  public final ErrorReporter lockHandle;

  public StorageBundle(File directory, ResourceJournal journal, ErrorReporter lockHandle) {
    this.directory = directory;
    this.journal = journal;
    this.lockHandle = lockHandle;
  }
}
