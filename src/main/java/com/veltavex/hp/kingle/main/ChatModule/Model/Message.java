package com.veltavex.hp.kingle.main.ChatModule.Model;

/**
 * One chat message as the database stores it under the keys "from", "message" and "time". The
 * database fills it through the no-argument constructor and the setters.
 */
public class Message {

    /**
     * Field names match the stored keys "from", "message" and "time".
     */
    private String from;

    private String message;

    /**
     * When the message was sent, in milliseconds since the epoch.
     */
    private long time;

    /**
     * The database creates the object through this constructor before calling the setters, so it
     * has to stay public and empty.
     */
    public Message() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    /**
     * A zero or negative time shows as empty text in GetTimeAgo.
     */
    public void setTime(long time) {
        this.time = time;
    }

}
