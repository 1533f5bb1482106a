/*
 * Callbacks for a chat image upload: success with path, name, position and chat, progress
 * percentage, or failure.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.models.ChatModel;

public interface CameraHelperCallback {
    public void fileUploadSuccess(String filePath, String uniqueFileName, int imagePosition, ChatModel chat);

    public void fileUploadProgress(double percentageCompleted );

    public void fileUploadFail(int imagePosition);
}
