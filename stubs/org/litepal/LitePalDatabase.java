// Stand-in for LitePal's storage (org.litepal, not served here): one SQLite file, one table per
// model class (named after the class), one column per stored field; tables and new columns are
// made on first use. Values always go in as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LitePalDatabase {
    public static final String ID = "id";
    private static final String NAME = "litepal.db";
    private static final Pattern WORD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, Table> tables = new HashMap<>();

    private LitePalDatabase() {
    }

    static synchronized void init(Context context) {
        if (helper != null) return;
        // The file name and version are fixed in this stub, and onCreate and onUpgrade do nothing.
        // LitePal itself takes the database name and version from assets/litepal.xml and changes
        // its tables when that version is raised.
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        tables.clear();
    }

    public static synchronized SQLiteDatabase get() {
        if (helper == null) throw new IllegalStateException("call LitePal.initialize(context) first");
        return helper.getWritableDatabase();
    }

    /**
     * In this stub, any model class gets a table the first time it is used. LitePal maps only the
     * classes listed in litepal.xml.
     */
    public static synchronized Table table(Class<?> modelClass) {
        Table table = tables.get(modelClass);
        if (table == null) {
            table = new Table(modelClass);
            table.create(get());
            tables.put(modelClass, table);
        }
        return table;
    }

    public static final class Table {
        public final String quotedName;
        private final List<Field> fields = new ArrayList<>();
        private final Set<String> columns = new HashSet<>();

        Table(Class<?> modelClass) {
            quotedName = quote(modelClass.getSimpleName().toLowerCase(Locale.ROOT));
            columns.add(ID);
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    Column column = f.getAnnotation(Column.class);
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || (column != null && column.ignore()) || sqlType(f.getType()) == null
                            || ID.equalsIgnoreCase(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    columns.add(f.getName().toLowerCase(Locale.ROOT));
                }
            }
        }

        void create(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            // A model that gained fields since its table was made gets the new columns.
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + quotedName + ")", null)) {
                while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
            // This stub adds new columns with no version change. LitePal changes the schema only
            // when the version in litepal.xml goes up.
            for (Field f : fields) {
                if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + quotedName + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }

        /**
         * Quotes the column names in a where or order clause (columns may be SQL words such as
         * "to"); text inside '…' is left alone.
         */
        public String quoteColumns(String clause) {
            if (clause == null) return null;
            StringBuilder out = new StringBuilder();
            String[] parts = clause.split("'", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) out.append('\'');
                if (i % 2 == 1) {
                    out.append(parts[i]);
                    continue;
                }
                Matcher m = WORD.matcher(parts[i]);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    String word = m.group();
                    m.appendReplacement(sb, Matcher.quoteReplacement(
                            columns.contains(word.toLowerCase(Locale.ROOT)) ? quote(word) : word));
                }
                m.appendTail(sb);
                out.append(sb);
            }
            return out.toString();
        }

        public ContentValues write(Object model) {
            ContentValues values = new ContentValues();
            try {
                for (Field f : fields) {
                    Object v = f.get(model);
                    String key = quote(f.getName());   // ContentValues keys go into the SQL as written
                    if (v == null) values.putNull(key);
                    else if (v instanceof String) values.put(key, (String) v);
                    else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                    else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
                    else values.put(key, ((Number) v).longValue());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }

        public void read(Cursor cursor, Object model) {
            try {
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, cursor.getString(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                    else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
                    else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /**
     * Only String, boolean, int, long, short, float and double, boxed or not, get a column in this
     * stub. LitePal also stores java.util.Date fields, which are left out here.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class || t == short.class || t == Short.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }
}
