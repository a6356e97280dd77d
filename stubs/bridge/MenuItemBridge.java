// Stand-in for the outside library's holder of the running job service.
package bridge;

public class MenuItemBridge {
    public Object service;
}
