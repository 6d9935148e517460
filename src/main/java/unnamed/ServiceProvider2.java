/*
 * One factory serves three object graphs, chosen by kind. Kind 0 builds a StorageBundle from a
 * directory, a journal and an error reporter. Kind 1 returns a Module taken from one of two lazy
 * sources, picked by the request config's test mode. Any other kind builds a ServiceRecord from a
 * config, options and extra query parameters. Inputs are read from the stored sources when get is
 * called, not at construction.
 */
package unnamed;

import java.io.File;

public final class ServiceProvider2 implements Factory {

    public final int kind;
    public final Source first;
    public final Source second;
    public final Provider third;

    public ServiceProvider2(Source first, Source second,
                            Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = (Provider) third;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                File dir = (File) first.get();
                ResourceJournal resourceJournal = (ResourceJournal) second.get();
                ErrorReporter errorReporter = (ErrorReporter) third.get();
                return new StorageBundle(dir, resourceJournal, errorReporter);
            case 1:
                // Both sources are unwrapped, but only the one chosen below is asked for its
                // value.
                Lazy prodSupplier = Source.unwrap(first);
                Lazy sandboxSupplier = Source.unwrap(second);
                AdRequestConfig requestConfig = (AdRequestConfig) third.get();
                Lazy supplier =
                        requestConfig.isTestMode() ? sandboxSupplier : prodSupplier;
                Module module = (Module) supplier.get();
                // The chosen module goes through Checks.requireResult before it is returned.
                Checks.requireResult(module);
                return module;
            default:
                Config config = (Config) first.get();
                Options options = (Options) third.get();
                String additionalQueryParams = (String) second.get();
                return new ServiceRecord(config, options, additionalQueryParams);
        }
    }

    /**
     * The second and third parameters fill the third and second fields, and kind 2 sends get to
     * the default branch.
     */
    public ServiceProvider2(Source first, Source third, Source second) {
        this.kind = 2;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
