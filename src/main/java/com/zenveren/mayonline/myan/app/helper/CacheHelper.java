/*
 * Saves objects as JSON files in the app's cache directory and reads them back with Gson. A
 * TypeToken is used so that generic types such as lists are restored correctly. One lazily created
 * instance is shared by all callers. Files are addressed by bare name under the cache directory,
 * and the system may clear that directory, so a read can return null even after a write.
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

public class CacheHelper {
    private ContextHelper contextHelper;

    /**
     * Holder class: the class loader creates the single instance once, when getInstance first
     * touches this class.
     */
    private static class SingletonHelper {
        private static final CacheHelper cacheHelper = new CacheHelper();
    }

    private void init(Context context) {
        // Only the first context is kept; contexts passed to later getInstance calls are ignored.
        if (null == contextHelper) {
            contextHelper = new ContextHelper(context);
        }
    }

    private CacheHelper() {
    }

    public static CacheHelper getInstance(Context context) {
        SingletonHelper.cacheHelper.init(context);
        return SingletonHelper.cacheHelper;
    }

    public void objectToFile(String fileName, Object object) throws IOException {
        String absPath = contextHelper.getContext().getCacheDir().getAbsolutePath() + File.separator + fileName;

        File file = new File(absPath);

        // The whole object is serialized before the file is opened, so a serialization failure
        // leaves any existing file untouched.
        String objJsonStr = new Gson().toJson(object);

        // FileWriter truncates and overwrites any earlier file of the same name, using the
        // platform default charset.
        FileWriter fileWriter = new FileWriter(file);
        try {
            fileWriter.write(objJsonStr);
            fileWriter.flush();
        } finally {
            fileWriter.close();
        }
    }

    public <T> T objectFromFile(String fileName, TypeToken<T> token) throws IOException {
        String absPath = contextHelper.getContext().getCacheDir().getAbsolutePath() + File.separator + fileName;

        File file = new File(absPath);
        if (file.exists() && file.isFile()) {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuilder jsonStringBuilder = new StringBuilder();

            char[] buffer = new char[1024];
            int len = 0;
            try {
                // read returns -1 at the end of the stream, which ends the loop; each pass copies
                // up to 1024 chars.
                while ((len = br.read(buffer)) > 0) {
                    jsonStringBuilder.append(buffer, 0, len);
                }
            } finally {
                br.close();
            }
            String jsonStr = jsonStringBuilder.toString();
            // An empty file gives an empty string, for which Gson returns null.
            return new Gson().fromJson(jsonStr, token.getType());
        } else {
            return null;
        }
    }

    /**
     * Returns false when the file is absent or is a directory, as well as when the delete itself
     * fails.
     */
    public boolean deleteFile(String fileName) {
        String absPath = contextHelper.getContext().getCacheDir().getAbsolutePath() + File.separator + fileName;
        File file = new File(absPath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }
}
