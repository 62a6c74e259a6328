// Stand-in for AndroidX Core's NotificationCompat.Builder: builds a framework Notification on its
// channel from the fields the service sets.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {
        public final Context context;
        public final String channelId;
        public RemoteViews mContentView;
        public PendingIntent mContentIntent;
        public int mPriority;
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public void setFlag(int flag, boolean on) {
            mNotification.flags = on ? mNotification.flags | flag : mNotification.flags & ~flag;
        }

        /**
         * Only the icon, custom view, content intent, priority and flags reach the notification,
         * while AndroidX's builder also carries title, text, actions and more.
         */
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            Notification built = builder.setSmallIcon(mNotification.icon)
                    .setCustomContentView(mContentView)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .build();
            built.flags |= mNotification.flags;
            return built;
        }
    }
}
