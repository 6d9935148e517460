/*
 * Contract for transforming and unwrapping results and reporting whether a Throwable failure was
 * handled.
 */
package unnamed;

public interface ResultTransformer {

    Object transform(JobSuspendFunction0 jobSuspendFunction0, Object obj);

    Object unwrap(Object obj);

    boolean handleFailure(Throwable th);
}
