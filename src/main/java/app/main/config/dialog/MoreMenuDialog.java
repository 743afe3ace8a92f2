/*
 * Inflates the layout once and shows it as the bubble's content. setMenuIds wires each given id to
 * forward its view id to the listener. The listener is read at click time, so it may be set before
 * or after setMenuIds.
 */
package app.main.config.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.xujiaji.happybubble.BubbleDialog;

/**
 * A bubble menu from a layout; a tap on one of the menu ids reaches the ItemClickListener.
 */
public class MoreMenuDialog extends BubbleDialog {

    public interface ItemClickListener {
        void onItemClick(int vId);
    }

    private final View contentView;
    private ItemClickListener itemClickListener;

    public MoreMenuDialog(Context context, int layoutRes) {
        super(context);
        // Inflated with a null root because the bubble dialog hosts the view itself.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setBubbleContentView(contentView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMenuIds(int... ids) {
        for (int id : ids) {
            // findViewById returns null for an id absent from the layout, so such an id makes this
            // throw NullPointerException.
            contentView.findViewById(id).setOnClickListener(v -> {
                // With no listener set, the tap is dropped.
                if (itemClickListener != null) itemClickListener.onItemClick(v.getId());
            });
        }
    }
}
