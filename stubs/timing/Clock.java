// Stand-in for the measurement SDK's clock interface.
package timing;

public interface Clock {
}
