package com.prirolia.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files on external storage.
 */
public class Tool_File {

    /** The paths of the image files in dir on external storage; empty when there are none. */
    public static List<String> getImagePathFromSD(String dir) {
        List<String> paths = new ArrayList<String>();
        File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
        if (files == null) {
            return paths;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
