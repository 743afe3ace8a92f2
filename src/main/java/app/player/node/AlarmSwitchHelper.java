package app.player.node;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.Player.Source.TAlarmSetInfor;

/**
 * Whether a device's alarms reach the user: the phone must also let the app show notifications.
 */
public class AlarmSwitchHelper {

    /**
     * Reads the phone's per-app notification switch on every call, so a change in system settings
     * is seen at once.
     */
    public static boolean isNotifyEnabled(Context context, TAlarmSetInfor info) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
