// Stand-in for the React Native activity that can ask for permissions.
package permissionhost;

public interface PermissionAwareHost {
    void requestPermissions(String[] permissions, int requestCode, PermissionResultListener listener);
}
