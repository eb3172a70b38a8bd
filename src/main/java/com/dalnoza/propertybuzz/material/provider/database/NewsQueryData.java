/*
 * The repository is built once and kept for the whole process, and each public method forwards one
 * call to it. Storing inserts a single row, clearing reads every row and deletes them as one
 * batch, and retrieval returns every row. SQL errors are printed and turned into 0 or null results
 * instead of being thrown.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the news category and language tables. Every public method first calls init,
 * which builds the shared DatabaseHelper and repository from the given context on first use.
 */
public class NewsQueryData {

    /**
     * Created lazily by init and never replaced, so it keeps the DAOs obtained on first use.
     */
    private static RepoNewsQueryData repoNewsQueryData;

    /**
     * Synchronized so that concurrent first calls build only one helper and repository; the
     * application context is used so the static field does not hold the caller's short-lived
     * context.
     */
    private static synchronized void init(Context context) {
        if (repoNewsQueryData == null) {
            DatabaseHelper databaseHelper = new DatabaseHelper(context.getApplicationContext());
            repoNewsQueryData = new RepoNewsQueryData(databaseHelper);
        }
    }

    private static class RepoNewsQueryData {
        private Dao<NewsCategory, Integer> newsCategoryDao;
        private Dao<NewsLanguage, Integer> newsLanguageDao;

        /**
         * If getting a DAO throws, the stack trace is printed and that DAO field stays null.
         */
        RepoNewsQueryData(DatabaseHelper databaseHelper) {
            try {
                newsCategoryDao = databaseHelper.getNewsCategoryDao();
                newsLanguageDao = databaseHelper.getNewsLanguageDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns OrmLite's created-row count, 1 for one inserted row, or 0 on SQLException.
         */
        int insertCategory(NewsCategory category) {
            int val = 0;
            try {
                val = newsCategoryDao.create(category);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * Deletes exactly the rows that getAllCategories returns, in one call; with five stored
         * categories it returns 5.
         */
        int clearCategory() {
            int val = 0;
            try {
                List<NewsCategory> list = getAllCategories();
                val = newsCategoryDao.delete(list);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * Returns null on SQLException, which is not the same as the empty list an empty table
         * gives.
         */
        List<NewsCategory> getAllCategories() {
            List<NewsCategory> categoryList = null;
            try {
                categoryList = newsCategoryDao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return categoryList;
        }

        int insertLanguage(NewsLanguage newsLanguage) {
            int val = 0;
            try {
                val = newsLanguageDao.create(newsLanguage);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        int clearLanguage() {
            int val = 0;
            try {
                List<NewsLanguage> list = getAllLanguages();
                val = newsLanguageDao.delete(list);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return val;
        }

        /**
         * The query builder adds no conditions or ordering, so this reads every language row in
         * database order.
         */
        List<NewsLanguage> getAllLanguages() {
            List<NewsLanguage> languageList = null;
            QueryBuilder<NewsLanguage, Integer> qb = newsLanguageDao.queryBuilder();
            PreparedQuery<NewsLanguage> preparedQuery = null;
            try {
                preparedQuery = qb.prepare();
                languageList = newsLanguageDao.query(preparedQuery);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return languageList;
        }
    }

    /**
     * The inserted-row count is discarded.
     */
    public static void storeNewsCategory(Context context, NewsCategory category) {
        init(context);
        repoNewsQueryData.insertCategory(category);
    }

    /**
     * May return null if the query failed.
     */
    public static List<NewsCategory> retrieveNewsCategories(Context context) {
        init(context);
        return repoNewsQueryData.getAllCategories();
    }

    /**
     * Removes every stored category; the deleted count is discarded.
     */
    public static void clearNewsCategories(Context context) {
        init(context);
        repoNewsQueryData.clearCategory();
    }

    public static void storeNewsLanguage(Context context, NewsLanguage language) {
        init(context);
        repoNewsQueryData.insertLanguage(language);
    }

    public static List<NewsLanguage> retrieveNewsLanguages(Context context) {
        init(context);
        return repoNewsQueryData.getAllLanguages();
    }

    /**
     * Removes every stored language; the deleted count is discarded.
     */
    public static void clearNewsLanguages(Context context) {
        init(context);
        repoNewsQueryData.clearLanguage();
    }
}
