// Stand-in for the SDK's registered listener type.
package observers;

public interface Listener {
}
