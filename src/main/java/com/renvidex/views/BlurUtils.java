/*
 * Blurs a bitmap, using the RenderScript blur intrinsic on SDK levels above 18, and a pure-Java
 * stack blur on older levels or when RenderScript fails. blur always works on a mutable copy, so
 * the caller's bitmap is left as it was, and it passes that copy to fastBlur with reuseInput true
 * so no second copy is made. fastBlur reads all pixels into an int array, blurs rows into
 * per-channel arrays, then blurs columns back into the array and writes it to the bitmap.
 */
package com.renvidex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.lang.reflect.Array;

public class BlurUtils {
   public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
      // The copy is mutable because setPixels in fastBlur writes into it.
      Bitmap output = bitmap.copy(bitmap.getConfig(), true);

      try {
         if (Build.VERSION.SDK_INT > 18) {
            RenderScript renderScript = null;
            Allocation input = null;
            Allocation outputAllocation = null;
            ScriptIntrinsicBlur blurScript = null;

            try {
               renderScript = RenderScript.create(context);
               renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
               input = Allocation.createFromBitmap(renderScript, output, Allocation.MipmapControl.MIPMAP_NONE, 1);
               outputAllocation = Allocation.createTyped(renderScript, input.getType());
               blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
               blurScript.setRadius((float)radius);
               blurScript.setInput(input);
               blurScript.forEach(outputAllocation);
               outputAllocation.copyTo(output);
               return output;
            } catch (RSRuntimeException e) {
               // RenderScript is unavailable, fall back to the software blur
               return fastBlur(output, radius, true);
            } finally {
               // All four objects are destroyed whether the blur succeeded or threw; any of them
               // may still be null if creation stopped part way.
               if (renderScript != null) {
                  renderScript.destroy();
               }

               if (input != null) {
                  input.destroy();
               }

               if (outputAllocation != null) {
                  outputAllocation.destroy();
               }

               if (blurScript != null) {
                  blurScript.destroy();
               }
            }
         }

         // Reached only on SDK 18 and below.
         return fastBlur(output, radius, true);
      } catch (Exception e) {
         e.printStackTrace();
         // Any other exception from the try block also falls back to the software blur on the
         // copy.
         return fastBlur(output, radius, true);
      }
   }

   // Stack blur: a horizontal pass into separate channel arrays, then a vertical pass back into the pixels,
   // each keeping running sums over a sliding window of 2 * radius + 1 pixels.
   public static Bitmap fastBlur(Bitmap input, int radius, boolean reuseInput) {
      Bitmap bitmap;
      if (reuseInput) {
         bitmap = input;
      } else {
         bitmap = input.copy(input.getConfig(), true);
      }

      // A radius below 1 returns null, even after a copy was made when reuseInput is false.
      if (radius < 1) {
         return null;
      }

      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int pixelCount = width * height;
      int[] pixels = new int[pixelCount];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      int maxX = width - 1;
      int maxY = height - 1;
      int div = radius + radius + 1;
      int[] red = new int[pixelCount];
      int[] green = new int[pixelCount];
      int[] blue = new int[pixelCount];
      // Holds clamped source positions for one pass at a time: column indices in the row pass and
      // row start offsets in the column pass, so it is sized for the larger dimension.
      int[] minIndex = new int[Math.max(width, height)];
      int halfDiv = div + 1 >> 1;
      // halfDiv equals radius + 1, and the triangular weights radius + 1 - |offset| sum to (radius
      // + 1) squared, which is divSum. For radius 2 the weights are 1, 2, 3, 2, 1, divSum is 9 and
      // tableSize is 2304, so the largest weighted sum, 255 * 9 = 2295, is a valid table index.
      int divSum = halfDiv * halfDiv;
      int tableSize = divSum * 256;
      // lookup table that divides a weighted sum by divSum
      int[] divideTable = new int[tableSize];
      for (int index = 0; index < tableSize; index++) {
         divideTable[index] = index / divSum;
      }

      // ring buffer of the rgb values inside the blur window
      int[][] stack = (int[][])Array.newInstance(Integer.TYPE, div, 3);
      int radiusPlusOne = radius + 1;
      int pixelIndex = 0;
      int rowOffset = 0;

      for (int y = 0; y < height; y++) {
         int redSum = 0;
         int greenSum = 0;
         int blueSum = 0;
         int redOutSum = 0;
         int greenOutSum = 0;
         int blueOutSum = 0;
         int redInSum = 0;
         int greenInSum = 0;
         int blueInSum = 0;

         for (int offset = -radius; offset <= radius; offset++) {
            // Offsets to the left of the row clamp to its first pixel and offsets past its end to
            // its last, so edge pixels repeat.
            int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(offset, 0))];
            int[] entry = stack[offset + radius];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            int weight = radiusPlusOne - Math.abs(offset);
            redSum += entry[0] * weight;
            greenSum += entry[1] * weight;
            blueSum += entry[2] * weight;
            // The out sums cover the center and the left half of the window, and the in sums cover
            // the right half.
            if (offset > 0) {
               redInSum += entry[0];
               greenInSum += entry[1];
               blueInSum += entry[2];
            } else {
               redOutSum += entry[0];
               greenOutSum += entry[1];
               blueOutSum += entry[2];
            }
         }

         int stackPointer = radius;
         for (int x = 0; x < width; x++) {
            red[pixelIndex] = divideTable[redSum];
            green[pixelIndex] = divideTable[greenSum];
            blue[pixelIndex] = divideTable[blueSum];
            // Moving one pixel right lowers every left-side weight by one, so the out sum is
            // subtracted; then the leftmost entry, at stackPointer - radius, leaves the window.
            redSum -= redOutSum;
            greenSum -= greenOutSum;
            blueSum -= blueOutSum;
            int[] entry = stack[(stackPointer - radius + div) % div];
            redOutSum -= entry[0];
            greenOutSum -= entry[1];
            blueOutSum -= entry[2];
            if (y == 0) {
               // The clamped incoming column for each x is the same on every row, so it is
               // computed on the first row only and reused.
               minIndex[x] = Math.min(x + radius + 1, maxX);
            }

            // The incoming pixel takes the slot just freed and joins the in sum; adding the in sum
            // then raises each right-side weight by one.
            int pixel = pixels[rowOffset + minIndex[x]];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            redInSum += entry[0];
            greenInSum += entry[1];
            blueInSum += entry[2];
            redSum += redInSum;
            greenSum += greenInSum;
            blueSum += blueInSum;
            // The pointer moves to the new center, whose values pass from the right-half sums to
            // the left-half sums.
            stackPointer = (stackPointer + 1) % div;
            entry = stack[stackPointer % div];
            redOutSum += entry[0];
            greenOutSum += entry[1];
            blueOutSum += entry[2];
            redInSum -= entry[0];
            greenInSum -= entry[1];
            blueInSum -= entry[2];
            pixelIndex++;
         }

         rowOffset += width;
      }

      for (int x = 0; x < width; x++) {
         int offset = -radius;
         // rowStart starts negative, so window rows above the top clamp to row 0 through Math.max
         // below.
         int rowStart = offset * width;
         int redSum = 0;
         int greenSum = 0;
         int blueSum = 0;
         int redOutSum = 0;
         int greenOutSum = 0;
         int blueOutSum = 0;
         int redInSum = 0;
         int greenInSum = 0;
         int blueInSum = 0;

         for (; offset <= radius; offset++) {
            int index = Math.max(0, rowStart) + x;
            int[] entry = stack[offset + radius];
            entry[0] = red[index];
            entry[1] = green[index];
            entry[2] = blue[index];
            int weight = radiusPlusOne - Math.abs(offset);
            redSum += red[index] * weight;
            greenSum += green[index] * weight;
            blueSum += blue[index] * weight;
            if (offset > 0) {
               redInSum += entry[0];
               greenInSum += entry[1];
               blueInSum += entry[2];
            } else {
               redOutSum += entry[0];
               greenOutSum += entry[1];
               blueOutSum += entry[2];
            }

            // Once offset reaches maxY, rowStart stops advancing, so window rows past the bottom
            // repeat the last row.
            if (offset < maxY) {
               rowStart += width;
            }
         }

         int index = x;
         int stackPointer = radius;
         for (int y = 0; y < height; y++) {
            // Keeps the pixel's alpha byte and replaces only the color bytes with the column
            // averages, each of which is already in 0 to 255.
            pixels[index] = pixels[index] & ~0xffffff | divideTable[redSum] << 16 | divideTable[greenSum] << 8 | divideTable[blueSum];
            redSum -= redOutSum;
            greenSum -= greenOutSum;
            blueSum -= blueOutSum;
            int[] entry = stack[(stackPointer - radius + div) % div];
            redOutSum -= entry[0];
            greenOutSum -= entry[1];
            blueOutSum -= entry[2];
            if (x == 0) {
               // Stores the clamped incoming row as a start offset (row times width), computed for
               // the first column only and reused for every other column.
               minIndex[y] = Math.min(y + radiusPlusOne, maxY) * width;
            }

            int sourceIndex = minIndex[y] + x;
            entry[0] = red[sourceIndex];
            entry[1] = green[sourceIndex];
            entry[2] = blue[sourceIndex];
            redInSum += entry[0];
            greenInSum += entry[1];
            blueInSum += entry[2];
            redSum += redInSum;
            greenSum += greenInSum;
            blueSum += blueInSum;
            stackPointer = (stackPointer + 1) % div;
            entry = stack[stackPointer];
            redOutSum += entry[0];
            greenOutSum += entry[1];
            blueOutSum += entry[2];
            redInSum -= entry[0];
            greenInSum -= entry[1];
            blueInSum -= entry[2];
            index += width;
         }
      }

      // Writes the result into the bitmap, which is the input itself when reuseInput is true.
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
   }
}
