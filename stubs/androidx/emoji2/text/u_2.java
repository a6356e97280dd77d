// Stand-in for the emoji library's emoji span.
package androidx.emoji2.text;

public class u_2 {
}
