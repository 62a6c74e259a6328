// Stand-in for AndroidX Core's NotificationCompat.Builder (R8 package b0): builds a framework
// Notification on its channel from the fields the service sets.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public RemoteViews contentView;
    public PendingIntent contentIntent;
    public int priority;
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int flag, boolean on) {
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        Notification built = builder.setSmallIcon(notification.icon)
                .setCustomContentView(contentView)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .build();
        built.flags |= notification.flags;
        return built;
    }
}
