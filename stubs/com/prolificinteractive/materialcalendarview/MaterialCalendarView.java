// Replacement for material-calendarview 1.x: one month as a grid of day cells under a title with
// previous/next month buttons; the selected day is marked, and a tapped day becomes the selected
// one and goes to the listener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the library's view, there is no row of weekday names, weeks always start on Sunday, and
 * its XML attributes go unread, as attrs only reach LinearLayout.
 */
public class MaterialCalendarView extends LinearLayout {
    private final TextView title;
    private final GridLayout days;
    private final Calendar month = Calendar.getInstance();
    private CalendarDay selected;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView previous = cell("<");
        title = cell("");
        TextView next = cell(">");
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        previous.setOnClickListener(v -> showMonth(-1));
        next.setOnClickListener(v -> showMonth(1));
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth(0);
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 12, 8, 12);
        return cell;
    }

    private void showMonth(int offset) {
        month.add(Calendar.MONTH, offset);
        // The title is numeric year-month, where the library's default title spells out the month
        // name.
        title.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(month.getTime()));
        days.removeAllViews();
        int year = month.get(Calendar.YEAR), monthIndex = month.get(Calendar.MONTH);
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            days.addView(cell(""), cellParams());
        }
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            CalendarDay date = new CalendarDay(year, monthIndex, day);
            TextView cell = cell(String.valueOf(day));
            boolean isSelected = selected != null && selected.getYear() == year && selected.getMonth() == monthIndex && selected.getDay() == day;
            cell.setBackgroundColor(isSelected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            cell.setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
            cell.setOnClickListener(v -> {
                selected = date;
                showMonth(0);
                if (listener != null) listener.onDateSelected(this, date, true);
            });
            days.addView(cell, cellParams());
        }
    }

    private static GridLayout.LayoutParams cellParams() {
        return new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
    }

    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date throws here, while the library's setSelectedDate(null) clears the selection.
        calendar.setTime(date);
        selected = new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth(0);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
