/*
 * Wraps one LiteOrm database file and scopes every event and device row to a user id found or
 * created from a user name and IP. init must run first; until it succeeds userId stays INVALID and
 * the queries match user_id -1. Inserts learn the new row's key by re-reading the highest key for
 * the user, while updates and deletes build a new Event or Device from the caller's DBO and signal
 * failure by throwing DatabaseException. Reads convert rows back into EventMessageDBO and
 * DeviceDBO lists, highest key first.
 */
package com.mm.dss.database;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.impl.SQLiteHelper;
import com.mm.dss.application.DssApplication;

import java.util.ArrayList;
import java.util.List;

public class Database implements SQLiteHelper.OnUpdateListener
{
    private static final String DB_NAME = "tr.db";

    private static Database instance;

    private long userId;

    private DataBase liteOrmDatabase;

    /**
     * Marks a user id not yet resolved; also compared against LiteOrm insert results to detect a
     * failed insert.
     */
    private static final long INVALID = -1;

    /**
     * Schema version 1 with this object as the upgrade listener; onUpdate does nothing, so a
     * higher version would change no tables.
     */
    private Database()
    {
        userId = INVALID;

        DataBaseConfig configuration = new DataBaseConfig(DssApplication.get()
                .getApplicationContext(), DB_NAME, 1, this);
        liteOrmDatabase = LiteOrm.newInstance(configuration);
    }

    public static Database getInstance()
    {
        if (instance == null)
        {
            instance = new Database();
        }
        return instance;
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * Looks the user up and inserts the user if absent. A DatabaseException is only printed,
     * leaving userId at its earlier value, INVALID on first use.
     */
    public void init(String ip, String userName)
    {
        try
        {
            userId = queryUserId(userName, ip);
            if (userId == INVALID)
            {
                userId = createUser(userName, ip);
            }
        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
    }

    public long queryUserId(String userName, String ip) throws DatabaseException
    {
        long res = INVALID;
        // Distinct user_id values for this name and IP: no row gives INVALID, one row gives its
        // id, and more than one distinct id throws.
        QueryBuilder qb = new QueryBuilder(User.class).columns(
                new String[] { "user_id" }).distinct(true).where(
                "user_name = ? AND ip = ?", new String[] { userName, ip });
        ArrayList<User> users = liteOrmDatabase.query(qb);
        if (!users.isEmpty())
        {
            if (users.size() != 1)
            {
                throw new DatabaseException();
            }
            res = users.get(0).getUserId();
        }
        return res;
    }

    private long createUser(String userName, String ip) throws DatabaseException
    {
        User user = new User(userName, ip);
        // The new id is not taken from the insert result; it is read back by querying the same
        // name and IP.
        if (INVALID == liteOrmDatabase.insert(user))
        {
            throw new DatabaseException();
        }
        return queryUserId(userName, ip);
    }

    private long queryLastEventId() throws DatabaseException
    {
        // Highest event_id for this user, taken as the row just inserted; an empty result throws.
        QueryBuilder qb = new QueryBuilder(Event.class).columns(
                new String[] { Event.COL_EVENT_ID }).appendOrderDescBy(
                Event.COL_EVENT_ID).distinct(true).where("user_id = ?",
                new String[] { String.valueOf(userId) });
        List<Event> events = liteOrmDatabase.query(qb);
        if (events.isEmpty())
        {
            throw new DatabaseException();
        }
        return events.get(0).getEventId();
    }

    private long queryLastDeviceId() throws DatabaseException
    {
        // Same approach for devices: the highest _id for this user is taken as the row just
        // inserted, and an empty result throws.
        QueryBuilder qb = new QueryBuilder(Device.class).columns(
                new String[] { Device.COL_ID }).appendOrderDescBy(Device.COL_ID)
                .distinct(true).where("user_id = ?",
                        new String[] { String.valueOf(userId) });
        ArrayList<Device> devices = liteOrmDatabase.query(qb);
        if (devices.isEmpty())
        {
            throw new DatabaseException();
        }
        return devices.get(0).getId();
    }

    /**
     * Add a newly created event to database.
     * 
     * @param eventMessageDBO
     * @throws DatabaseException
     */
    public EventMessageDBO addEventMessage(EventMessageDBO eventMessageDBO)
            throws DatabaseException
    {
        // New events are always stored as not handled, whatever handle state the DBO carries; the
        // id is left to the table's auto increment.
        Event event = new Event(eventMessageDBO.getContent(),
                EventMessageDBO.HAS_NOT_HANDLED, eventMessageDBO.getRead(),
                userId);
        if (INVALID == liteOrmDatabase.insert(event))
        {
            throw new DatabaseException();
        }
        // Example: if this user's events had ids 3 and 7 and the insert created 8, the descending
        // query returns 8 and that becomes the DBO's id.
        long eventId = queryLastEventId();
        eventMessageDBO.setId(eventId);
        return eventMessageDBO;
    }

    public DeviceDBO addDevice(DeviceDBO deviceDBO) throws DatabaseException
    {
        Device device = new Device(deviceDBO.getDeviceId(),
                deviceDBO.getDeviceName(), userId);
        if (INVALID == liteOrmDatabase.insert(device))
        {
            throw new DatabaseException();
        }
        long id = queryLastDeviceId();
        deviceDBO.setId(id);
        return deviceDBO;
    }

    public void updateDevice(DeviceDBO deviceDBO, String deviceName)
            throws DatabaseException
    {
        // Built with the DBO's id so the update targets that row; the deviceId is kept and only
        // the name is replaced.
        Device device = new Device(deviceDBO.getId(), deviceDBO.getDeviceId(),
                deviceName, userId);
        if (-1 == liteOrmDatabase.update(device))
        {
            throw new DatabaseException();
        }

    }

    public void deleteEventMessage(EventMessageDBO eventMessageDBO)
            throws DatabaseException
    {
        Event event = new Event(eventMessageDBO.getId());
        // Only the primary key is set, which is all the delete needs.
        if (-1 == liteOrmDatabase.delete(event))
        {
            throw new DatabaseException();
        }
    }

    public void deleteEventMessage(List<EventMessageDBO> eventMessageDBOs)
            throws DatabaseException
    {
        // One key-only Event per message, removed in a single delete call; an empty list builds no
        // Event objects.
        List<Event> events = new ArrayList<Event>();
        for (EventMessageDBO eventMessageDBO : eventMessageDBOs)
        {
            events.add(new Event(eventMessageDBO.getId()));
        }
        if (-1 == liteOrmDatabase.delete(events))
        {
            throw new DatabaseException();
        }
    }

    public void updateEventMessage(EventMessageDBO eventMessageDBO,
            int handleType) throws DatabaseException
    {
        // Content and read flag come from the DBO, so the whole row is rewritten with only the
        // handle type replaced.
        Event event = new Event(eventMessageDBO.getId(),
                eventMessageDBO.getContent(), handleType,
                eventMessageDBO.getRead(), userId);
        if (-1 == liteOrmDatabase.update(event))
        {
            throw new DatabaseException();
        }
    }

    /**
     * 修改消息是否已阅读
     * 
     * @param eventMessageDBO
     * @param isRead
     * @throws DatabaseException
     */
    public void updateEventMessageIsRead(EventMessageDBO eventMessageDBO,
            boolean isRead) throws DatabaseException
    {
        // Rewrites the row with the DBO's content and handle type and only the read flag replaced.
        Event event = new Event(eventMessageDBO.getId(),
                eventMessageDBO.getContent(),
                eventMessageDBO.getHandleType(), isRead, userId);
        if (-1 == liteOrmDatabase.update(event))
        {
            throw new DatabaseException();
        }

    }

    /**
     * 修改消息是否已阅读，以及修改消息处理状态
     * 
     * @param eventMessageDBO
     * @param isRead
     * @param handleType
     * @throws DatabaseException
     */
    public void updateEventMessageIsReadFromHandle(
            EventMessageDBO eventMessageDBO, boolean isRead, int handleType)
            throws DatabaseException
    {
        Event event = new Event(eventMessageDBO.getId(),
                eventMessageDBO.getContent(), handleType, isRead, userId);
        if (-1 == liteOrmDatabase.update(event))
        {
            throw new DatabaseException();
        }
    }

    public void updateMessageHandle(long id, int handleType)
            throws DatabaseException
    {
        // Each getEventMessages call runs a new query and builds new EventMessageDBO objects;
        // every message whose id matches has its handle type written to the database.
        for (int i = 0; i < getEventMessages().size(); i++)
        {
            if (id == getEventMessages().get(i).getId())
            {
                updateEventMessage(getEventMessages().get(i), handleType);
                synchronized (getEventMessages().get(i))
                {
                    getEventMessages().get(i).setHandle(handleType);
                }
            }
        }
    }

    public List<EventMessageDBO> getEventMessages()
    {
        List<EventMessageDBO> eventMessageDBOs = new ArrayList<EventMessageDBO>();
        List<Event> events = queryEvents();
        for (Event event : events)
        {
            // Copies id, content, handle type and read flag of each row; the list keeps the
            // query's order, highest event_id first.
            eventMessageDBOs.add(new EventMessageDBO(event.getEventId(), event
                    .getMessage(), event.handleType(), event.isRead()));
        }
        return eventMessageDBOs;
    }

    private List<Event> queryEvents()
    {
        // Only this user's rows, ordered by event_id descending, so the newest event comes first.
        QueryBuilder qb = new QueryBuilder(Event.class).columns(
                new String[] { Event.COL_EVENT_ID, Event.COL_CONTENT,
                        Event.COL_HANDLE_STATUS, Event.COL_USER_ID,
                        Event.COL_IS_READ }).appendOrderDescBy(Event.COL_EVENT_ID)
                .distinct(true).where("user_id = ?",
                        new String[] { String.valueOf(userId) });
        List<Event> events = liteOrmDatabase.query(qb);
        return events;
    }

    public List<DeviceDBO> getDevices()
    {
        List<DeviceDBO> deviceDBOs = new ArrayList<DeviceDBO>();
        List<Device> devices = queryDevices();
        for (Device device : devices)
        {
            deviceDBOs.add(new DeviceDBO(device.getId(), device.getDeviceId(),
                    device.getDeviceName()));
        }
        return deviceDBOs;
    }

    private List<Device> queryDevices()
    {
        // This user's devices only, highest _id first.
        QueryBuilder qb = new QueryBuilder(Device.class).columns(
                new String[] { Device.COL_ID, Device.COL_DEVICE_ID,
                        Device.COL_DEVICE_NAME }).appendOrderDescBy(
                Device.COL_ID).distinct(true).where(
                Device.COL_USER_ID + " = ?",
                new String[] { String.valueOf(userId) });
        List<Device> devices = liteOrmDatabase.query(qb);
        return devices;
    }
}
