// Stand-in for the shrinker's holder of Room's CursorUtil.getColumnIndexOrThrow.
package w.i.b;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class e {
    private e() {
    }

    public static int x(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
