/*
 * Defines the app's SQLite database through OrmLite, with tables for notifications, news
 * categories and news languages. onCreate builds the three tables. onUpgrade drops all three and
 * rebuilds them, so any version change discards every stored row. The DAO getters create each DAO
 * lazily and keep it in a field until close clears the fields.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;
import com.dalnoza.propertybuzz.material.provider.model.Notification;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "mep.db";
	/**
	 * Raising this number makes existing installs run onUpgrade, which wipes all three tables.
	 */
	private static final int DATABASE_VERSION = 2;
	
	private Dao<Notification, String> mNotificationDao = null;
	private Dao<NewsCategory, Integer> mNewsCategoryDao = null;
	private Dao<NewsLanguage, Integer> mNewsLanguageDao = null;
	private Context context;
	
	/**
     * Constructor
     * @param context context for creating SQLiteOpenHelper
     */
	public DatabaseHelper(Context context){
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }
	 
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, Notification.class);
			TableUtils.createTable(connectionSource, NewsCategory.class);
			TableUtils.createTable(connectionSource, NewsLanguage.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // The override cannot throw SQLException, so the failure is rethrown unchecked and
            // opening the database fails rather than continuing without tables.
            throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // The true argument ignores drop errors, so a table that does not exist yet does not
            // stop the upgrade.
            TableUtils.dropTable(connectionSource, Notification.class, true);
			TableUtils.dropTable(connectionSource, NewsCategory.class, true);
			TableUtils.dropTable(connectionSource, NewsLanguage.class, true);
            // Recreates the dropped tables at the new schema.
            onCreate(database,connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
		
	}
	
	@Override
    public void close() {
        super.close();
        // Cleared after closing, so the next getter asks OrmLite for a DAO again.
        mNotificationDao = null;
		mNewsCategoryDao = null;
		mNewsLanguageDao = null;
	}

	/**
	 * The first call fetches the DAO from OrmLite; later calls return that same instance until
	 * close.
	 */
	public Dao<Notification, String> getNotificationDao() throws SQLException {
        if (mNotificationDao == null) {
			mNotificationDao = getDao(Notification.class);
		}
		return mNotificationDao;
	}

	public Dao<NewsCategory, Integer> getNewsCategoryDao() throws SQLException {
		if (mNewsCategoryDao == null) {
			mNewsCategoryDao = getDao(NewsCategory.class);
		}
		return mNewsCategoryDao;
	}

	public Dao<NewsLanguage, Integer> getNewsLanguageDao() throws SQLException {
		if (mNewsLanguageDao == null) {
			mNewsLanguageDao = getDao(NewsLanguage.class);
		}
		return mNewsLanguageDao;
	}
}
