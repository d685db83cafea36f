/*
 * Stand-in for the lzy image picker's ImageGridActivity (com.lzy.imagepicker.ui): shows the jpg and
 * png files of the pictures folders in a grid drawn with the configured ImageLoader. In multi mode
 * taps toggle up to selectLimit images and "Done" returns them; in single mode a tap returns that
 * image. The camera cell, or the extra "TAKE", takes one photo with the camera app (written through
 * ImagePickerProvider into the app's pictures folder). The result is RESULT_CODE_ITEMS with
 * EXTRA_RESULT_ITEMS (an ArrayList<ImageItem>).
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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
import com.lzy.imagepicker.ImagePickerProvider;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * onCreate reads the shared ImagePicker settings, lists the images newest first and builds a grid.
 * When showCamera is on, the grid's first cell is the camera, so every image position is shifted
 * by one. The selected list drives both the highlighted cells and the Done button. The photo file
 * survives recreation through saved state. With TAKE, the photo is requested only on first
 * creation, and a failed or cancelled photo just finishes. onActivityResult adds the photo only
 * when the result is OK and the file is not empty.
 */
public class ImageGridActivity extends Activity {
    private static final int REQUEST_CODE_TAKE = 1001;
    private static final String STATE_PHOTO = "photo";

    private ImagePicker picker;
    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private File photo;
    private boolean takeOnly;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PHOTO) != null) {
            photo = new File(savedInstanceState.getString(STATE_PHOTO));
        }
        takeOnly = getIntent().getBooleanExtra("TAKE", false);
        if (takeOnly) {
            if (savedInstanceState == null) {
                takePhoto();
            }
            return;
        }
        // Images come from walking these two folders for jpg, jpeg and png names, unlike the
        // library, which queries the media store.
        listImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        listImages(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size() + (picker.isShowCamera() ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int index = picker.isShowCamera() ? position - 1 : position;
                if (index < 0) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("Camera");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(Color.DKGRAY);
                    camera.setTextColor(Color.WHITE);
                    camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    return camera;
                }
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int border = size / 16;
                image.setPadding(border, border, border, border);
                String path = files.get(index).getAbsolutePath();
                image.setBackgroundColor(indexOf(path) >= 0 ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = picker.isShowCamera() ? position - 1 : position;
                if (index < 0) {
                    if (picker.isMultiMode() && selected.size() >= picker.getSelectLimit()) {
                        showLimit();
                    } else {
                        takePhoto();
                    }
                    return;
                }
                String path = files.get(index).getAbsolutePath();
                if (!picker.isMultiMode()) {
                    selected.add(item(path));
                    finishWithSelection();
                    return;
                }
                // A tap toggles the image in place, where the library opens its preview screen
                // instead.
                int at = indexOf(path);
                if (at >= 0) {
                    selected.remove(at);
                } else if (selected.size() < picker.getSelectLimit()) {
                    selected.add(item(path));
                } else {
                    showLimit();
                }
                updateDone();
                adapter.notifyDataSetChanged();
            }
        });

        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        updateDone();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (picker.isMultiMode()) {
            root.addView(done);
        }
        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) {
            outState.putString(STATE_PHOTO, photo.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            selected.add(item(photo.getAbsolutePath()));
            finishWithSelection();
        } else if (takeOnly) {
            finish();
        }
    }

    private void listImages(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                listImages(child);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    private void takePhoto() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photo = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImagePickerProvider.uriFor(this, photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app", Toast.LENGTH_SHORT).show();
            if (takeOnly) {
                finish();
            }
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    private void updateDone() {
        done.setText("Done (" + selected.size() + "/" + picker.getSelectLimit() + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void showLimit() {
        Toast.makeText(this, "Up to " + picker.getSelectLimit() + " images", Toast.LENGTH_SHORT).show();
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
