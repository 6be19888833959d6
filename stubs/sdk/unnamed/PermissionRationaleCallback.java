package unnamed;

/** Stand-in for a PermissionsDispatcher PermissionRequest written with named callbacks. */
public interface PermissionRationaleCallback extends PendingPermissionRequest {
    void requestPermission();

    void onPermissionDenied();

    @Override default void proceed() {
        requestPermission();
    }

    @Override default void cancel() {
        onPermissionDenied();
    }
}
