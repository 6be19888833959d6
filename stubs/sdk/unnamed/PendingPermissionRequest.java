package unnamed;

/** Stand-in for PermissionsDispatcher's PermissionRequest. */
public interface PendingPermissionRequest {
    void proceed();

    void cancel();
}
