package app.sdk.core.internal.base.model;

import java.util.Date;

/*
 * Stand-in for the logging SDK's session model, written from its callers in app/cache (getId,
 * getDate, getFileSize, setFileSize) and com.bugfender.sdk.a.a.h.c_2; not the vendor's code. The
 * file size stays 0 until the uploader has taken the session.
 */
public class Session {

    private final String id;
    private final Date date;
    private volatile long fileSize;

    public Session(String id, Date date) {
        this.id = id;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
