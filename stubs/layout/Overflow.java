// Stand-in for the UI library's overflow modes.
package layout;

public enum Overflow {
    HIDDEN, SCROLL, VISIBLE
}
