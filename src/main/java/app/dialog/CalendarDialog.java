package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import b.b.i0;
import b.c.b.c_2;
import b.c.b.g_2;

import com.galtadex.slink.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import d.s.a.p;

public class CalendarDialog extends g_2 {

    /**
     * Must be set before the dialog is created, because it is attached only inside U2.
     */
    private p dateListener;

    @i0
    @Override
    public Dialog U2(Bundle savedInstanceState) {
        // Inflated with a null parent because the builder supplies the container.
        LayoutInflater inflater = r().getLayoutInflater();
        View view = inflater.inflate(R.layout.nordl0429_dialog_basic, null);
        MaterialCalendarView calendarView = view.findViewById(R.id.id__calendarView);
        // With no listener set, date changes are not reported.
        if (dateListener != null ) {
            calendarView.setOnDateChangedListener(dateListener);
        }
        return new c_2.a_2(r())
                .M(view)
                .a();
    }

    public p getDateListener() {
        return dateListener;
    }

    public void setDateListener(p dateListener) {
        this.dateListener = dateListener;
    }

}
