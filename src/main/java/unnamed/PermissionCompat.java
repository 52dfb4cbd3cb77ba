package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Grant state of a runtime permission.
 */
public class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
