/*
 * Unlike the news facade, init builds a new RepoNotificationData on every call but keeps one
 * DatabaseHelper, and the helper caches its DAO, so every repository shares one DAO. Reads load
 * the whole table newest first by time. Single lookups, type filters, unseen counts, targeted
 * deletes and seen-marking all scan that list in memory and match by notificationId or type.
 * Writes go through OrmLite create, update and delete, and SQL errors are printed and swallowed.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalnoza.propertybuzz.material.provider.model.Notification;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static facade over the notification table. Each public method binds a shared DatabaseHelper and a
 * fresh repository before use, either through init directly or through retrieveNotifications.
 */
public class NotificationData {

    /**
     * Reassigned on each init call and read right after it by the calling method.
     */
    private static RepoNotificationData repoNotificationData;
    private static DatabaseHelper databaseHelper;

    /**
     * The helper is created only once; the repository is rebuilt on every call.
     */
    private static synchronized void init(Context context){
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context.getApplicationContext());
        }
        repoNotificationData = new RepoNotificationData(databaseHelper);
    }

    private static class RepoNotificationData {
        private Dao<Notification, String> notificationDao;

        /**
         * On SQLException the stack trace is printed and notificationDao stays null.
         */
        RepoNotificationData(DatabaseHelper databaseHelper) {
            try {
                notificationDao = databaseHelper.getNotificationDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns 1 when a row is created, or 0 on SQLException.
         */
        int insert(Notification notification) {
            int val = 0;
            try {
                val = notificationDao.create(notification);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * OrmLite matches the row by the entity's id field; returns 0 when nothing matched or on
         * SQLException.
         */
        int update(Notification notification) {
            int val = 0;
            try {
                val = notificationDao.update(notification);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * Removes the row with this entity's id; returns the deleted count, or 0 on error.
         */
        int delete(Notification notification) {
            int val = 0;
            try {
                val = notificationDao.delete(notification);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * Deletes every row that getAll returns, in one batch.
         */
        int clear() {
            int val = 0;
            try {
                List<Notification> list = getAll();
                val = notificationDao.delete(list);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * orderBy with false sorts descending, so the newest time comes first; "time" must match
         * the column name in Notification. Returns null if the query fails.
         */
        List<Notification> getAll() {
            List<Notification> notificationList = null;
            final QueryBuilder<Notification, String> qb = notificationDao.queryBuilder();
            qb.orderBy("time",false);
            PreparedQuery<Notification> preparedQuery = null;
            try {
                preparedQuery = qb.prepare();
                notificationList = notificationDao.query(preparedQuery);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return notificationList;
        }
    }

    public static void storeNotification(Context context, Notification notification){
        init(context);
        repoNotificationData.insert(notification);
    }

    public static List<Notification> retrieveNotifications(Context context){
        init(context);
        return repoNotificationData.getAll();
    }

    /**
     * Compares with notification.type.equals, so each stored type must be non-null; the result
     * keeps the newest-first order and is empty if reading failed.
     */
    public static List<Notification> retrieveNotifications(Context context, final String type){
        init(context);
        List<Notification> list = new ArrayList<>();

        List<Notification> notificationList = retrieveNotifications(context);
        if(notificationList != null){
            for(Notification notification : notificationList){
                if(notification.type.equals(type)){
                    list.add(notification);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first row with this id, or null when none matches or reading failed.
     */
    public static Notification retrieveNotification(Context context, final String id){
        init(context);
        List<Notification> notificationList = retrieveNotifications(context);
        if(notificationList != null){
            for(Notification notification : notificationList){
                if(notification.notificationId.equals(id)){
                    return notification;
                }
            }
        }
        return null;
    }

    public static void clearNotifications(Context context){
        init(context);
        repoNotificationData.clear();
    }

    /**
     * A null or empty typesToKeep deletes everything. Otherwise each row whose type is not listed
     * is deleted one by one: keeping ["news"] over rows news, alert, alert makes two deletes.
     */
    public static void clearNotifications(Context context, List<String> typesToKeep){
        init(context);
        if(typesToKeep != null && !typesToKeep.isEmpty()) {
            List<Notification> notifications = retrieveNotifications(context);
            if (notifications != null) {
                for (Notification notification : notifications) {
                    if (!typesToKeep.contains(notification.type)) {
                        repoNotificationData.delete(notification);
                    }
                }
            }
        } else {
            repoNotificationData.clear();
        }
    }

    public static void deleteNotification(final Context context, final Notification notification){
        init(context);
        repoNotificationData.delete(notification);
    }

    /**
     * The repository is bound by the init inside retrieveNotifications; the loop stops at the
     * first matching id, so only one row is deleted.
     */
    public static void deleteNotification(final Context context, final String id){
        List<Notification> notificationList = retrieveNotifications(context);
        if(notificationList != null){
            for(Notification notification : notificationList){
                if(notification.notificationId.equals(id)){
                    repoNotificationData.delete(notification);
                    break;
                }
            }
        }
    }

    public static void update(Context context, final Notification notification){
        init(context);
        repoNotificationData.update(notification);
    }

    /**
     * Sets seen on the caller's object before saving it, so the caller's copy matches the stored
     * row.
     */
    public static void setSeen(final Context context, final Notification notification){
        init(context);
        notification.seen = true;
        repoNotificationData.update(notification);
    }

    /**
     * Counts rows whose seen is false: three rows with one seen give 2; if reading fails the
     * result is 0.
     */
    public static int getTotalUnseen(final Context context){
        int count = 0;
        List<Notification> notificationList = retrieveNotifications(context);
        if(notificationList != null){
            for(Notification notification : notificationList){
                if(!notification.seen){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Marks and saves only the first row with this id, and relies on retrieveNotifications to bind
     * the repository.
     */
    public static void setSeen(final Context context, final String id){
        List<Notification> notificationList = retrieveNotifications(context);
        if(notificationList != null){
            for(Notification notification : notificationList){
                if(notification.notificationId.equals(id)){
                    notification.seen = true;
                    repoNotificationData.update(notification);
                    break;
                }
            }
        }
    }

}
