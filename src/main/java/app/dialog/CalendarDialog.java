/*
 * Builds an alert dialog around an inflated calendar layout and passes the calendar's
 * date-selection events to a listener supplied by the caller.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.galtadex.slink.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

public class CalendarDialog extends AppCompatDialogFragment {

    /**
     * Must be set before the dialog is created, because it is attached only inside onCreateDialog.
     */
    private OnDateSelectedListener dateListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent, so layout parameters on the layout's root element
        // are not applied; the alert dialog hosts the view instead.
        View view = inflater.inflate(R.layout.nordl0429_dialog_basic, null);
        MaterialCalendarView calendarView = view.findViewById(R.id.id__calendarView);
        // With no listener set, the calendar can still be used, but selections are not reported
        // anywhere.
        if (dateListener != null ) {
            calendarView.setOnDateChangedListener(dateListener);
        }
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    public OnDateSelectedListener getDateListener() {
        return dateListener;
    }

    public void setDateListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

}
