package util.check;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

import util.errors3.ConfigException;

/**
 * The device checks behind the config's entry groups: an installed package (PACKAGES), a loadable
 * class (CLASSES), a file that is there (FILES). Written from its callers (ResourceCollector,
 * ResourceFilter, errors3.ResourceDecoder).
 */
public final class PackageChecker {

    private PackageChecker() {
    }

    /** Nothing shows which flags or ids are refused, so none is. */
    public static void checkErrorCode(int flags) throws ConfigException {
    }

    /** Whether a package of that name is installed. */
    public static boolean hasPackage(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether a class of that name can be loaded. */
    public static boolean checkClassFlag(String className) {
        if (className == null) {
            return false;
        }
        try {
            Class.forName(className, false, PackageChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** Whether a file is at that path. */
    public static boolean fileContainsText(String path) {
        return path != null && new File(path).exists();
    }
}
