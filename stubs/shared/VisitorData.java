// Stand-in for the native-module runtime's unit value.
package shared;

public final class VisitorData {
    public static final VisitorData VALUE = new VisitorData();

    private VisitorData() {}
}
