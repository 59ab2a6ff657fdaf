/*
 * Lets the user frame one picked photo for the current template slot, either as a fixed-ratio crop
 * or as the whole photo over a blurred backdrop, then returns the saved result. onCreate reads the
 * photo URI and slot size, and LoadImageTask decodes, downsizes and rotates the photo off the main
 * thread, storing it as originalBitmap and as a file at tempPath. updateSelection switches between
 * the two modes and relies on both of those being set. DoneClickListener produces the output for
 * the chosen mode, and finishWithResult hands the saved path back under "cropUrl" or cancels.
 */
package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.exifinterface.media.ExifInterface;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropJob;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import ads.AdManager;
import ads.InterstitialAds;
import app.ui.handlers.BaseActivity;
import crop.BlurEffect;
import crop.CropConfig;
import crop.CropResultRunnable;
import crop.ImageUtils;
import utils.AppUtils;

import java.io.File;
import java.io.InputStream;

public class CropActivity extends BaseActivity {

    public CropImageView cropView;
    public ImageView imageView;
    public ImageView imageBg;
    public ImageView backButton;
    public TextView doneText;
    public TextView countText;
    public ProgressBar progressBar;
    public ProgressBar cropProgress;
    public RelativeLayout nextLayout;
    public String TAG = CropActivity.class.getSimpleName();
    public Uri imageUri;
    public AppCompatTextView fullButton;
    public AppCompatTextView cropButton;
    /**
     * Chooses which branch DoneClickListener takes: true crops the tempPath copy in cropView,
     * false renders blurLayout.
     */
    public boolean isCropSelected = true;
    public LinearLayout fullLayout;
    public FrameLayout blurLayout;
    public CropConfig cropConfig;
    /**
     * Final output scaled to exactly the slot's crop width and height, in both modes, before it is
     * saved.
     */
    public Bitmap croppedBitmap;
    public Bitmap screenshot;
    public TrendingVideoListResponse.Video video;
    public String tempPath;
    public SeekBar blurSeekBar;
    public Bitmap previewBitmap;

    @Override
    public void onBackPressed() {
        // Backing out shows an interstitial and then always cancels, so the caller receives
        // RESULT_CANCELED and no path.
        InterstitialAds.showAd();
        finishWithResult(null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        TextView txtNoSpace = findViewById(R.id.txtNoSpace);
        AdManager.getInstance(CropActivity.this).showBannerAd(bannerContainer, txtNoSpace);

        countText = findViewById(R.id.tv_count);
        progressBar = findViewById(R.id.progress);
        nextLayout = findViewById(R.id.layoutNext);

        //Crop Layout
        cropButton = findViewById(R.id.btnCrop);
        fullButton = findViewById(R.id.btnFull);
        backButton = findViewById(R.id.imgBack);
        cropView = findViewById(R.id.imgCropView);
        doneText = findViewById(R.id.imgDone);
        cropProgress = findViewById(R.id.progress_crop);
        imageView = findViewById(R.id.imgView);
        imageBg = findViewById(R.id.imgViewBg);
        blurLayout = findViewById(R.id.layoutBlur);
        fullLayout = findViewById(R.id.layoutFull);
        blurSeekBar = findViewById(R.id.mSeekBarBlur);

        // The template comes from a static field on BaseActivity, not from the intent, so it must
        // already be set before this screen opens.
        video = BaseActivity.selectedVideo;

        StringBuilder sb = new StringBuilder();
        sb.append(" ==== getCropHeight :: ");
        sb.append(video.getCropHeight());
        sb.append(" ==== getCropWidth :: ");
        sb.append(video.getCropWidth());

        Uri url = getIntent().getParcelableExtra("mUrl");
        url.toString();
        url.getPath();

        String imagePath = url.toString();

        isCropSelected = true;

        // The output name is tied to the slot being filled: for example, selectedIndex 2 gives
        // "image2.png".
        String uniqueTemplateName = "image" + MyApplication.instance.selectedIndex;
        String outputFormat = ".png";
        String tempFileName = uniqueTemplateName + outputFormat;

        // The constructor takes the height before the file name and the width.
        cropConfig = new CropConfig(video.getCropHeight(), tempFileName, video.getCropWidth());
        countText.setText("(1/" + video.getNoOfImage() + ")");

        imageUri = Uri.parse(imagePath);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("path :: ");
        stringBuilder.append(imageUri);

        // The image is loaded asynchronously, so originalBitmap and tempPath stay unset until
        // LoadImageTask finishes.
        new LoadImageTask().execute(imagePath);
    }

    /**
     * Both buttons are first reset to the unselected look, and then only the chosen one is
     * highlighted, so repeated calls never leave both highlighted. It reads originalBitmap and
     * tempPath, so it is only meaningful after LoadImageTask has run.
     */
    public static void updateSelection(CropActivity activity, boolean isCrop) {
        activity.fullButton.setBackgroundResource(R.drawable.btn_crop_unselected);
        activity.fullButton.setTextColor(activity.getResources().getColor(R.color.colorCropUnSelect));

        activity.cropButton.setBackgroundResource(R.drawable.btn_crop_unselected);
        activity.cropButton.setTextColor(activity.getResources().getColor(R.color.colorCropUnSelect));
        if (isCrop) {
            activity.cropButton.setBackgroundResource(R.drawable.btn_toolbar_done1);
            activity.cropButton.setBackgroundTintList(null);
            activity.cropButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.cropView.setVisibility(View.VISIBLE);
            activity.fullLayout.setVisibility(View.GONE);
            activity.cropView.setImageBitmap(activity.originalBitmap);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The crop view shows the file at tempPath, the scaled and rotated copy, replacing the
            // originalBitmap set just above; CropJob later crops that same file.
            activity.previewBitmap = BitmapFactory.decodeFile((new File(activity.tempPath)).getAbsolutePath(), options);
            activity.cropView.setImageBitmap(activity.previewBitmap);
            StringBuilder sb = new StringBuilder();
            sb.append("setCropRatio ==> width :: ");
            sb.append(activity.video.getCropWidth());
            sb.append(" ==> height :: ");
            sb.append(activity.video.getCropHeight());

            // The ratio is reduced by the greatest common divisor. For 720 by 1280: gcd(1280, 720)
            // steps through (720, 560), (560, 160), (160, 80) and (80, 0) to give 80. That makes
            // the ratio 9 by 16.
            int cropWidth = activity.video.getCropWidth();
            int cropHeight = activity.video.getCropHeight();
            int gcd;
            // With a zero height the width itself is used as the divisor.
            if (cropHeight == 0) {
                gcd = cropWidth;
            } else {
                gcd = activity.gcd(cropHeight, cropWidth % cropHeight);
            }
            // The bigger side is passed first here, and setCropRatio swaps it back. So cropView.setCustomRatio
            // always gets (width/gcd, height/gcd), e.g. setCustomRatio(9, 16).
            if (activity.video.getCropWidth() > activity.video.getCropHeight()) {
                activity.setCropRatio(activity.video.getCropWidth() / gcd, activity.video.getCropHeight() / gcd);
            } else {
                activity.setCropRatio(activity.video.getCropHeight() / gcd, activity.video.getCropWidth() / gcd);
            }
        } else {
            activity.fullButton.setBackgroundResource(R.drawable.btn_toolbar_done1);
            activity.fullButton.setBackgroundTintList(null);
            activity.fullButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.cropView.setVisibility(View.GONE);
            activity.fullLayout.setVisibility(View.VISIBLE);
            // Full mode shows the photo unchanged in imageView over imageBg, which gets a
            // BlurEffect of originalBitmap at a fixed radius of 5.
            Context context = activity.getApplicationContext();
            BlurEffect blurEffect = new BlurEffect(context);
            blurEffect.bitmap = activity.originalBitmap;
            blurEffect.radius = 5.0F;
            blurEffect.cache = true;
            blurEffect.apply(activity.imageBg);

            activity.imageView.setImageURI(activity.imageUri);
        }
    }

    /**
     * Set in onPostExecute to the downsized, rotated photo, or to null if loading failed; it is
     * the source for both blur paths.
     */
    public Bitmap originalBitmap;

    /**
     * Loads the photo through MediaStore, caps its size, fixes its EXIF orientation and writes a
     * copy to tempPath, all on a background thread.
     */
    public class LoadImageTask extends AsyncTask<String, Object, Object> {
        public final CropActivity activity = CropActivity.this;

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.GONE);
        }

        @Override
        public Object doInBackground(String... strings) {

            String path = strings[0];
            int REQUIRED_SIZE = 1280;

            Bitmap use = null;
            try {
                Uri fileUri = Uri.fromFile(new File(path));

                Bitmap bitmap =
                        MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);

                int bitmap_width = bitmap.getWidth();
                int bitmap_height = bitmap.getHeight();

                // Scale down so that neither side exceeds the required size
                float cropRatio = Math.max(bitmap_width / (float) REQUIRED_SIZE,
                        bitmap_height / (float) REQUIRED_SIZE);
                if (cropRatio > 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap_width / cropRatio),
                            (int) ((float) bitmap_height / cropRatio), false);
                }

                bitmap.getWidth();

                // EXIF orientation is read from the file stream, not from the scaled bitmap,
                // because a decoded Bitmap has no EXIF data. Rotation is applied after scaling.
                // The stream is closed once the tags are read.
                InputStream stream = getContentResolver().openInputStream(fileUri);
                ExifInterface exifInterface = new ExifInterface(stream);
                stream.close();

                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                use = AppUtils.getInstance().rotateBitmap(bitmap, orientation);

                // rotateBitmap may hand back the same object. The source is recycled only when a
                // new bitmap was made, so the returned one is never recycled.
                if (use != bitmap) {
                    bitmap.recycle();
                }
                // tempPath is assigned here on the worker thread, and both the crop preview and
                // CropJob read it later.
                tempPath = AppUtils.getInstance().saveBitmap(use);
            } catch (Exception e) {
                e.printStackTrace();
                use = null;
            }

            return use;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread; the result, possibly null, is stored before
            // CropResultRunnable is posted with this task.
            originalBitmap = (Bitmap) result;
            runOnUiThread(new CropResultRunnable(this));
        }
    }

    /**
     * Euclid's algorithm by recursion; gcd(p, 0) returns p.
     */
    public final int gcd(int p, int q) {
        if (q == 0) {
            return p;
        }
        return gcd(q, p % q);
    }

    /**
     * The Done label is restored and the spinner hidden before finishing. A cancel sends
     * RESULT_CANCELED with an empty intent. Otherwise the saved path goes under "cropUrl" with
     * RESULT_OK, which is the key GalleryActivity reads for request 100.
     */
    public final void finishWithResult(String imagePath, boolean isCancelled) {

        doneText.setVisibility(View.VISIBLE);
        cropProgress.setVisibility(View.GONE);

        Intent data = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        if (!isCancelled) {
            data.putExtra("cropUrl", imagePath);
            resultCode = Activity.RESULT_OK;
        }
        setResult(resultCode, data);
        finish();
    }

    public class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppUtils.getInstance().trackClick(doneText);
            // Done is hidden while the output is produced, which blocks a second tap until
            // finishWithResult shows it again.
            doneText.setVisibility(View.GONE);
            cropProgress.setVisibility(View.VISIBLE);
            if (isCropSelected) {
                Uri uri = Uri.fromFile(new File(tempPath));
                // The crop is scaled to the slot's size and saved like Full mode's result
                CropCallback callback = new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        croppedBitmap = Bitmap.createScaledBitmap(bitmap, video.getCropWidth(), video.getCropHeight(), true);
                        finishWithResult(ImageUtils.saveBitmap(cropConfig.path, croppedBitmap), false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A crop error is reported to the caller as a cancel, not as a failure
                        // with a path.
                        finishWithResult(null, true);
                    }
                };
                // Both output limits are set to 0 before the job is queued on the crop view's own
                // executor; the crop then reaches the callback.
                cropView.mOutputMaxWidth = 0;
                cropView.mOutputMaxHeight = 0;
                cropView.mExecutor.submit(new CropJob(cropView, uri, callback));
            } else {
                String filePath = cropConfig.path;
                // Render the blur layout into a bitmap
                blurLayout.measure(View.MeasureSpec.makeMeasureSpec(blurLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(blurLayout.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                blurLayout.layout(blurLayout.getLeft(), blurLayout.getTop(), blurLayout.getLeft() + blurLayout.getMeasuredWidth(),
                        blurLayout.getTop() + blurLayout.getMeasuredHeight());

                Bitmap bitmap = Bitmap.createBitmap(blurLayout.getWidth(), blurLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Shifting by the scroll offset makes the canvas start at the visible top-left of
                // blurLayout.
                canvas.translate(-blurLayout.getScrollX(), -blurLayout.getScrollY());
                blurLayout.draw(canvas);

                screenshot = bitmap;

                // Whatever the on-screen size, the screenshot is stretched to the slot's exact
                // crop dimensions.
                croppedBitmap = Bitmap.createScaledBitmap(screenshot, video.getCropWidth(), video.getCropHeight(), true);

                String croppedImagePath = ImageUtils.saveBitmap(filePath, croppedBitmap);

                finishWithResult(croppedImagePath, false);
            }
        }
    }

    public class FullClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppUtils.getInstance().trackClick(fullButton);
            // Switching modes only updates the flag and the views; no saved output changes until
            // Done.
            isCropSelected = false;
            updateSelection(CropActivity.this, isCropSelected);
        }
    }

    public class CropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppUtils.getInstance().trackClick(cropButton);
            isCropSelected = true;
            updateSelection(CropActivity.this, isCropSelected);
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The blur is rebuilt only when the thumb is released, not on every progress tick.
            int progress = seekBar.getProgress();
            StringBuilder sb = new StringBuilder();
            sb.append("Progress: ");
            sb.append(progress);

            if (progress == 0) {
                progress = 1;
            }

            Context context = getApplicationContext();

            BlurEffect blurEffect = new BlurEffect(context);
            blurEffect.bitmap = originalBitmap;
            // The radius is clamped to 1–25: progress 0 becomes 1, 1 to 24 is used as is, and 25
            // or more becomes 25 (for example, 40 gives 25).
            if (progress < 25 && progress > 0) {
                blurEffect.radius = progress;
            } else {
                blurEffect.radius = 25F;
            }
            blurEffect.cache = true;
            blurEffect.apply(imageBg);
        }
    }

    /**
     * Undoes the caller's bigger-side-first order: landscape slots pass (aspectX, aspectY)
     * straight through, and portrait or square ones swap them.
     */
    public final void setCropRatio(int aspectX, int aspectY) {
        if (video.getCropWidth() > video.getCropHeight()) {
            cropView.setCustomRatio(aspectX, aspectY);
        } else {
            cropView.setCustomRatio(aspectY, aspectX);
        }
    }
}
