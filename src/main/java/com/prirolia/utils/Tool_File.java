package com.prirolia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.FileProvider;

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

    /** The paths of the mp4 files in dir on external storage; empty when there are none. */
    public static List<String> getVideoPathFromSD(String dir) {
        List<String> paths = new ArrayList<String>();
        File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
        if (files == null) {
            return paths;
        }
        for (File file : files) {
            if (file.getName().toLowerCase().endsWith(".mp4")) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    /** The image file at path; null when it is missing or no image. */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Deletes the file at path if there is one. */
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Opens file in the app that views type, through the FileProvider of authority. */
    public static void startActionFile(Context context, File file, String authority, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, authority, file), type);
        context.startActivity(intent);
    }
}
