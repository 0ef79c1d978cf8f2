package com.talrera.live.db.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrera.live.db.annotation.Id;
import com.talrera.live.db.annotation.Property;
import com.talrera.live.db.annotation.Table;
import com.talrera.live.db.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按实体字段存取的表：每个库一个文件（名字由构造参数给出），表在第一次用到时按字段建立。
 * 字段名（或 Property/Id 的 column）为列名，Id 字段（没有时名为 id 的字段）为主键，Transient 与 transient 字段不存。
 */
public class BaseMessageDao<T> {

    /** 每个库文件只打开一次，同库的 DAO 共用 */
    private static final java.util.Map<String, SqlOperator> operators = new java.util.HashMap<String, SqlOperator>();

    protected final SqlOperator operator;

    public BaseMessageDao(Context context, String dbName) {
        synchronized (operators) {
            String file = context.getDatabasePath(dbName + ".db").getAbsolutePath();
            SqlOperator op = operators.get(file);
            if (op == null || !op.db.isOpen()) {
                op = new SqlOperator(context.openOrCreateDatabase(dbName + ".db", Context.MODE_PRIVATE, null));
                operators.put(file, op);
            }
            operator = op;
        }
    }

    public T findById(Object indexId, Class<T> type) {
        return find(indexId, type, SqlOperator.tableName(type));
    }

    public T findById(Object indexId, Class<T> type, String tableName) {
        return find(indexId, type, tableName);
    }

    private T find(Object indexId, Class<T> type, String tableName) {
        Field id = SqlOperator.idField(type);
        List<T> list = operator.findAllBySql(type, tableName, "SELECT * FROM " + tableName + " WHERE "
                + SqlOperator.column(id) + " = ? LIMIT 1", new String[]{String.valueOf(indexId)});
        return list.isEmpty() ? null : list.get(0);
    }

    public void insert(T entity) {
        write(entity, SqlOperator.tableName(entity.getClass()));
    }

    public void insert(T entity, String tableName) {
        write(entity, tableName);
    }

    private void write(T entity, String tableName) {
        operator.ensureTable(entity.getClass(), tableName);
        operator.db.insertWithOnConflict(tableName, null, operator.values(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(T entity) {
        change(entity, SqlOperator.tableName(entity.getClass()));
    }

    public void update(T entity, String tableName) {
        change(entity, tableName);
    }

    private void change(T entity, String tableName) {
        operator.ensureTable(entity.getClass(), tableName);
        Field id = SqlOperator.idField(entity.getClass());
        operator.db.update(tableName, operator.values(entity), SqlOperator.column(id) + " = ?",
                new String[]{String.valueOf(SqlOperator.get(id, entity))});
    }

    /**
     * 表与实体之间的读写
     */
    public static class SqlOperator {
        final SQLiteDatabase db;
        private final Set<String> tables = Collections.synchronizedSet(new HashSet<String>());

        SqlOperator(SQLiteDatabase db) {
            this.db = db;
        }

        static String tableName(Class<?> type) {
            Table t = type.getAnnotation(Table.class);
            return t != null ? t.name() : type.getName().replace('.', '_');
        }

        static List<Field> fields(Class<?> type) {
            List<Field> list = new ArrayList<Field>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            return list;
        }

        static Field idField(Class<?> type) {
            Field byName = null;
            for (Field f : fields(type)) {
                if (f.isAnnotationPresent(Id.class)) {
                    return f;
                }
                if (f.getName().equals("id") || f.getName().equals("_id")) {
                    byName = f;
                }
            }
            if (byName == null) {
                throw new IllegalArgumentException(type.getName() + " has no id field");
            }
            return byName;
        }

        static String column(Field f) {
            Property p = f.getAnnotation(Property.class);
            if (p != null && p.column().length() > 0) {
                return p.column();
            }
            Id id = f.getAnnotation(Id.class);
            if (id != null && id.column().length() > 0) {
                return id.column();
            }
            return f.getName();
        }

        private static String sqlType(Class<?> t) {
            if (t == String.class) {
                return "TEXT";
            } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                    || t == Boolean.class || t == Date.class || t == short.class || t == Short.class) {
                return "INTEGER";
            } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
                return "REAL";
            }
            return null;
        }

        static Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void ensureTable(Class<?> type, String table) {
            if (tables.contains(table)) {
                return;
            }
            Field id = idField(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            boolean first = true;
            for (Field f : fields(type)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(column(f)).append(' ').append(sqlType(f.getType()));
                if (f.equals(id)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
            tables.add(table);
        }

        ContentValues values(Object entity) {
            ContentValues cv = new ContentValues();
            for (Field f : fields(entity.getClass())) {
                Object v = get(f, entity);
                String c = column(f);
                if (v == null) {
                    cv.putNull(c);
                } else if (v instanceof Date) {
                    cv.put(c, ((Date) v).getTime());
                } else if (v instanceof Boolean) {
                    cv.put(c, (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    cv.put(c, v.toString());
                } else {
                    cv.put(c, v.toString());
                }
            }
            return cv;
        }

        /** 执行查询，每行读成一个实体 */
        public <E> List<E> findAllBySql(Class<E> type, String table, String sql, String[] args) {
            ensureTable(type, table);
            List<E> list = new ArrayList<E>();
            Cursor cursor = db.rawQuery(sql, args);
            try {
                List<Field> fields = fields(type);
                while (cursor.moveToNext()) {
                    java.lang.reflect.Constructor<E> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    E entity = constructor.newInstance();
                    for (Field f : fields) {
                        int i = cursor.getColumnIndex(column(f));
                        if (i < 0 || cursor.isNull(i)) {
                            continue;
                        }
                        Class<?> t = f.getType();
                        if (t == String.class) {
                            f.set(entity, cursor.getString(i));
                        } else if (t == int.class || t == Integer.class) {
                            f.set(entity, cursor.getInt(i));
                        } else if (t == long.class || t == Long.class) {
                            f.set(entity, cursor.getLong(i));
                        } else if (t == short.class || t == Short.class) {
                            f.set(entity, cursor.getShort(i));
                        } else if (t == boolean.class || t == Boolean.class) {
                            f.set(entity, cursor.getInt(i) != 0);
                        } else if (t == Date.class) {
                            f.set(entity, new Date(cursor.getLong(i)));
                        } else if (t == double.class || t == Double.class) {
                            f.set(entity, cursor.getDouble(i));
                        } else if (t == float.class || t == Float.class) {
                            f.set(entity, cursor.getFloat(i));
                        }
                    }
                    list.add(entity);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return list;
        }
    }
}
