/*
 * Turns output settings plus an image's size, path and EXIF orientation into a queued JPEG
 * CompressionItem with two target side lengths and a quality. generateCompressionInfo first
 * normalises the resolution text and writes it back into the OutputConfiguration. It then derives
 * one side from an "AxB" pair or a percentage, and the other side in a second pass. A parsable
 * maxSize can replace both sides and the quality, and finally the sides are ordered by rotation.
 * gcd reduces the aspect ratio for the size estimate. The caller's OutputConfiguration is the only
 * shared state, and its resolution field is changed.
 */
package app.compress.model;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.draranor.image_compressor._enums.CompressionState;
import com.draranor.image_compressor._enums.FileFormat;

import app.compress.result.CompressionItem;
import app.compressor.model.ImageInformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class CompressionInfoGenerator {

    /**
     * A resolution with no match, or a number that fails to parse, leaves both sides at -1. An
     * EXIF read failure means no rotation. A maxSize whose number cannot be parsed throws
     * NumberFormatException out of this method, because that block is not inside a try.
     */
    public final CompressionItem generateCompressionInfo(
            Context context,
            OutputConfiguration outputConfiguration,
            ImageInformation imageInformation) {

        String resolution = outputConfiguration.resolution;
        if (resolution != null) {
            // Group 1 is the first number and group 3 the second. A minus sign is allowed so that
            // -1 can mark a side that follows the aspect ratio.
            Pattern pattern = Pattern.compile("(-*\\d+)\\s*(x|X)\\s*(-*\\d+)");
            Matcher matcher = pattern.matcher(resolution);
            // If a number cannot be parsed, for example one beyond int range, the exception is
            // swallowed and the resolution text stays as given.
            try {
                if (matcher.find()) {
                    String heightStr = matcher.group(3);
                    Intrinsics.checkNotNull(heightStr);
                    int height = Integer.parseInt(heightStr);
                    String widthStr = matcher.group(1);
                    Intrinsics.checkNotNull(widthStr);
                    int width = Integer.parseInt(widthStr);
                    // a zero side becomes -1 so that it follows the aspect ratio
                    if (height == 0 || width == 0) {
                        // Only the larger number is kept. For "720x0" on a 4000 wide, 3000 high
                        // image, 3000 < 4000 gives "-1x720". On a 3000 wide, 4000 high image the
                        // result is "720x-1".
                        resolution = (imageInformation.height < imageInformation.width) ? ("-1x" + Math.max(height, width)) : (Math.max(height, width) + "x-1");
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Written back so the caller sees the normalised text and so the third pass, which rereads
        // this field, parses the rewritten value.
        outputConfiguration.resolution = resolution;

        // outputWidth ends up holding the side scaled from imageInformation.height, and
        // outputHeight the side scaled from imageInformation.width. Later steps keep this pairing.
        int outputHeight = -1;
        int outputWidth = -1;

        if (resolution != null) {
            Pattern pattern = Pattern.compile("(-*\\d+)\\s*(x|X)\\s*(-*\\d+)");
            Pattern patternData = Pattern.compile("(\\d+)\\s*%");
            Matcher matcher = pattern.matcher(resolution);
            Matcher matcher2 = patternData.matcher(resolution);

            try {
                if (matcher.find()) {
                    int imageHeight = imageInformation.height;
                    int imageWidth = imageInformation.width;

                    String heightStr = matcher.group(3);
                    Intrinsics.checkNotNull(heightStr);
                    int height = Integer.parseInt(heightStr);

                    String widthStr = matcher.group(1);
                    Intrinsics.checkNotNull(widthStr);
                    int width = Integer.parseInt(widthStr);

                    // A second number of -1 or 0 makes this side follow the first. With "720x-1"
                    // on a 3000 wide, 4000 high image, the ratio 720 / 3000 = 0.24 gives 4000 *
                    // 0.24 = 960.
                    if (height == -1 || height == 0) {
                        float ratio = (float) width / imageWidth;
                        float outputWidth2 = (imageHeight * ratio);
                        outputWidth = (int) outputWidth2;
                    } else {
                        outputWidth = height;
                    }
                } else if (matcher2.find()) {
                    int imageHeight = imageInformation.height;
                    float scale = 0;
                    String scaleStr = matcher2.group(1);
                    Intrinsics.checkNotNull(scaleStr);
                    scale = (imageHeight * (Float.parseFloat(scaleStr) / 100F));
                    outputWidth = (int) (scale);
                } else {
                    outputWidth = -1;
                }
            } catch (Exception exception) {
                outputWidth = -1;
            }
        } else {
            outputWidth = -1;
        }

        String resolution2 = outputConfiguration.resolution;
        if (resolution2 != null) {
            Pattern pattern = Pattern.compile("(-*\\d+)\\s*(x|X)\\s*(-*\\d+)");
            Matcher matcher = pattern.matcher(resolution2);

            try {
                float scale;
                if (matcher.find()) {
                    int imageHeight = imageInformation.height;
                    int imageWidth = imageInformation.width;
                    String heightStr = matcher.group(3);
                    Intrinsics.checkNotNull(heightStr);
                    int height = Integer.parseInt(heightStr);
                    String widthStr = matcher.group(1);
                    Intrinsics.checkNotNull(widthStr);
                    int width = Integer.parseInt(widthStr);
                    // Only -1 triggers scaling here, because the first pass already turned a
                    // parsable 0 into -1. With "-1x720" on a 4000 wide, 3000 high image, 720 /
                    // 3000 = 0.24 gives 4000 * 0.24 = 960.
                    if (width == -1) {
                        scale = ((float) height / imageHeight);
                        outputHeight = (int) (imageWidth *scale);
                    } else {
                        outputHeight = width;
                    }

                }  else {
                    // With no "AxB" match, a percentage scales the image width, so "50%" on a 4000
                    // wide image gives 2000. Any other text leaves -1.
                    int imageWidth = imageInformation.width;
                    Pattern pattern2 = Pattern.compile("(\\d+)\\s*%");
                    Matcher matcher2 = pattern2.matcher(resolution2);

                    if (matcher2.find()) {
                        scale = imageWidth;
                        String scaleStr = matcher2.group(1);
                        Intrinsics.checkNotNull(scaleStr);
                        scale *= Float.parseFloat(scaleStr) / 100F;
                        outputHeight = (int) (scale);
                    } else {
                        outputHeight = -1;
                    }
                }
            } catch (Exception e2) {
                outputHeight = -1;
            }
        }  else {
            outputHeight = -1;
        }

        Uri imageUri = Uri.parse(imageInformation.uri);
        String imagePath = imageInformation.filePath;

        // rotation angle from the EXIF orientation tag
        int imageRotation;
        // On API 24 and later the EXIF data is read from the content URI stream, which the
        // try-with-resources closes. Older versions read from the file path. A null stream or
        // path, or any read error, falls through to rotation 0.
        try {
            ExifInterface exifInterface;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream stream = context.getContentResolver().openInputStream(imageUri)) {
                    Intrinsics.checkNotNull(stream);
                    exifInterface = new ExifInterface(stream);
                }
            } else {
                Intrinsics.checkNotNull(imagePath);
                exifInterface = new ExifInterface(imagePath);
            }
            // The tag defaults to 1 when absent. Only values 3, 6 and 8 map to a rotation, so
            // every other value, mirrored ones included, counts as 0.
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            if (orientation == 3) {
                imageRotation = 180;
            } else if (orientation == 6) {
                imageRotation = 90;
            } else if (orientation == 8) {
                imageRotation = 270;
            } else {
                imageRotation = 0;
            }
        } catch (Exception e) {
            Log.d("CompressionInfoGenerate", "getCameraPhotoOrientation: rotation retrieve failed");
            imageRotation = 0;
        }
        Log.d("CompressionInfoGenerate", "getCameraPhotoOrientation: " + imageRotation);

        int quality = outputConfiguration.quality;
        // Starts as the width-side value. A fitted maxSize or the rotation step below may replace
        // it or swap it.
        int outputWidth2 = outputHeight;
        int originalHeight = imageInformation.height;
        int originalWidth = imageInformation.width;
        String maxSize = outputConfiguration.maxSize;


        // File Size begins
        String filePath = imageInformation.filePath;
        Pair<Integer, Integer> fixedAspect = new Pair<Integer, Integer>(-1, -1);
        if (maxSize != null) {
            // Lowercasing makes unit matching case-insensitive. "mb" is checked first and
            // multiplied by 1024, so "1.5MB" becomes 1536 KB. Text with neither unit leaves
            // maxFileSize at -1, and the sizes are left unchanged.
            String maxSizeInKB = maxSize.toLowerCase();
            int maxFileSize = -1;
            if (StringsKt.contains(maxSizeInKB, "mb", false)) {
                String substring = maxSizeInKB.substring(0, StringsKt.indexOf(maxSizeInKB, "mb", 0, false));
                maxFileSize = (int) (Double.parseDouble(substring) * 1024D);
            } else if (StringsKt.contains(maxSizeInKB, "kb", false)) {
                String substring = maxSizeInKB.substring(0, StringsKt.indexOf(maxSizeInKB, "kb", 0, false));
                // Only whole kilobytes parse here, so "1.5kb" or a non-numeric prefix throws
                // NumberFormatException to the caller.
                maxFileSize = Integer.parseInt(substring.trim());
            }

            if (maxFileSize < 0) {
                fixedAspect = new Pair<Integer, Integer>(-1, -1);
            } else {
                // The aspect ratio is reduced by the gcd. For 4000 x 3000 the gcd is 1000, giving
                // 4 and 3 and a ratioMul of 12.
                long w = originalWidth / gcd(originalWidth, originalHeight);
                long h = originalHeight / gcd(originalWidth, originalHeight);
                Log.d("CompressionInfoGenerate", "calculateRation: " + w + "  " + h);
                Pair<Long, Long> ratio = new Pair<Long, Long>(w, h);
                long ratioMul = ((Number) ratio.getSecond()).longValue() * ((Number) ratio.getFirst()).longValue();
                double imageSizeEstimate = (double) (maxFileSize * 1000) / ratioMul;
                // PNG files get a smaller scale factor than other formats
                double defaultBloat = 1.5;
                // A null filePath keeps the 1.5 factor. The test is a plain suffix match on the
                // lowercased path.
                if (filePath != null) {
                    String extension = filePath.toLowerCase();
                    if (StringsKt.endsWith(extension, "png", false)) {
                        defaultBloat = 0.8;
                    }
                }
                // Each side is its ratio part times sqrt(maxFileSize * 1000 / ratioMul) times the
                // factor. For "500kb" on 4000 x 3000, 500000 / 12 = 41666.7, whose root is 204.1.
                // Times 1.5 that gives 306.2, so the sides truncate to 1224 x 918.
                double capacity = Math.sqrt(imageSizeEstimate);
                double ratSum = capacity * defaultBloat;
                double scaledWidth = ratSum * ((Number) ratio.getFirst()).longValue();
                double scaledHeight = ratSum * ((Number) ratio.getSecond()).longValue();
                Log.d("CompressionInfoGenerate",
                        "getFixedSizeValue:returning resolution  " + scaledWidth + "x" + scaledHeight
                                + "  factor " + ratSum + "  ratioMul " + ratioMul);
                fixedAspect = new Pair<>((int) scaledWidth, (int) scaledHeight);
            }

            // The fitted pair applies only when both sides are positive. "0kb" gives 0 x 0 and
            // leaves the resolution result and the quality in place. When the pair applies, it
            // replaces both sides and forces quality 90 whatever was configured.
            if (((Number) fixedAspect.getFirst()).intValue() > 0 && ((Number) fixedAspect.getSecond()).intValue() > 0) {
                outputWidth2 = ((Number) fixedAspect.getFirst()).intValue();
                outputWidth = ((Number) fixedAspect.getSecond()).intValue();
                quality = 90;
            }
        }
        //File Size ends

        String originalResolution = "";
        // For rotation 0 or 180, the width-side value goes to the item first, the height-side
        // value second, and the original text is written height first. For 90 or 270 both orders
        // are reversed. So 1224 and 918 pass as 1224, 918 with "3000 x 4000" unrotated, and as
        // 918, 1224 with "4000 x 3000" when rotated.
        int desiredHeight = outputWidth;
        if (imageRotation == 0 || imageRotation == 180) {
            originalResolution = originalHeight + " x " + originalWidth;
            desiredHeight = outputWidth2;
            outputWidth2 = outputWidth;
        } else {
            originalResolution = originalWidth + " x " + originalHeight;
        }

        String imageName = imageInformation.filename;
        long imageSize = imageInformation.size;

        // Every item is created as JPEG in the QUEUED state and stamped with the current time. A
        // side still at -1 passes through as -1.
        CompressionItem compressionItem =  new CompressionItem(imageName, imageInformation.uri, imagePath,
                desiredHeight, outputWidth2, quality, imageSize, originalResolution, -1,
                FileFormat.JPEG, CompressionState.QUEUED, System.currentTimeMillis());

        return compressionItem;
    }

    /**
     * Euclid's algorithm by recursion. gcd(4000, 3000) calls gcd(3000, 1000), then gcd(1000, 0),
     * which returns 1000.
     */
    public final long gcd(long a, long b) {
        return (b != 0) ? gcd(b, a % b) : a;
    }

    /**
     * Settings filled in by the caller. resolution is "AxB", where a 0 or -1 side follows the
     * aspect ratio, or "N%". maxSize is a number followed by "kb" or "mb". quality is used as
     * given unless a maxSize fit forces 90.
     */
    public static final class OutputConfiguration {
        public String resolution;
        public int quality = 100;
        public String maxSize;
    }

}
