// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: file helpers.
package com.cmcm.support.base;

import java.io.File;

public final class KFileUtil {
    private KFileUtil() {
    }

    /** The number of plain files in the directory. */
    public static int pathFileCount(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return 0;
        int count = 0;
        for (File file : files) {
            if (file.isFile()) count++;
        }
        return count;
    }
}
