// Stand-in for uCrop's UCropActivity (com.github.yalantis:ucrop, not on Maven Central): shows the image, offers the given aspect ratios and crops the centre of the image to the chosen one.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the extras of a uCrop intent (InputUri, OutputUri, AspectRatioOptions,
 * AspectRatioSelectedByDefault, toolbar colours and cancel drawable). The toolbar's crop action
 * writes the centre of the image, cut to the selected ratio, to OutputUri (PNG for a .png name,
 * otherwise JPEG) and reports it through setResultUri, then finishes; a failure goes to
 * setResultError.
 */
public class UCropActivity extends AppCompatActivity {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int MENU_CROP = 1;

    /** True while a load or a crop runs; the crop action is hidden meanwhile. */
    protected boolean mShowLoader;
    /** Covers the screen; clickable while work runs, so taps do not reach the controls. */
    protected View mBlockingView;

    private Uri inputUri;
    private Uri outputUri;
    private Bitmap source;
    private final ArrayList<AspectRatio> ratios = new ArrayList<>();
    private int selectedRatio;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        // The AspectRatioX/Y and MaxSizeX/Y extras are not read here, unlike uCrop, which fixes
        // the ratio and caps the output size with them.
        ArrayList<AspectRatio> options = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");
        if (options != null) ratios.addAll(options);
        // With no options only Original is offered here, while uCrop then offers its own default
        // set of ratios.
        if (ratios.isEmpty()) ratios.add(new AspectRatio("Original", 0f, 0f));
        selectedRatio = Math.max(0, Math.min(ratios.size() - 1,
                intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)));

        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle("Crop");
        toolbar.setBackgroundColor(intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", Color.DKGRAY));
        toolbar.setTitleTextColor(intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE));
        int cancel = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarCancelDrawable", 0);
        if (cancel != 0) toolbar.setNavigationIcon(cancel);
        column.addView(toolbar);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        column.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout ratioBar = new LinearLayout(this);
        ratioBar.setGravity(Gravity.CENTER);
        for (int i = 0; i < ratios.size(); i++) {
            final int index = i;
            Button button = new Button(this);
            button.setText(ratios.get(i).getAspectRatioTitle());
            button.setOnClickListener(v -> selectAspectRatio(index));
            ratioBar.addView(button);
        }
        column.addView(ratioBar);
        root.addView(column);
        mBlockingView = new View(this);
        root.addView(mBlockingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // No finish() follows either error here, unlike uCrop, which finishes after reporting
        // missing URIs or an unreadable image.
        if (inputUri == null || outputUri == null) {
            setResultError(new NullPointerException("Both input and output Uri must be specified"));
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            setResultError(new IllegalArgumentException("Cannot decode " + inputUri));
            return;
        }
        imageView.setImageBitmap(source);
    }

    public void selectAspectRatio(int index) {
        selectedRatio = index;
    }

    /** Shows or hides the progress while work runs; subclasses draw it. */
    public void showLoader(boolean isVisible) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CROP, Menu.NONE, "Crop").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem crop = menu.findItem(MENU_CROP);
        if (crop != null) crop.setVisible(!mShowLoader);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            cropAndSaveImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread and keeps the activity open on failure, unlike uCrop, which crops in
     * a background task and finishes after reporting an error.
     */
    protected void cropAndSaveImage() {
        if (source == null) return;
        mBlockingView.setClickable(true);
        mShowLoader = true;
        supportInvalidateOptionsMenu();
        showLoader(true);
        AspectRatio ratio = ratios.get(selectedRatio);
        int width = source.getWidth();
        int height = source.getHeight();
        float target = ratio.getAspectRatioX() > 0 && ratio.getAspectRatioY() > 0
                ? ratio.getAspectRatioX() / ratio.getAspectRatioY() : (float) width / height;
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > target) {
            cropWidth = Math.round(height * target);
        } else {
            cropHeight = Math.round(width / target);
        }
        int offsetX = (width - cropWidth) / 2;
        int offsetY = (height - cropHeight) / 2;
        try {
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, cropWidth, cropHeight);
            String path = outputUri.getPath();
            // Picked by the file name here; uCrop takes it from the CompressionFormatName extra,
            // JPEG by default.
            Bitmap.CompressFormat format = path != null && path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if ("file".equals(outputUri.getScheme()) && path != null) {
                java.io.File parent = new java.io.File(path).getParentFile();
                if (parent != null) parent.mkdirs();
            }
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                if (out == null || !cropped.compress(format, getIntent().getIntExtra("com.yalantis.ucrop.CompressionQuality", 90), out)) {
                    throw new java.io.IOException("Cannot write " + outputUri);
                }
            }
            setResultUri(outputUri, target, offsetX, offsetY, cropWidth, cropHeight);
            finish();
        } catch (Exception e) {
            setResultError(e);
        }
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_OUTPUT_URI, uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
    }

    protected void setResultError(Throwable throwable) {
        setResult(96, new Intent().putExtra(EXTRA_ERROR, throwable));
    }
}
