// Stand-in for the reactive library's item predicate.
package reactive;

public interface ItemPredicate {
    boolean test(Object item);
}
