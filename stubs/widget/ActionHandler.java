// Stand-in for the UI library's action handler.
package widget;

public interface ActionHandler {
    boolean perform();
}
