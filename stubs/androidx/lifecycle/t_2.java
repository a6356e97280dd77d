// Stand-in for the lifecycle library's LifecycleOwner.
package androidx.lifecycle;

public interface t_2 {
}
