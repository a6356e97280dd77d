// Stand-in for the UI library's event.
package events;

public class Event {
}
