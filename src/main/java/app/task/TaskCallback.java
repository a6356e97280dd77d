package app.task;

/** Supplies a value on request. */
public interface TaskCallback {
    Object get();
}
