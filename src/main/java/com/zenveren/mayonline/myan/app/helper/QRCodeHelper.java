/*
 * Builds QR code bitmaps with a logo drawn over the centre, either from the given data alone or
 * with a signature of an invoice number appended. Both entry points read their settings from a
 * chained QRCodeCreateParam and encode with ZXing's BarcodeEncoder. They paint dark modules black
 * on a transparent background, then pass the result to mergeBitmaps. Any exception, including from
 * unset parameters or an unknown charset, is logged and returned as null.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Map;

public class QRCodeHelper {
    private static final String TAG = "QRCodeHelper";

    /**
     * Signs invoiceNo through DigitalSignatureHelper with the param's charset, then appends the
     * literal "KKT" and the Base64 signature to the QR data, so the code carries all three in one
     * string.
     */
    public static Bitmap createQRCodeWithLogoAndDigitalSignature(QRCodeCreateParam qrCodeCreateParam, String invoiceNo) {
        try {
            // sign the data and append the signature to the QR content
            byte[] signature = DigitalSignatureHelper.getInstance().signData(invoiceNo, qrCodeCreateParam.getCharset());
            // NO_WRAP keeps the Base64 text free of line breaks, which would otherwise end up in
            // the QR content.
            String signatureBase64 = Base64.encodeToString(signature, Base64.NO_WRAP);
            String qrData = qrCodeCreateParam.getQrCodeData() + "KKT" + signatureBase64;
            // Round-trips the text through the charset, so any character it cannot encode is
            // replaced. A null or unsupported charset throws here, and the method returns null.
            String convertedQrData = new String(qrData.getBytes(qrCodeCreateParam.getCharset()), qrCodeCreateParam.getCharset());

            // generate QR code object
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The hint map, such as the error-correction level, goes straight to the encoder; the
            // matrix size is read back below instead of assuming the requested width and height.
            BitMatrix bitMatrix = barcodeEncoder.encode(convertedQrData, BarcodeFormat.QR_CODE, qrCodeCreateParam.getQrCodeWidth(), qrCodeCreateParam.getQrCodeHeight(), qrCodeCreateParam.getHintMap());
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            // Fills row by row: pixel (x, y) lands at y*width + x, e.g. x=5, y=2 in a 300-wide
            // matrix is index 605.
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Light modules are transparent, so whatever the bitmap is drawn on shows
                    // through as background.
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // merge the logo onto the QR code bitmap
            Bitmap mergedQRBitmap = mergeBitmaps(BitmapFactory.decodeResource(qrCodeCreateParam.getContext().getResources(), qrCodeCreateParam.getLogoResId()), qrBitmap, qrCodeCreateParam.getLogoWidth(), qrCodeCreateParam.getLogoHeight());
            return mergedQRBitmap;
        } catch (Exception e) {
            // oh no, something went wrong
            Log.e(TAG, "createQRCode: Fail!", e);
        }
        return null;
    }

    /**
     * Runs the same pipeline as the signed variant, but encodes getQrCodeData unchanged.
     */
    public static Bitmap createQRCodeWithLogo(QRCodeCreateParam qrCodeCreateParam) {
        try {
            String convertedQrData = new String(qrCodeCreateParam.getQrCodeData().getBytes(qrCodeCreateParam.getCharset()), qrCodeCreateParam.getCharset());

            // generate QR code object
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            BitMatrix bitMatrix = barcodeEncoder.encode(convertedQrData, BarcodeFormat.QR_CODE, qrCodeCreateParam.getQrCodeWidth(), qrCodeCreateParam.getQrCodeHeight(), qrCodeCreateParam.getHintMap());
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // merge the logo onto the QR code bitmap
            Bitmap mergedQRBitmap = mergeBitmaps(BitmapFactory.decodeResource(qrCodeCreateParam.getContext().getResources(), qrCodeCreateParam.getLogoResId()), qrBitmap, qrCodeCreateParam.getLogoWidth(), qrCodeCreateParam.getLogoHeight());
            return mergedQRBitmap;
        } catch (Exception e) {
            // oh no, something went wrong
            Log.e(TAG, "createQRCode: Fail!", e);
        }
        return null;
    }

    /**
     * Copies the QR bitmap into a new bitmap of the same size and config, then draws the logo,
     * scaled to logoWidth by logoHeight, at the centre. A 400 by 400 code with an 80 by 80 logo
     * puts the logo's corner at (160, 160); odd leftovers round down. A logo larger than the code
     * gets a negative offset and is clipped. The logo hides the centre modules, so scanning
     * depends on the error-correction level in the hint map covering that area.
     */
    private static Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap, int logoWidth, int logoHeight) {
        Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(combined);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmap, new Matrix(), null);
        Bitmap resizedOverlay = Bitmap.createScaledBitmap(overlay, logoWidth, logoHeight, true);
        int centreX = (canvasWidth - resizedOverlay.getWidth()) / 2;
        int centreY = (canvasHeight - resizedOverlay.getHeight()) / 2;
        canvas.drawBitmap(resizedOverlay, centreX, centreY, null);
        return combined;
    }

    /**
     * Chained builder: each setter stores one value and returns this, and every getter except
     * getContext is package-private. Unset ints stay 0 and unset objects stay null.
     */
    public static class QRCodeCreateParam {
        private String qrCodeData;
        private String charset;
        private Map<EncodeHintType, ErrorCorrectionLevel> hintMap;
        private int qrCodeHeight;
        private int qrCodeWidth;
        private int logoResId;
        private int logoWidth;
        private int logoHeight;
        /**
         * Used only to look up logoResId through its resources.
         */
        private Context context;

        public Context getContext() {
            return context;
        }

        public QRCodeCreateParam setContext(Context context) {
            this.context = context;
            return this;
        }

        String getQrCodeData() {
            return qrCodeData;
        }

        public QRCodeCreateParam setQrCodeData(String qrCodeData) {
            this.qrCodeData = qrCodeData;
            return this;
        }

        String getCharset() {
            return charset;
        }

        public QRCodeCreateParam setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        Map<EncodeHintType, ErrorCorrectionLevel> getHintMap() {
            return hintMap;
        }

        public QRCodeCreateParam setHintMap(Map<EncodeHintType, ErrorCorrectionLevel> hintMap) {
            this.hintMap = hintMap;
            return this;
        }

        int getQrCodeHeight() {
            return qrCodeHeight;
        }

        public QRCodeCreateParam setQrCodeHeight(int qrCodeHeight) {
            this.qrCodeHeight = qrCodeHeight;
            return this;
        }

        int getQrCodeWidth() {
            return qrCodeWidth;
        }

        public QRCodeCreateParam setQrCodeWidth(int qrCodeWidth) {
            this.qrCodeWidth = qrCodeWidth;
            return this;
        }

        int getLogoResId() {
            return logoResId;
        }

        public QRCodeCreateParam setLogoResId(int logoResId) {
            this.logoResId = logoResId;
            return this;
        }

        int getLogoWidth() {
            return logoWidth;
        }

        public QRCodeCreateParam setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        int getLogoHeight() {
            return logoHeight;
        }

        public QRCodeCreateParam setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }
    }
}
