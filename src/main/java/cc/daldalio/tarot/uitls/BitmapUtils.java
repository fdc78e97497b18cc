/*
 * Bitmap helpers built on BitmapFactory and Matrix: encoding to PNG bytes, stretching to an exact
 * size, and decoding a file smaller by first reading only its bounds and then picking a sample
 * size. compressImage chains a bounds pass, a sample and a matrix scale, then writes the result
 * back over the source file.
 */
package cc.daldalio.tarot.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 把Bitmap转换成Byte数组
     *
     * @param recycle 是否recycle Bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //如果是JPG图片，不支持Alpha通道
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling after compress works because the encoded data already sits in output. The
        // caller must not use the bitmap again when recycle is true.
        if (recycle)
            bitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 图片设定边长压缩
     */
    public static Bitmap compressBitmap(Bitmap bm, int destWidth, int destHeight) {
        // Width and height are scaled separately, so the aspect ratio can change: 200x100 to
        // 100x100 gives factors 0.5 and 1.0. A null bitmap, or one already at the target size, is
        // returned as it is.
        if (bm != null && (bm.getWidth() != destWidth || bm.getHeight() != destHeight)) {
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) destWidth) / bm.getWidth();
            float scaleHeight = ((float) destHeight) / bm.getHeight();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
                    false);
        }
        return bm;
    }

    /**
     * 计算图片缩小比例，应用inSampleSize参数来缩小图片，如果inSampleSize值大于1。 该方法用于确定缩放的值，
     * 来自decodeFile哪个设置inJustDecodeBounds为true ，如果原始图象的宽度和高度超过请求参数，然后缩放值大于1。
     */
    public static int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth,
                                            int dstHeight) {
        // The factor keeps doubling while both halved sides, divided by it, stay above the target,
        // so it is a power of two and the sampled image stays at least the target size. For
        // 4000x3000 to 500x500: 2000 and 1500 pass at 1, and 1000 and 750 pass at 2. At 4, 500 is
        // not above 500, so the result is 4 and a 1000x750 decode.
        int inSampleSize = 1;
        if (srcHeight > dstHeight || srcWidth > dstWidth) {
            int halfHeight = srcHeight >> 1;
            int halfWidth = srcWidth >> 1;
            while (halfHeight / inSampleSize > dstHeight && halfWidth / inSampleSize > dstWidth) {
                inSampleSize <<= 1;
            }
        }
        return inSampleSize;
    }

    /**
     * 根据图片文件生成Bitmap。
     */
    public static Bitmap getBitmapFromFile(String filePath, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight. The second decodes pixels at the
        // chosen sample size, so the result can still be larger than width by height.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width,
                height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 按比例压缩
     *
     * @param imagePath 源图片路径
     */
    public static void compressImage(String imagePath, float maxSideSize) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        //缩放比,由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        BitmapFactory.decodeFile(imagePath, newOpts);

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //如果原图尺寸大于最大边，否则不裁剪
        if (w > maxSideSize || h > maxSideSize) {
            int longerSide = w > h ? w : h;
            // The sample is the rounded-up ratio of the longer side to the limit, so 4000x3000
            // with limit 1024 gives ceil(3.906) = 4 and a 1000x750 decode.
            newOpts.inSampleSize = (int) Math.ceil(longerSide / maxSideSize);
            newOpts.inJustDecodeBounds = false;

            Bitmap srcBitmap = BitmapFactory.decodeFile(imagePath, newOpts);
            if (srcBitmap == null) {
                return;
            }
            int bitmapWidth = srcBitmap.getWidth();
            int bitmapHeight = srcBitmap.getHeight();
            int max = bitmapWidth > bitmapHeight ? bitmapWidth : bitmapHeight;
            //重新设定宽高
            float scale = maxSideSize / max;
            // 产生reSize后的Bitmap对象
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), matrix, false);
            if (newBitmap == null) {
                return;
            }

            BufferedOutputStream bos = null;
            try {
                // The source path is overwritten with JPEG at quality 80, whatever its original
                // format, and both bitmaps are recycled afterwards.
                bos = new BufferedOutputStream(new FileOutputStream(new File(imagePath)));
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                newBitmap.recycle();
                srcBitmap.recycle();
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
