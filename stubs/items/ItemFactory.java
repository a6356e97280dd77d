// Stand-in for the outside library's item factory.
package items;

public interface ItemFactory {
    Item create(String name);
}
