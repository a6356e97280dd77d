// Stand-in for the native-module runtime's lazily computed value.
package bodies;

public class LazyValue {
    public final Invokable source;

    public LazyValue(Invokable source) {
        this.source = source;
    }
}
