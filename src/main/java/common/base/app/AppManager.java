package common.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens; the base screen adds each one on create and removes it on destroy.
 */
public class AppManager {

    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Loops over a copy, so a removeActivity during the loop can't break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here because the finished screens remove themselves only later, on destroy.
        activities.clear();
    }
}
