// Stand-in for the push SDK's permission request delegate type.
package push;

public interface PermissionDelegate {
}
