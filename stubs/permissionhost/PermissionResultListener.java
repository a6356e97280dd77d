// Stand-in for the React Native permission result listener.
package permissionhost;

public interface PermissionResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
