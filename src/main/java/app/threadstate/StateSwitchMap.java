package app.threadstate;

public final class StateSwitchMap {

  // Maps each worker state's ordinal to its switch case index
  public static final int[] stateMap = new int[Scheduler.WorkerState.values().length];

  static {
    // Any state not assigned here keeps 0, which matches none of the case indices.
    stateMap[Scheduler.WorkerState.PARKING.ordinal()] = 1;
    stateMap[Scheduler.WorkerState.BLOCKING.ordinal()] = 2;
    stateMap[Scheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
    stateMap[Scheduler.WorkerState.RETIRING.ordinal()] = 4;
    stateMap[Scheduler.WorkerState.TERMINATED.ordinal()] = 5;
  }
}
