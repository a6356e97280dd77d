// Stand-in for the in-app SDK's value receiver.
package display;

import java.io.Serializable;

public interface ValueReceiver {
    void receive(Serializable value);
}
