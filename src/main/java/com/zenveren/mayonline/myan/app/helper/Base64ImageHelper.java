/*
 * Decodes a Base64 string into a Bitmap; invalid Base64 throws IllegalArgumentException, and bytes
 * that are not an image give null.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64ImageHelper {
    public static Bitmap getBitmapFromBase64(String base64Img){
        byte[] decodedString = Base64.decode(base64Img, Base64.DEFAULT);
       return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }
}
