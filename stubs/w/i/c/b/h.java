// Stand-in for the shrinker's short name of androidx.core.content.res.ResourcesCompat (getColor).
package w.i.c.b;

import android.content.res.Resources;
import androidx.core.content.res.ResourcesCompat;

public final class h {
    private h() {
    }

    public static int a(Resources resources, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, colorRes, theme);
    }
}
