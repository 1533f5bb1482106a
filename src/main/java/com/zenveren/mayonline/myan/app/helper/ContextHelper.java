/*
 * Holds a Context given to its package-private constructor and returns it unchanged from
 * getContext.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;

public class ContextHelper{

    private Context context;

    ContextHelper(Context context){
        this.context = context;
    }

    public Context getContext(){
        return this.context;
    }

}
