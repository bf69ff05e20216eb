/*
 * Row model for the event_message table, owned by a user through user_id and keyed by an
 * auto-increment event_id. Database builds it with different constructors for inserts, full-row
 * updates and key-only deletes, and reads rows back through its getters into EventMessageDBO
 * objects.
 */
package com.mm.dss.database;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * The model representing an event in database table "event_message".
 */
@Table("event_message")
public class Event
{
    public static final String COL_EVENT_ID = "event_id";

    public static final String COL_CONTENT = "content";

    public static final String COL_HANDLE_STATUS = "handle_type";

    public static final String COL_USER_ID = "user_id";

    public static final String COL_IS_READ = "is_read";

    /**
     * Constructors that take no id leave it 0, so the table assigns one on insert.
     */
    @Column(COL_EVENT_ID)
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private long id;

    @Column(COL_CONTENT)
    @NotNull
    private String message;

    @Column(COL_HANDLE_STATUS)
    @NotNull
    private int handleType;

    @Column(COL_USER_ID)
    @NotNull
    private long userId;

    /**
     * Constructors without an isRead argument leave it false.
     */
    @Column(COL_IS_READ)
    @NotNull
    private boolean isRead;

    public Event()
    {
    }

    /**
     * Key only, as Database uses for deleting events.
     */
    public Event(long id)
    {
        this.id = id;
    }

    /**
     * Leaves isRead false.
     */
    public Event(long id, String message, int handleType, long userId)
    {
        this.id = id;
        this.message = message;
        this.handleType = handleType;
        this.userId = userId;
    }

    public Event(String message, int handleType, long userId)
    {
        this.message = message;
        this.handleType = handleType;
        this.userId = userId;
    }

    public Event(String message, int handleType, boolean isRead, long userId)
    {
        this.message = message;
        this.handleType = handleType;
        this.userId = userId;
        this.isRead = isRead;
    }

    public Event(long id, String message, int handleType, boolean isRead,
            long userId)
    {
        this.id = id;
        this.message = message;
        this.handleType = handleType;
        this.userId = userId;
        this.isRead = isRead;
    }

    /**
     * Leaves handleType at 0.
     */
    public Event(long id, String message, boolean isRead, long userId)
    {
        this.id = id;
        this.message = message;
        this.userId = userId;
        this.isRead = isRead;
    }

    public String getMessage()
    {
        return message;
    }

    public int handleType()
    {
        return handleType;
    }

    public long getEventId()
    {
        return id;
    }

    public boolean isRead()
    {
        return isRead;
    }
}
