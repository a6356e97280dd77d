// Stand-in for the play-services API failure that carries a status.
package api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super("Status code " + status.t);
        this.status = status;
    }
}
