// Stand-in for the fragment manager's record of a launched IntentSender request.
package androidx.fragment.app;

public class O_2 {
    public String t;
    public int u;

    public O_2(String who, int requestCode) {
        t = who;
        u = requestCode;
    }
}
