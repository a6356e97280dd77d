// Stand-in for the outside library's item.
package items;

public interface Item {
}
