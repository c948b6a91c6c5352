// Stand-in for the shrinker's short name of androidx.core.content.ContextCompat (getColor).
package w.i.c;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
