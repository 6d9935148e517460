/*
 * Three states a task can be in: not run, cancelled or started.
 */
package unnamed;

public enum TaskState {
  NOT_RUN,

  CANCELLED,

  STARTED
}
