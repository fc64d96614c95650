/*
 * Builds a QR code bitmap with a small rounded image drawn over its centre. getQrCodeBitmap
 * encodes the text with ZXing into a black-and-white bitmap, takes the given centre image or
 * decodes a fallback drawable, rounds it with getRoundedCornerBitmap, then shrinks and draws it
 * into the middle with overlayCenterBitmap. The class keeps no state beyond a lazily created
 * shared instance.
 */
package com.dorsavik.jugou.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    private QrCodeUtils(){}

    private static QrCodeUtils instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static QrCodeUtils getInstance(){
        if(instance == null){
            instance = new QrCodeUtils();
        }
        return instance;
    }

    /**
     * 在图像中心嵌入小图；
     */
    private Bitmap overlayCenterBitmap(Bitmap rawBitmap , Bitmap centralBitmap) {
        int rawWidth = rawBitmap.getWidth();
        int rawHeight = rawBitmap.getHeight();

        int central_rawWidth = centralBitmap.getWidth();
        int central_rawHeight = centralBitmap.getHeight();

        Bitmap overlayBitmap = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawBitmap(rawBitmap, 0, 0, null);

        canvas.save();
        // 缩放中心图像，使其不超过原图的五分之一；
        float scaleTime = 1;
        // Halves the logo until both sides fit within a fifth of the code; e.g. a 300 px logo on a
        // 500 px code: 300 > 100, 150 > 100, 75 <= 100, so scaleTime is 4 and the logo is drawn at
        // a quarter size, 75 px.
        while (central_rawWidth / scaleTime > rawWidth / 5 || central_rawHeight / scaleTime > rawHeight / 5) {
            scaleTime *= 2;
        }
        float ratio = 1.0f / scaleTime;
        // Scaling about the canvas centre keeps the centred drawing position below centred after
        // the shrink.
        canvas.scale(ratio, ratio, rawWidth / 2, rawHeight / 2);
        // 中心黏贴图像；
        canvas.drawBitmap(centralBitmap, (rawWidth - central_rawWidth) / 2, (rawHeight - central_rawHeight) / 2, null);
        canvas.restore();

        return overlayBitmap;
    }

    /** 生产二维码图像 **/
    private Bitmap encodeQrBitmap(String content, int bitWidth, int bitHeight) {
        Bitmap bitmapQrCode = null;

        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();

        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            // Asks ZXing for a matrix of exactly bitWidth by bitHeight, so the loops below index
            // every pixel in range.
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, bitWidth, bitHeight, hints);

            int[] pixels = new int[bitWidth * bitHeight];

            for (int y = 0; y < bitHeight; y++) {
                for (int x = 0; x < bitWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become 0x00000000, which the alpha-less RGB_565 bitmap
                        // stores as black; clear ones become white.
                        pixels[y * bitWidth + x] = 0x00000000;
                    } else {
                        pixels[y * bitWidth + x] = 0xffffffff;
                    }
                }
            }

            // The stride equals bitWidth because pixels was filled row by row at y * bitWidth + x.
            bitmapQrCode = Bitmap.createBitmap(pixels, 0, bitWidth, bitWidth, bitHeight, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmapQrCode;
    }

    public Bitmap getQrCodeBitmap(String content, int bitWidth, int bitHeight, Bitmap centerBitmap, Resources res, int replaceDrawRes){
        Bitmap bitmapQrCode = encodeQrBitmap(content, bitWidth, bitHeight);
        // Encoding failure yields null and skips all the logo work.
        if (bitmapQrCode == null) {
            return null;
        }

        Bitmap roundBitmap = centerBitmap;

        // No logo was given, so a drawable resource is decoded in its place.
        if (roundBitmap == null) {
            roundBitmap = BitmapFactory.decodeResource(res, replaceDrawRes);
        }

        roundBitmap = getRoundedCornerBitmap(roundBitmap);

        Bitmap bitmapResult = overlayCenterBitmap(bitmapQrCode, roundBitmap);

        return bitmapResult;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        try {

            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            // A 360 px corner radius; on images under 720 px per side the corners meet and the
            // outline becomes a circle or oval.
            final float roundPx = 360;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps bitmap pixels only where the black rounded mask was drawn, so
            // everything outside the rounded shape stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);

            return output;
        } catch (Exception e) {
            // Any failure returns the input unchanged instead of a rounded copy.
            return bitmap;
        }
    }
}
