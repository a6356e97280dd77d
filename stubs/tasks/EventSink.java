// Stand-in for the outside task library's failure listener, under its second name.
package tasks;

public interface EventSink extends FailureListener {
}
