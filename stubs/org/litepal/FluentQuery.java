// Stand-in for LitePal's FluentQuery (org.litepal, not served here): a where/order query that
// find() runs on the model's table; the where values go in as query parameters.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String whereClause;
    private String[] whereArgs;
    private String orderBy;

    FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            whereClause = conditions[0];
            whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        LitePalDatabase.Table table = LitePalDatabase.table(modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePalDatabase.get().query(table.quotedName, null,
                table.quoteColumns(whereClause), whereArgs, null, null, table.quoteColumns(orderBy))) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                table.read(cursor, model);
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(LitePalDatabase.ID));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
        return list;
    }
}
