// Stand-in for the outside library's named item.
package items;

public record NamedItem(String name, int n) implements Item {
}
