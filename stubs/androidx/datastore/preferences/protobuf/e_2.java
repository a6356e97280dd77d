// Stand-in for the outside library's string-concatenation helpers.
package androidx.datastore.preferences.protobuf;

public final class e_2 {
    private e_2() {}

    public static String j(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String k(String prefix, Object value) {
        return prefix + value;
    }
}
