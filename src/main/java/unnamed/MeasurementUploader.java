/*
 * Runs upload work as futures built from byte processors and executors. The process calls pass
 * bytes to processors, register each future with `errorReporter` under a numeric code, then map
 * the results through ResultMapper. `processPair` waits for both its scheme and value futures
 * before mapping. `load` and the fetch methods submit IndexedTask jobs to an executor, and
 * `fetchAndProcess` chains a further step after the fetch.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class MeasurementUploader implements UploadSource {

    public final ByteProcessor mainProcessor;

    public final ByteProcessor backupProcessor;

    public final LazyReference mainProcessorRef;

    public final ByteProcessor auxProcessor;

    public final ByteProcessor valueProcessor;

    public final LazyReference schemeProcessorRef;

    public final File directory;

    public final ExecutorService executor;

    public final ErrorReporter errorReporter;

    public MeasurementUploader(ByteProcessor mainProcessor, ByteProcessor backupProcessor, LazyReference mainProcessorRef, ByteProcessor auxProcessor, ByteProcessor valueProcessor, LazyReference schemeProcessorRef, File directory, ExecutorService executor, ErrorReporter errorReporter) {
        this.mainProcessor = mainProcessor;
        this.backupProcessor = backupProcessor;
        this.mainProcessorRef = mainProcessorRef;
        this.auxProcessor = auxProcessor;
        this.valueProcessor = valueProcessor;
        this.schemeProcessorRef = schemeProcessorRef;
        this.directory = directory;
        this.executor = executor;
        this.errorReporter = errorReporter;
    }

    @Override
    public final ListenableFuture processPair(RequestRecord record, byte[] schemeBytes, byte[] valueBytes) {
        // The scheme processor is fetched through `schemeProcessorRef` on each call, while the
        // value processor is read directly from its field.
        FutureValue scheme = ((ByteProcessor) this.schemeProcessorRef.get()).process(schemeBytes);
        ErrorReporter reporter = this.errorReporter;
        reporter.track(15307, scheme);
        FutureValue value = this.valueProcessor.process(valueBytes);
        reporter.track(15305, value);
        ListenableFuture[] futures = {scheme, value};
        // ResultMapper gets mode 1 here and mode 0 in `processValue`. The mapping step runs on
        // SameThreadExecutor.INSTANCE, not on the uploader's executor.
        return FutureOps.transform(ChainableFuture.from(new CombinedFuture(FixedList.of(futures), true)), new ResultMapper(this, record, 1), SameThreadExecutor.INSTANCE);
    }

    @Override
    public final ListenableFuture processValue(RequestRecord record, byte[] valueBytes) {
        FutureValue value = this.valueProcessor.process(valueBytes);
        this.errorReporter.track(15305, value);
        return FutureOps.transform(ChainableFuture.from(value), new ResultMapper(this, record, 0), SameThreadExecutor.INSTANCE);
    }

    @Override
    public final ListenableFuture load() {
        // Runs on the uploader's own executor, while the fetch methods use the main processor's
        // executor.
        IndexedTask task = new IndexedTask(this, 8);
        return FutureOps.submit(this.executor, task);
    }

    @Override
    public final FutureValue fetchPrimary() {
        ByteProcessor processor = this.mainProcessor;
        IndexedTask task = new IndexedTask(processor, 5);
        FutureValue result = FutureOps.submit(processor.executor, task);
        this.errorReporter.track(15302, result);
        return result;
    }

    @Override
    public final ListenableFuture fetchAndProcess() {
        ByteProcessor processor = this.mainProcessor;
        IndexedTask task = new IndexedTask(processor, 5);
        // Starts the same fetch as `fetchPrimary`, then chains IndexedFunction mode 13. It tracks
        // only the chained future, under its own code.
        ChainedFuture result = FutureOps.transformAsync(ChainableFuture.from(FutureOps.submit(processor.executor, task)), new IndexedFunction(this, 13), SameThreadExecutor.INSTANCE);
        this.errorReporter.track(15314, result);
        return result;
    }
}
