/*
 * Both paths are computed once, when the class is first loaded, from the application context.
 * AppContextProvider must already hold a context at that point.
 */
package app.vdr;

import context.AppContextProvider;

import com.huawei.location.lite.common.util.l_2;

import java.io.File;

public class VdrPaths {

    public static final String dirPath = l_2.a(AppContextProvider.getContext()) + File.separator;

    /**
     * Same prefix as dirPath, followed by the library file name libVdr.so.
     */
    public static final String libVdrPath = l_2.a(AppContextProvider.getContext()) + File.separator + "libVdr.so";
}
