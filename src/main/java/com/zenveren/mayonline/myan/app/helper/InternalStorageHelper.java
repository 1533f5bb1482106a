/*
 * Saves objects as JSON text files in the app's private files directory and reads them back with
 * Gson, through one shared instance. The first context passed to getInstance is kept in a
 * ContextHelper and used for every later call, and every file name is resolved under that
 * directory.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class InternalStorageHelper {

    private ContextHelper contextHelper;

    private InternalStorageHelper() {
    }

    /**
     * Each call runs init, but only the first one stores a context; contexts passed later are
     * ignored.
     */
    public static InternalStorageHelper getInstance(Context context) {
        SingletonHelper.internalStorageHelper.init(context);
        return SingletonHelper.internalStorageHelper;
    }

    private void init(Context context) {
        if (this.contextHelper == null) {
            this.contextHelper = new ContextHelper(context);
        }
    }

    /**
     * Overwrites any existing file of that name; the writer is closed in finally even if writing
     * throws, and the IOException still reaches the caller.
     */
    public void objectToFile(String filename, Object object) throws IOException {
        String folderName = contextHelper.getContext().getFilesDir().getAbsolutePath();
        String path = folderName + File.separator + filename;
        File file = new File(path);

        Gson gson = new Gson();
        String jsonString = gson.toJson(object);

        // FileWriter encodes with the platform default charset, and the InputStreamReader below
        // decodes with the same default, so the two stay matched.
        FileWriter fileWriter = new FileWriter(file);
        try {
            fileWriter.write(jsonString);
            fileWriter.flush();
        } finally {
            fileWriter.close();
        }
    }

    /**
     * Returns null when the path is missing or names a directory; an empty file yields an empty
     * string, which Gson turns into null as well.
     */
    public <T> T objectFromFile(String filePath, TypeToken<T> typeToken) throws IOException {
        String folderName = contextHelper.getContext().getFilesDir().getAbsolutePath();
        String path = folderName + File.separator + filePath;
        File file = new File(path);

        if (file.exists() && file.isFile()) {
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file)));

            StringBuilder sb = new StringBuilder();
            try {
                int read;
                char[] buffer = new char[1024];
                // read returns -1 at end of stream; with a 1024-char buffer, a 2500-char file
                // takes three reads of 1024, 1024 and 452.
                while ((read = br.read(buffer)) > 0) {
                    sb.append(buffer, 0, read);
                }
            } finally {
                br.close();
            }
            String jsonString = sb.toString();
            Gson gson = new Gson();
            return gson.fromJson(jsonString, typeToken.getType());
        }

        return null;
    }

    public boolean deleteFile(String filePath) {
        String folderName = contextHelper.getContext().getFilesDir().getAbsolutePath();
        String path = folderName + File.separator + filePath;
        File file = new File(path);

        // False when the file is missing, is a directory, or the delete fails; the short-circuit
        // stops before delete in the first two cases.
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * Holds the single instance, which the JVM creates once, when getInstance first touches this
     * holder class.
     */
    private static class SingletonHelper {
        private static final InternalStorageHelper internalStorageHelper = new InternalStorageHelper();
    }
}
