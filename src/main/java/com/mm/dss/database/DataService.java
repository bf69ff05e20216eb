/*
 * Keeps in-memory lists of the current user's event messages and devices in front of Database, and
 * hands out a DataClient for reading and changing them. The singleton's constructor opens the
 * shared Database, takes the user from UserAccountManager and loads both lists, so login info must
 * be available before getInstance is first called. Reads copy or search the lists under their own
 * locks. Each write is queued on one background thread, goes to the database first, then updates
 * the list and reports its action code to the client's listener from that thread.
 */
package com.mm.dss.database;

import com.litesuits.android.log.Log;
import com.mm.dss.entity.LoginVo;
import com.mm.dss.login.manager.UserAccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Database operation service. Handle all operations about database.
 */
public class DataService
{
    /**
     * Created lazily by getInstance and dropped by clearInstance, so the next getInstance builds a
     * new service and reloads both lists from the database.
     */
    private static DataService instance;

    private Database database;

    /**
     * Cache of event messages, newest first both as loaded and as added; the list itself is the
     * lock for reads and most writes to it.
     */
    private List<EventMessageDBO> eventMessageDBOs;

    /**
     * Cache of the user's devices; the list itself serves as its lock.
     */
    private List<DeviceDBO> deviceDBOs;

    /**
     * Single worker thread, so queued database writes run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executorService;

    /**
     * The one client handed out by createDataClient; nulled again by clearInstance.
     */
    private DataClient dataClient;

    public static DataService getInstance()
    {
        if (instance == null)
        {
            instance = new DataService();
        }
        return instance;
    }

    /**
     * Empties both caches under their locks, then nulls the singleton and the client; a DataClient
     * already handed out still refers to this outer instance.
     */
    public void clearInstance()
    {
        if (instance != null)
        {
            if (eventMessageDBOs != null)
            {
                synchronized (eventMessageDBOs)
                {
                    eventMessageDBOs.clear();
                }
            }
            if (deviceDBOs != null)
            {
                synchronized (deviceDBOs)
                {
                    deviceDBOs.clear();
                }
            }
            instance = null;
        }
        if (dataClient != null)
        {
            dataClient = null;
        }
    }

    /**
     * Order matters here: the database must be obtained and both lists created before init calls
     * the database and fills them.
     */
    private DataService()
    {
        database = Database.getInstance();
        eventMessageDBOs = new ArrayList<EventMessageDBO>();
        deviceDBOs = new ArrayList<DeviceDBO>();
        executorService = Executors.newSingleThreadExecutor();
        init();
    }

    private void init()
    {
        // The database is scoped to the IP and user name from the login info, so the lists loaded
        // next hold only this account's rows.
        LoginVo vo = UserAccountManager.get().getUserInfo();
        database.init(vo.getIp(), vo.getUserName());
        loadEventMessages();
        loadDvices();
    }

    public void loadDvices()
    {
        // Appends to whatever is already cached, so calling this again without clearing the list
        // adds every device a second time.
        deviceDBOs.addAll(database.getDevices());
    }

    public void loadEventMessages()
    {
        eventMessageDBOs.addAll(database.getEventMessages());
    }

    public DataClient createDataClient()
    {
        if (this.dataClient == null)
            this.dataClient = new DataClient();
        return this.dataClient;

    }

    /**
     * Action codes passed to onDatabaseActionListener to tell which queued operation finished or
     * failed.
     */
    public static final int ADD_EVENT_MESSAGE_ACTION = 1;
    public static final int UPDATE_EVENT_MESSAGE_ACTION = 2;
    public static final int DELETE_ALL_EVENT_MESSAGES_ACTION = 3;
    public static final int ADD_DEVICE_ACTION = 4;
    public static final int UPDATE_DEVICE_ACTION = 5;

    /**
     * Both callbacks run on the executor thread, not the caller's; onActionDone receives the
     * changed object, or null after all messages are deleted.
     */
    public static interface onDatabaseActionListener
    {
        public void onActionDone(int actionType, Object result);

        public void onActionFailed(int actionType);

    }

    /**
     * Inner class, so each client works on the outer service's lists, database and executor; the
     * listener field is read when each queued task finishes, not when it is queued.
     */
    public class DataClient
    {
        private onDatabaseActionListener databaseActionListener;

        /**
         * Returns a copy of the list so callers can iterate while background tasks change the
         * cache; the elements are the cached objects themselves.
         */
        public List<EventMessageDBO> getEventMessages()
        {
            List<EventMessageDBO> list = new ArrayList<EventMessageDBO>();
            synchronized (eventMessageDBOs)
            {
                list.addAll(eventMessageDBOs);
            }
            return list;
        }

        /**
         * Linear search by id; returns the cached object itself, or null when no message has that
         * id.
         */
        public EventMessageDBO getEventMessage(long id)
        {
            EventMessageDBO res = null;
            synchronized (eventMessageDBOs)
            {
                for (EventMessageDBO dbo : eventMessageDBOs)
                {
                    if (dbo.getId() == id)
                    {
                        res = dbo;
                        break;
                    }
                }
            }
            return res;
        }

        public void addEventMessage(final EventMessageDBO eventMessageDBO)
        {
            executorService.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // The database call sets the new row's id on the object before it is
                        // cached, so later lookups by id can find it.
                        database.addEventMessage(eventMessageDBO);
                        synchronized (eventMessageDBOs)
                        {
                            // Index 0 keeps the cache newest first, matching the descending order
                            // in which queryEvents loads it.
                            eventMessageDBOs.add(0, eventMessageDBO);
                        } 
                        Log.e("aa",""+databaseActionListener+"==1");
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionDone(ADD_EVENT_MESSAGE_ACTION, eventMessageDBO); 
                        }
                    }
                    catch (DatabaseException e)
                    {
                        // On failure the cache is left unchanged and only onActionFailed is
                        // reported.
                        e.printStackTrace();
                        Log.e("aa",""+databaseActionListener+"==1");
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionFailed(ADD_EVENT_MESSAGE_ACTION);
                        }
                    }
                }
            });

        }

        public void updateEventMessage(final EventMessageDBO eventMessageDBO, final int handleStatus)
        {
            executorService.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // The cached object is changed only after the database update succeeds, so
                        // a failure leaves the old status in memory.
                        database.updateEventMessage(eventMessageDBO, handleStatus);
                        synchronized (eventMessageDBOs)
                        {
                            eventMessageDBO.setHandle(handleStatus);
                        }
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionDone(UPDATE_EVENT_MESSAGE_ACTION, eventMessageDBO);
                        }
                    }
                    catch (DatabaseException e)
                    {
                        e.printStackTrace();
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionFailed(UPDATE_EVENT_MESSAGE_ACTION);
                        }
                    }
                }
            });
        }

        public void deleteAllEventMessages()
        {
            executorService.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // The cached list is passed so each cached message's id is deleted from
                        // the table; the cache is emptied only if that succeeds.
                        database.deleteEventMessage(eventMessageDBOs);
                        eventMessageDBOs.clear();
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionDone(DELETE_ALL_EVENT_MESSAGES_ACTION, null);
                        }
                    }
                    catch (DatabaseException e)
                    {
                        e.printStackTrace();
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionFailed(DELETE_ALL_EVENT_MESSAGES_ACTION);
                        }
                    }
                }
            });
        }

        public List<DeviceDBO> getDevices()
        {
            List<DeviceDBO> list = new ArrayList<DeviceDBO>();
            synchronized (deviceDBOs)
            {
                list.addAll(deviceDBOs);
            }
            return list;
        }

        public void addDevice(final DeviceDBO deviceDBO)
        {
            executorService.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // Inserts the row and stores its new id on deviceDBO before the device is
                        // appended to the cache.
                        database.addDevice(deviceDBO);
                        synchronized (deviceDBOs)
                        {
                            deviceDBOs.add(deviceDBO);
                        }
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionDone(ADD_DEVICE_ACTION, deviceDBO);
                        }
                    }
                    catch (DatabaseException e)
                    {
                        e.printStackTrace();
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionFailed(ADD_DEVICE_ACTION);
                        }
                    }
                }
            });
        }

        public void updateDevice(final DeviceDBO deviceDBO, final String deviceName)
        {
            executorService.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // The row is matched by deviceDBO's id; the in-memory name is set only
                        // after that update succeeds, and it changes the cached device when the
                        // caller got it from getDvice or getDevices.
                        database.updateDevice(deviceDBO, deviceName);
                        deviceDBO.setDeviceName(deviceName);
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionDone(UPDATE_DEVICE_ACTION, deviceDBO);
                        }
                    }
                    catch (DatabaseException e)
                    {
                        e.printStackTrace();
                        if (databaseActionListener != null)
                        {
                            databaseActionListener.onActionFailed(UPDATE_DEVICE_ACTION);
                        }
                    }
                }
            });
        }

        /**
         * Scans every device without stopping, so if two devices share a deviceId the later one in
         * the list is returned; null when none match.
         */
        public DeviceDBO getDvice(String deviceId)
        {
            DeviceDBO res = null;
            synchronized (deviceDBOs)
            {
                for (DeviceDBO d : deviceDBOs)
                {
                    if (d.getDeviceId().equals(deviceId))
                    {
                        res = d;
                    }
                }
            }
            return res;
        }

        /**
         * Replaces any earlier listener; setting null silences callbacks from tasks still queued.
         */
        public void setDatabaseActionListener(onDatabaseActionListener listener)
        {
            this.databaseActionListener = listener;
        }
    }
}
