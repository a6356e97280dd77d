// Stand-in for the bridge's handler of a successful task result.
package bridge;

public interface ResultHandler {
    void handle(Object result);
}
