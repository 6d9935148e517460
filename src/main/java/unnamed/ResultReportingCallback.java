/*
 * Adapts ReportCallbackBase's three reporting hooks to a single ResultReporter.report call that
 * carries the protocol, value, result string and exception.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

public final class ResultReportingCallback extends ReportCallbackBase {
    public final ResultReporter reporter;

    public ResultReportingCallback(Context context, ExecutorService executor, ResultReporter reporter) {
        super(context, executor, new TaskCompletionSource().getTask(), false);
        this.reporter = reporter;
    }

    @Override
    public final void reportSuccess(int protocol, long value) {
        // A success passes neither a result string nor an exception.
        reporter.report(protocol, value, null, null);
        TaskCompletionSource<Boolean> completionSource = new TaskCompletionSource<>();
        completionSource.setResult(Boolean.TRUE);
        completionSource.getTask();
    }

    @Override
    public final void reportFailure(int protocol, long value, Exception exception) {
        // A failure keeps the value and passes the exception through unchanged.
        reporter.report(protocol, value, null, exception);
        TaskCompletionSource<Boolean> completionSource = new TaskCompletionSource<>();
        completionSource.setResult(Boolean.TRUE);
        completionSource.getTask();
    }

    @Override
    public final void reportResult(int protocol, String result) {
        // String results carry -1 in place of a numeric value.
        reporter.report(protocol, -1L, result, null);
        TaskCompletionSource<Boolean> completionSource = new TaskCompletionSource<>();
        completionSource.setResult(Boolean.TRUE);
        completionSource.getTask();
    }
}
