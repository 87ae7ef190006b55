/*
 * Only declares the five worker states, in this order; their ordinals index
 * StateSwitchMap.stateMap.
 */
package app.threadstate;

/**
 * The worker scheduler; StateSwitchMap reads its worker states.
 */
public final class Scheduler {
   public enum WorkerState {
      PARKING,
      BLOCKING,
      CPU_ACQUIRED,
      RETIRING,
      TERMINATED
   }
}
