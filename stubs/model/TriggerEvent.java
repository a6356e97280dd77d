// Stand-in for the in-app SDK's analytics event: a name and a value.
package model;

public class TriggerEvent {
    public final String name;
    public final long value;

    public TriggerEvent(String name, long value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "(" + value + ")";
    }
}
