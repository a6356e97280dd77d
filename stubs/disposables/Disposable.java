// Stand-in for the in-app messaging disposable.
package disposables;

public interface Disposable {
    void removeDisplayedIam();
}
