// Stand-in for LitePal's LitePalSupport (org.litepal, not served here): the base class of a
// model whose fields are stored as one row of the model's table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePalDatabase;

public class LitePalSupport {
    /**
     * Row id once saved or read, 0 before.
     */
    public transient long baseObjId;

    /**
     * Inserts the row the first time, updates it after; true when the database took it.
     */
    public boolean save() {
        LitePalDatabase.Table table = LitePalDatabase.table(getClass());
        ContentValues values = table.write(this);
        if (baseObjId > 0) {
            return LitePalDatabase.get().update(table.quotedName, values, LitePalDatabase.ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = LitePalDatabase.get().insert(table.quotedName, null, values);
        if (id > 0) baseObjId = id;
        return id > 0;
    }
}
