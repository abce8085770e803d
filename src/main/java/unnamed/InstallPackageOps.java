package unnamed;

import android.app.AppOpsManager;

public abstract class InstallPackageOps {

    /**
     * Computed once at class load. A missing op makes class initialization fail.
     */
    public static final String OP_REQUEST_INSTALL = InstallPackageOps.obtainOpRequestInstall();

    private static String obtainOpRequestInstall() {
        String s = AppOpsManager.permissionToOp("android.permission.REQUEST_INSTALL_PACKAGES");
        // Fails fast when the permission has no app op.
        s.getClass();
        return s;
    }

}
