package com.zenveren.mayonline.myan.app.models;

/**
 * The chat message an upload belongs to, handed back by CameraHelperCallback.fileUploadSuccess.
 * Nothing reads a member of it.
 */
public class ChatModel {
}
