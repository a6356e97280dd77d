// Stand-in for the outside library's no-payload completion callback.
package listeners;

public interface EventSink {
    void signal();
}
