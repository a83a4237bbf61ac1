/*
 * Binds one row per calendar day into a RecyclerView; each row shows a Hijri date, a Gregorian
 * date and a short weekday, and today's day is highlighted. The month and year strings given to
 * the constructor are shared by every row and are used only by the detail dialog. A tap opens that
 * dialog through calendarDialog. A long press offers to copy or share the row's dates as text
 * through Utils.
 */
package com.blogspot.atifsoftwares.islamicpro.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.blogspot.atifsoftwares.islamicpro.models.ModelCalendar;

import java.util.Calendar;
import java.util.List;

public class AdapterCalendar extends RecyclerView.Adapter<AdapterCalendar.ViewHolder> {

    private List<ModelCalendar> modelCalendars;
    private Context context;
    /**
     * cMonthG fills the Gregorian month of every detail dialog, and cYearG and cYearH fill its two
     * years; no row carries its own month or year.
     */
    private String cMonthG, cYearG, cYearH;


    public AdapterCalendar(Context context, List<ModelCalendar> modelCalendars, String cMonthG, String cYearG, String cYearH) {
        this.context = context;
        this.modelCalendars = modelCalendars;
        this.cMonthG = cMonthG;
        this.cYearG = cYearG;
        this.cYearH = cYearH;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_calendar, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        //get data
        final ModelCalendar modelCalendar = modelCalendars.get(i);
        final String gDate = modelCalendar.getgDate();
        final String hDate = modelCalendar.gethDate();
        final String gWeekDayName = modelCalendar.getgWeekDayName();
        final String hMonthNameEn = modelCalendar.gethMonthNameEn();
        //set data
        viewHolder.hijriTv.setText(hDate);
        viewHolder.georgianTv.setText(gDate);
        // getgWeekDayName must have at least three characters, or substring throws; "Monday" shows
        // as "Mon".
        viewHolder.weekdayTv.setText(gWeekDayName.substring(0, 3));//shorter name
        //highlight current date
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // gDate must be a plain integer string, or parseInt throws. Only the day of the month is
        // compared: on the 14th, the row whose gDate is "14" is highlighted, whatever month the
        // list holds.
        int gDay = Integer.parseInt(modelCalendar.getgDate());
        // A recycled holder bound to another day gets the layout's colours back.
        if (day == gDay) {
            viewHolder.cardLayout.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.hijriTv.setTextColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.georgianTv.setTextColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.weekdayTv.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            viewHolder.cardLayout.setCardBackgroundColor(viewHolder.dayCardColor);
            viewHolder.hijriTv.setTextColor(viewHolder.dayTextColors);
            viewHolder.georgianTv.setTextColor(viewHolder.dayTextColors);
            viewHolder.weekdayTv.setTextColor(viewHolder.dayTextColors);
        }

        //handle click listener
        viewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
            // The month and both years come from the adapter's fields; the day values come from
            // this row, with hDate passed as hDay and hMonthNameEn as hMonth.
            @Override
            public void onClick(View view) {
                //handle item clicks
                calendarDialog(cMonthG, hDate, hMonthNameEn, gDate, gWeekDayName);
            }
        });
        //handle long click listener
        viewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Built from the model at long-press time, e.g. "AH: 5\nAD: 14\nDay: Monday"; the
                // same text goes to copy and to share.
                String data = "AH: " + modelCalendar.gethDate() + "\n"
                        + "AD: " + modelCalendar.getgDate() + "\n"
                        + "Day: " + modelCalendar.getgWeekDayName();
                //dialog option
                String[] options = {" Copy", " Share"};
                //Alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                // Dialog items follow options: a tap on " Copy" gives which 0 and " Share" gives
                // which 1.
                builder.setTitle("Choose Action")//set title
                        .setItems(options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                //handle dialog item click
                                if (which == 0) {
                                    //copy is clicked
                                    Utils.copyText(data);
                                }
                                if (which == 1) {
                                    //share is clicked
                                    Utils.shareText(data);
                                }
                            }
                        });
                builder.show();

                // Returning true consumes the press, so the click listener does not also open the
                // detail dialog.
                return true;//return true as it is long click event
            }
        });

    }

    //alert dialog to show details of calendar
    private void calendarDialog(String gMonth, String hDay, String hMonth, String gDay, String wDay) {
        //alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        //inflate layout
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null);
        //init views
        TextView wDayTv = view.findViewById(R.id.wDayTv);
        // Each of these ids must exist in dialog_calendar, since findViewById returns null
        // otherwise and the setText calls below would throw.
        TextView hMonthTv = view.findViewById(R.id.hMonthTv);
        TextView hDayTv = view.findViewById(R.id.hDayTv);
        TextView hYearTv = view.findViewById(R.id.hYearTv);
        TextView gMonthTv = view.findViewById(R.id.gMonthTv);
        TextView gDayTv = view.findViewById(R.id.gDayTv);
        TextView gYearTv = view.findViewById(R.id.gYearTv);

        //set views
        wDayTv.setText(wDay);
        hMonthTv.setText(hMonth);
        hDayTv.setText(hDay);
        // Both years come from the constructor, so every row's dialog shows the same Hijri and
        // Gregorian year.
        hYearTv.setText(cYearH);
        gMonthTv.setText(gMonth);
        gDayTv.setText(gDay);
        gYearTv.setText(cYearG);

        //set view to dialog
        builder.setView(view);
        //create and show dialog
        builder.create().show();


    }

    @Override
    public int getItemCount() {
        return modelCalendars.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView hijriTv;
        public TextView georgianTv;
        public TextView weekdayTv;
        public CardView cardLayout;
        // the colours that the layout gives a day that isn't today
        ColorStateList dayTextColors, dayCardColor;


        ViewHolder(View v) {
            super(v);
            hijriTv = v.findViewById(R.id.hijriTv);
            georgianTv = v.findViewById(R.id.georgianTv);
            weekdayTv = v.findViewById(R.id.weekdayTv);
            cardLayout = v.findViewById(R.id.cardLayout);
            // Read here, before any bind changes them, so they hold the layout's own colours; only
            // hijriTv's text colours are kept, and they are reused for all three text views.
            dayTextColors = hijriTv.getTextColors();
            dayCardColor = cardLayout.getCardBackgroundColor();
        }
    }
}
