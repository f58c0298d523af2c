// Stand-in for the image picker library: a grid of the device's images; a tap crops the chosen one and returns it.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int COLUMNS = 3;
    private final List<String> paths = new ArrayList<>();
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(ImageGridActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                }
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                        paths.get(position), imageView, cellSize, cellSize);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        // A single tap returns the image at once; the library offers a crop screen where the user
        // moves the frame, and this stub replaces that with the automatic centre crop in crop().
        grid.setOnItemClickListener((parent, view, position, id) -> pick(paths.get(position)));
        setContentView(grid);
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loadImages();
    }

    private void loadImages() {
        // Every image goes into one grid, newest first, while the library also lets the user
        // switch between image folders.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        paths.clear();
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    private void pick(String path) {
        ImagePicker picker = ImagePicker.getInstance();
        String result = picker.isCrop() ? crop(path, picker) : path;
        if (result == null) return;
        ImageItem item = new ImageItem();
        item.path = result;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** Centre-crops to outPutX x outPutY (a circle on transparent when CIRCLE and not saveRectangle). */
    private String crop(String path, ImagePicker picker) {
        // The output size comes from outPutX and outPutY alone, because the focus frame size that
        // shapes the library's crop area is ignored here.
        int outX = picker.getOutPutX();
        int outY = picker.getOutPutY();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= outX && options.outHeight / (sample * 2) >= outY) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return null;
        float scale = Math.max(outX / (float) source.getWidth(), outY / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outX - source.getWidth() * scale) / 2f, (outY - source.getHeight() * scale) / 2f);
        Bitmap output = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        boolean circle = picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle();
        if (circle) {
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawCircle(outX / 2f, outY / 2f, Math.min(outX, outY) / 2f, paint);
        } else {
            canvas.drawBitmap(source, matrix, paint);
        }
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
