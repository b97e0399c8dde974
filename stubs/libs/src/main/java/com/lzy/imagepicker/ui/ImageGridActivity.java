/*
 * Stand-in for the image picker library's ImageGridActivity (com.lzy.imagepicker.ui), which no
 * registry serves: a small working picker. It shows the images under external storage's Pictures
 * and DCIM folders in a grid (drawn by ImagePicker's ImageLoader), offers Android's own chooser
 * (ACTION_GET_CONTENT) for any other image, and with EXTRAS_TAKE_PICKERS asks the camera app for a
 * picture (its thumbnail). The chosen image is returned as a file path: one ImageItem in an
 * ArrayList under ImagePicker.EXTRA_RESULT_ITEMS, with result code ImagePicker.RESULT_CODE_ITEMS.
 * Images from the chooser or the camera are copied to the app's cache first. No cropping.
 * Needs a manifest entry: <activity android:name="com.lzy.imagepicker.ui.ImageGridActivity" />.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The stub reads only the image loader from ImagePicker, and never showCamera, multiMode, crop or
 * the crop sizes. The library uses those settings: it shows a camera cell in the grid, lets the
 * user select several images in multi mode, and opens its crop screen before returning.
 */
public class ImageGridActivity extends Activity {

    /** Boolean extra: take a picture with the camera app instead of choosing one. */
    public static final String EXTRAS_TAKE_PICKERS = "imagepicker.take_picture";

    private static final int REQUEST_BROWSE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PERMISSION_READ = 3;
    private static final int REQUEST_PERMISSION_CAMERA = 4;
    private static final String STATE_CAMERA = "imagepicker.camera";
    private static final String[] EXTENSIONS = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };
    private static final int COLUMNS = 3;

    private final List<File> images = new ArrayList<File>();
    private GridAdapter adapter;
    private TextView emptyView;
    private int cellSize;
    private boolean camera;
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildLayout();
        if (savedInstanceState != null) {
            camera = savedInstanceState.getBoolean(STATE_CAMERA);
            if (!camera) {
                showImages();
            }
            return;
        }
        camera = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        if (!camera) {
            showImages();
        } else if (lacks(Manifest.permission.CAMERA)) {
            requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_PERMISSION_CAMERA);
        } else {
            takePicture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CAMERA, camera);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    private void buildLayout() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText("Choose an image");
        title.setTextSize(18);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        Button browse = new Button(this);
        browse.setText("Other images\u2026");
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browse();
            }
        });
        root.addView(browse, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        emptyView = new TextView(this);
        emptyView.setText("No images in Pictures or DCIM");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A single tap finishes at once with one item. The library in multi mode toggles a
                // selection instead and returns the whole list when the user confirms.
                finishWith(images.get(position).getAbsolutePath());
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
    }

    // ---------------------------------------------------------------- the grid

    private void showImages() {
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (lacks(permission)) {
            requestPermissions(new String[] { permission }, REQUEST_PERMISSION_READ);
        } else {
            loadImages();
        }
    }

    /** Lists the image files under Pictures and DCIM, newest first, off the main thread. */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<File>();
                // Images are found by walking the Pictures and DCIM folders on disk. The library
                // instead queries the MediaStore for every image on external storage and groups
                // them by folder, so pictures kept elsewhere appear there but not here.
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        images.clear();
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }, "image-grid").start();
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, found);
            } else if (isImage(file.getName())) {
                found.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ImageGridActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            }
            String path = images.get(position).getAbsolutePath();
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, path, view, cellSize, cellSize);
            } else {
                view.setImageBitmap(decodeThumbnail(path, cellSize));
            }
            return view;
        }
    }

    /** Decodes the file at about size pixels wide, or null if it is no image. */
    private static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    // ---------------------------------------------------------------- chooser and camera

    private void browse() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_BROWSE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app to choose images with", Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks the camera app for a picture; without one, shows the grid instead. */
    private void takePicture() {
        try {
            // No EXTRA_OUTPUT file is passed, so the camera app returns only the small thumbnail
            // Bitmap in the "data" extra. The library passes an output file and returns the
            // full-size picture.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            camera = false;
            showImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_READ) {
            // without the permission the grid stays empty; the chooser still works
            loadImages();
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                takePicture();
            } else {
                camera = false;
                showImages();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BROWSE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            copyAndFinish(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            Object picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                    ? data.getExtras().get("data") : null;
            String path = picture instanceof Bitmap ? saveToCache((Bitmap) picture) : null;
            if (path != null) {
                finishWith(path);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /** Copies the chosen content to a cache file off the main thread, then returns its path. */
    private void copyAndFinish(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = copyToCache(uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        if (path != null) {
                            finishWith(path);
                        } else {
                            Toast.makeText(ImageGridActivity.this, "The image could not be read", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "image-copy").start();
    }

    private String copyToCache(Uri uri) {
        File file = cacheFile("picked_");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private String saveToCache(Bitmap bitmap) {
        File file = cacheFile("camera_");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            close(out);
        }
    }

    private File cacheFile(String prefix) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static void close(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing more to do
        }
    }

    // ---------------------------------------------------------------- result

    private void finishWith(String path) {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        items.add(new ImageItem(path));
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private boolean lacks(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
