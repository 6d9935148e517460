/*
 * Abstract subclass that passes its file unchanged to FileBackedBase, adding nothing.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedStore extends FileBackedBase {
    public FileBackedStore(File file) {
        super(file);
    }
}
