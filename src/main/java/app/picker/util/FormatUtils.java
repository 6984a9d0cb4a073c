/*
 * Turns raw media values (byte counts, pixel dimensions, milliseconds) into short display text.
 */
package app.picker.util;

import android.widget.TextView;

import java.text.DecimalFormat;

public final class FormatUtils {
   public static final String formatSize(Long size) {
      // Null input keeps "--" and zero bytes gives an empty string; sizes of 1024^4 bytes or more
      // match no branch and also return "--".
      String result = "--";
      if (size != null) {
         DecimalFormat format = new DecimalFormat("0.00");
         if (size == 0L) {
            result = "";
         } else {
            float bytes = (float) size.longValue();
            // Units step by 1024, so 1536 bytes prints "1.50 Kb" and 5242880 bytes prints "5.00
            // Mb"; DecimalFormat takes the decimal separator from the default locale.
            if (bytes < 1048576.0F) {
               float kilobytes = bytes / 1024.0F;
               StringBuilder builder = new StringBuilder();
               builder.append(format.format(kilobytes));
               builder.append(" Kb");
               result = builder.toString();
            } else if (bytes < 1.0737418E9F) {
               float megabytes = bytes / 1048576.0F;
               StringBuilder builder = new StringBuilder();
               builder.append(format.format(megabytes));
               builder.append(" Mb");
               result = builder.toString();
            } else if (bytes < 1.09951162E12F) {
               float gigabytes = bytes / 1.0737418E9F;
               StringBuilder builder = new StringBuilder();
               builder.append(format.format(gigabytes));
               builder.append(" Gb");
               result = builder.toString();
            }
         }
      }

      return result;
   }

   public static final void setResolutionText(TextView view, int width, int height) {
      // Non-positive dimensions leave the view's current text untouched.
      if (width > 0 && height > 0) {
         view.setText(width + "x" + height);
      }

   }

   /**
    * A media duration in milliseconds as m:ss, or h:mm:ss from one hour on. Null gives "--".
    */
   public static final String formatDuration(Long durationMs) {
      if (durationMs == null) {
         return "--";
      }
      // Integer division drops leftover milliseconds: 3725000 ms is 3725 s, which gives "1:02:05",
      // while 65000 ms gives "1:05".
      long seconds = durationMs / 1000L;
      long hours = seconds / 3600L;
      long minutes = (seconds % 3600L) / 60L;
      long rest = seconds % 60L;
      return hours > 0
              ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, rest)
              : String.format(java.util.Locale.US, "%d:%02d", minutes, rest);
   }
}
