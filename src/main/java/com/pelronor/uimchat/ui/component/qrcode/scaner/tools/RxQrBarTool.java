/*
 * Decodes a barcode or QR code from a still image with ZXing. The bitmap is scaled to half its
 * width and height, wrapped in a luminance source and binarized with HybridBinarizer. It is then
 * read by a MultiFormatReader limited to a fixed set of 1D, QR and Data Matrix formats. Decoding
 * failures are caught and give null.
 */
package com.pelronor.uimchat.ui.component.qrcode.scaner.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelronor.uimchat.ui.component.qrcode.scaner.BitmapLuminanceSource;

import java.util.Hashtable;
import java.util.Vector;

public class RxQrBarTool {

    /**
     * 解析二维码图片
     *
     * @param scanBitmap
     * @return
     */
    public static Result decodeFromPhoto(Bitmap scanBitmap) {
        if (null != scanBitmap) {
            // Halving both sides cuts the pixel count to a quarter, e.g. 1080x1920 becomes
            // 540x960. The input is recycled right after, so callers must not use scanBitmap
            // again.
            Bitmap zoomedBitmap = zoomBitmap(scanBitmap, scanBitmap.getWidth() / 2, scanBitmap.getHeight() / 2);
            scanBitmap.recycle();
            MultiFormatReader reader = new MultiFormatReader();
            Hashtable hints = new Hashtable(2);
            // 可以解析的编码类型
            Vector<BarcodeFormat> decodeFormats = null;
            // decodeFormats is always null at this point, so this block always runs and builds the
            // format list.
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                decodeFormats = new Vector<BarcodeFormat>();
                // 这里设置可扫描的类型，我这里选择了都支持
                Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<BarcodeFormat>(5);
                ONE_D_FORMATS.add(BarcodeFormat.UPC_A);
                ONE_D_FORMATS.add(BarcodeFormat.UPC_E);
                ONE_D_FORMATS.add(BarcodeFormat.EAN_13);
                ONE_D_FORMATS.add(BarcodeFormat.EAN_8);
                // The product list is the four UPC/EAN formats plus CODE_39, CODE_93, CODE_128 and
                // ITF, eight in all; adding QR_CODE and DATA_MATRIX gives the reader ten formats.
                Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<BarcodeFormat>(ONE_D_FORMATS.size() + 4);
                PRODUCT_FORMATS.addAll(ONE_D_FORMATS);
                PRODUCT_FORMATS.add(BarcodeFormat.CODE_39);
                PRODUCT_FORMATS.add(BarcodeFormat.CODE_93);
                PRODUCT_FORMATS.add(BarcodeFormat.CODE_128);
                PRODUCT_FORMATS.add(BarcodeFormat.ITF);

                Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
                QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

                Vector<BarcodeFormat> DATAMATRIX_FORMATS = new Vector<BarcodeFormat>(1);
                DATAMATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

                decodeFormats.addAll(PRODUCT_FORMATS);
                decodeFormats.addAll(QR_CODE_FORMATS);
                decodeFormats.addAll(DATAMATRIX_FORMATS);
            }
            // 设置参数
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            reader.setHints(hints);
            Result result = null;
            try {
                //新建一个BitmapLuminanceSource对象
                BitmapLuminanceSource source = new BitmapLuminanceSource(zoomedBitmap);
                //将图片转换成二进制图片
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                // decodeWithState keeps the hints set above instead of resetting them. When no
                // code is found, ZXing throws NotFoundException, which lands in the catch and
                // leaves result null.
                result = reader.decodeWithState(bitmap1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        return null;
    }

    /**
     * 放大缩小图片
     *
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        // Builds a scaled copy through a Matrix. Each axis scale is the target size over the
        // source size, e.g. w 540 on a width of 1080 gives 0.5. The true flag filters the pixels
        // for a smoother result.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
