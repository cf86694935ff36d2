/*
 * Builds native library locations once, at class initialization, from the directory string
 * returned by l_2.a for the app context.
 */
package paths;

import com.huawei.location.lite.common.util.l_2;
import context.AppContextProvider;
import java.io.File;

public class LibraryPaths {
    public static final String LIB_DIR = l_2.a(AppContextProvider.getContext()) + File.separator;
    public static final String SDM_LIB_PATH = (
            l_2.a(AppContextProvider.getContext())
            + File.separator
            + "libSdm.so"
    );

}
