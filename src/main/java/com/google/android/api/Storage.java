/*
 * Stores everything in one SQLite file, storage.db, opened through a SQLiteOpenHelper that is
 * rebuilt whenever getInstance sees a different application context. The keyed table maps a name
 * to one JSON value, plus the class of its items when the value is a collection. The entity table
 * maps a class name and a uuid to one JSON object, so entities of different classes never collide
 * even when their uuids are equal. Gson converts in both directions using field names, and every
 * operation goes through the writable database.
 */
package com.google.android.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * The app's local store, an SQLite database holding objects as Gson JSON. Values are kept either
 * under a key (put/get/clear) or as entities of a class, one row per uuid (putAll/getAll/getById/
 * update/deleteById/truncate). For a stored collection the class of its items is kept beside the
 * JSON, so the items come back with their type.
 */
public class Storage {
    private static Storage instance;

    private final Gson gson = new Gson();
    private Context appContext;
    private SQLiteOpenHelper helper;

    /**
     * One instance per process, bound to the application of the given context.
     */
    public static synchronized Storage getInstance(Context context) {
        // The first call always builds the helper, because appContext starts out null; the
        // database file itself is opened only on the first db() call.
        if (instance == null) instance = new Storage();
        Context appContext = context.getApplicationContext();
        if (instance.appContext != appContext) {
            instance.appContext = appContext;
            // onUpgrade does nothing, so this helper only ever creates the two tables at version
            // 1.
            instance.helper = new SQLiteOpenHelper(appContext, "storage.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE keyed (name TEXT PRIMARY KEY, element TEXT, json TEXT)");
                    db.execSQL("CREATE TABLE entity (class_name TEXT NOT NULL, uuid TEXT NOT NULL, json TEXT, PRIMARY KEY (class_name, uuid))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return instance;
    }

    private SQLiteDatabase db() {
        // getWritableDatabase opens the database on its first call and returns the same open
        // database after that.
        return helper.getWritableDatabase();
    }

    /**
     * Returns the value stored under the key, or null.
     */
    public <T> T get(String key, Class<T> clazz) {
        Cursor cursor = db().query("keyed", new String[]{"element", "json"}, "name = ?", new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) return null;
            // A row stored from a list of a.b.Item has element set to a.b.Item, so clazz ArrayList
            // becomes the type ArrayList<a.b.Item> and Gson builds Item objects rather than maps;
            // a class that cannot be loaded makes classFor throw IllegalStateException.
            Type type = cursor.isNull(0) ? clazz : TypeToken.getParameterized(clazz, classFor(cursor.getString(0))).getType();
            return gson.fromJson(cursor.getString(1), type);
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the value under the key, replacing what was there.
     */
    public void put(String key, Object value) {
        // Only the first non-null item names the element class; an empty or all-null collection
        // stores null, and get then reads it with clazz alone, so its items come back as Gson's
        // default types.
        String element = null;
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (item != null) {
                    element = item.getClass().getName();
                    break;
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("element", element);
        values.put("json", gson.toJson(value));
        // name is the primary key, so replaceOrThrow swaps out an existing row instead of failing;
        // it throws SQLException on other errors.
        db().replaceOrThrow("keyed", null, values);
    }

    public void clear(String key) {
        db().delete("keyed", "name = ?", new String[]{key});
    }

    /**
     * Returns every stored entity of the class in the order they were first stored.
     */
    public <T> ArrayList<T> getAll(Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        // The rows are ordered by rowid, and update rewrites a row without changing its rowid, so
        // a replaced entity keeps its place and a new one goes to the end.
        Cursor cursor = db().query("entity", new String[]{"json"}, "class_name = ?", new String[]{clazz.getName()}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) list.add(gson.fromJson(cursor.getString(0), clazz));
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores each entity by its class and uuid, replacing a stored one with the same uuid.
     */
    public void putAll(List<?> entities) {
        SQLiteDatabase db = db();
        // The whole list is one transaction, and update's own db() calls reach the same database,
        // so either every entity is stored or, if one throws, none is.
        db.beginTransaction();
        try {
            for (Object entity : entities) update(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public <T> T getById(Class<T> clazz, String uuid) {
        Cursor cursor = db().query("entity", new String[]{"json"}, "class_name = ? AND uuid = ?", new String[]{clazz.getName(), uuid}, null, null, null);
        try {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), clazz) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the entity by its class and uuid: it replaces the stored one in its place, or is
     * added. An object without a uuid is stored under a new one.
     */
    public void update(Object entity) {
        JsonElement json = gson.toJsonTree(entity);
        JsonElement uuid = json.isJsonObject() ? json.getAsJsonObject().get("uuid") : null;
        // The uuid comes from the serialized object's uuid field; without one, a random uuid is
        // used, which matches no row, so every such call adds a row and the new uuid is never put
        // back into the object.
        String[] args = {entity.getClass().getName(), uuid != null && !uuid.isJsonNull() ? uuid.getAsString() : UUID.randomUUID().toString()};
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(json));
        // Update runs first and insert only when no row matched, so an existing row keeps its
        // rowid.
        if (db().update("entity", values, "class_name = ? AND uuid = ?", args) == 0) {
            values.put("class_name", args[0]);
            values.put("uuid", args[1]);
            db().insertOrThrow("entity", null, values);
        }
    }

    /**
     * The parameters take uuid before className, the reverse of the order the query binds them in.
     */
    public void deleteById(String uuid, String className) {
        db().delete("entity", "class_name = ? AND uuid = ?", new String[]{className, uuid});
    }

    /**
     * Removes every stored entity of the named class.
     */
    public void truncate(String className) {
        db().delete("entity", "class_name = ?", new String[]{className});
    }

    /**
     * Wraps the checked exception, so a stored element class that no longer exists makes get
     * throw.
     */
    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
