package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs of the app, built by the platform's AlertDialog.
 */
public class DialogCompat {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
