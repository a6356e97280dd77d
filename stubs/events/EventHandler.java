// Stand-in for the UI library's event handler.
package events;

public interface EventHandler {
    void handle(Event event);
}
