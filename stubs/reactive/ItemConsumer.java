// Stand-in for the reactive library's item consumer.
package reactive;

public interface ItemConsumer {
    void accept(Object item);
}
