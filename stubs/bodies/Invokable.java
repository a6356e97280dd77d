// Stand-in for the native-module runtime's function body.
package bodies;

public interface Invokable {
    Object invoke();
}
