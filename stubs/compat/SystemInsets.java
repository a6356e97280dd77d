// Stand-in for the support library's system-bar insets.
package compat;

public record SystemInsets(int left, int top, int right, int bottom) {
}
