// Stand-in for the image library's leak handler.
package references;

public interface LeakHandler {
    void reportLeak(SharedHandle handle, Throwable stackTrace);
}
