// Stand-in for LitePal (org.litepal, not served here): the entry points the app calls, over the
// SQLiteDatabase of LitePalDatabase.
package org.litepal;

import android.content.Context;

public class LitePal {

    /**
     * Must run once (Application.onCreate) before any model is saved or queried.
     */
    public static void initialize(Context context) {
        LitePalDatabase.init(context);
    }

    /**
     * conditions[0] is the where clause with ? placeholders, the rest are its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }
}
