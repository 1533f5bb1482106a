/*
 * A plain holder for one chat message: its id, sender, recipient, type, text, contact, timestamp,
 * delivery status and account id. Every value is stored as given, with no checks. The id, the
 * sender, the recipient and the timestamp are all strings, so comparing or sorting them works on
 * text, not on numbers or dates.
 */
package com.zenveren.mayonline.myan.app.models;

public class ChatMessageModel {
    private String ChatMessageId;
    private String ChatMessageFrom;
    private String ChatMessageTo;
    private String ChatMessageType;
    private String ChatMessageText;
    private String Contact;
    private String ChatMessageDateTime;
    /**
     * The delivery status is an int code. Its meaning is not defined in this class. If it is never
     * set, it stays 0.
     */
    private int ChatMessageDeliveryStatus;

    /**
     * The account id is an int and is separate from the string sender and recipient fields.
     * Nothing in this class keeps it consistent with them.
     */
    private int AccountId;

    public String getChatMessageId() {
        return ChatMessageId;
    }

    public void setChatMessageId(String chatMessageId) {
        ChatMessageId = chatMessageId;
    }

    public String getChatMessageFrom() {
        return ChatMessageFrom;
    }

    public void setChatMessageFrom(String chatMessageFrom) {
        ChatMessageFrom = chatMessageFrom;
    }

    public String getChatMessageTo() {
        return ChatMessageTo;
    }

    public void setChatMessageTo(String chatMessageTo) {
        ChatMessageTo = chatMessageTo;
    }

    public String getChatMessageType() {
        return ChatMessageType;
    }

    public void setChatMessageType(String chatMessageType) {
        ChatMessageType = chatMessageType;
    }

    public String getChatMessageText() {
        return ChatMessageText;
    }

    public void setChatMessageText(String chatMessageText) {
        ChatMessageText = chatMessageText;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getChatMessageDateTime() {
        return ChatMessageDateTime;
    }

    public void setChatMessageDateTime(String chatMessageDateTime) {
        ChatMessageDateTime = chatMessageDateTime;
    }

    public int getChatMessageDeliveryStatus() {
        return ChatMessageDeliveryStatus;
    }

    public void setChatMessageDeliveryStatus(int chatMessageDeliveryStatus) {
        ChatMessageDeliveryStatus = chatMessageDeliveryStatus;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }
}
