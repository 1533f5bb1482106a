/*
 * Streams a top-level JSON array from an input stream, decoding one element at a time into the
 * given class with Gson and handing each non-null result to the subclass's onEachRead, so the
 * whole array is never held in memory. The stream is consumed by reading, so read works once per
 * instance.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class JsonStreamReader<D> {

    private static final String TAG = "JsonStreamReader";

    private InputStream jsonFileInputStream;
    private Class<D> clazz;
    private Gson gson;

    protected JsonStreamReader(InputStream jsonFileInputStream, Class<D> clazz) {
        this.jsonFileInputStream = jsonFileInputStream;
        this.clazz = clazz;
        gson = new GsonBuilder().create();
    }

    public void read() {
        Log.d(TAG, "read() called");
        try (JsonReader jsonReader = new JsonReader(new InputStreamReader(jsonFileInputStream))) {
            Log.d(TAG, "read: Starting Array");
            jsonReader.beginArray();
            // Any parse error or exception from onEachRead ends the loop and is only logged;
            // elements already delivered stay delivered, and the caller gets no error.
            while (jsonReader.hasNext()) {
                // A JSON null element decodes to null and is skipped.
                D d = gson.fromJson(jsonReader, clazz);
                if (d != null) {
                    onEachRead(d);
                }
            }
            jsonReader.endArray();
            Log.d(TAG, "read: Ending Array");
            jsonReader.close();
        } catch (Exception e) {
            Log.e(TAG, "read: Fail!", e);
        }
    }

    public abstract void onEachRead(D d);
}
