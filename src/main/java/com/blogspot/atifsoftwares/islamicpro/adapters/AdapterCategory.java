/*
 * Shows the app's main menu as a RecyclerView of categories, each an icon and a name, and opens
 * the screen that matches a tapped category. Each bind gives the row's holder a fresh
 * ItemClickListener. The holder forwards its own clicks to that listener with its layout position,
 * and the listener looks the position up in categoryList and switches on the category's name.
 * getFilter hands one FilterCategory, created on the first call, the list from the constructor
 * together with this adapter, for searching the menu.
 */
package com.blogspot.atifsoftwares.islamicpro.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.FilterCategory;
import com.blogspot.atifsoftwares.islamicpro.ItemClickListener;
import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.activities.AMActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.CalendarActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.IslamicMsgsActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.KalmasActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.MslmBbyNmActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.PrayerTimeActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.QadhaActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.QiblaCmpsActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.QuranPraysActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.SupplicationActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.TasbeehActivity;
import com.blogspot.atifsoftwares.islamicpro.models.ModelCategory;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.HolderCategory> implements Filterable {

    private Context c;
    /**
     * Both start as the same list object passed to the constructor. Every row, count and click
     * lookup reads categoryList, so whichever list it holds when asked decides what is shown and
     * what a tap opens.
     */
    public ArrayList<ModelCategory> categoryList, filterList;
    private FilterCategory filter;


    /**
     * The list is stored by reference, not copied, so the caller's later changes show after the
     * next notify.
     */
    public AdapterCategory(Context c, ArrayList<ModelCategory> categoryList) {
        this.c = c;
        this.categoryList = categoryList;
        this.filterList = categoryList;
    }

    @Override
    public HolderCategory onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row, viewGroup, false);

        return new HolderCategory(view);
    }

    @Override
    public void onBindViewHolder(HolderCategory holder, int i) {
        ModelCategory modelCategory = categoryList.get(i);
        holder.nameTxt.setText(modelCategory.getName());
        // getImg must return a drawable resource id.
        holder.img.setImageResource(modelCategory.getImg());
        //animation on recycler view items
        Animation animation = AnimationUtils.loadAnimation(c, android.R.anim.slide_in_left);
        // This runs on every bind, so a row slides in from the left each time it scrolls back into
        // view, not only when it is first shown.
        holder.itemView.startAnimation(animation);
        //array of data
        Resources res = c.getResources();
        //handle item clicks
        holder.setItemClickListener(new ItemClickListener() {
            // A new listener replaces the holder's previous one on each bind. It looks up
            // categoryList by the clicked position at click time rather than using the
            // modelCategory bound above, and it reads the res captured here only for the two names
            // screens.
            @Override
            public void onItemClick(View v, int pos) {

                //open the screen that matches the clicked category name
                switch (categoryList.get(pos).getName()) {
                    // The name must not be null, since switching on a null String throws. Matching
                    // is exact and case-sensitive: "Tasbeeh" opens TasbeehActivity, while
                    // "tasbeeh" falls to the default case and only shows its name in a toast.
                    case "Islamic Messages":
                        //open Islamic messages Activity
                        c.startActivity(new Intent(c, IslamicMsgsActivity.class));
                        break;
                    case "Hijri Calendar":
                        //open calendar Activity
                        c.startActivity(new Intent(c, CalendarActivity.class));
                        break;
                    case "Prayer Timings":
                        //open prayer timings Activity
                        c.startActivity(new Intent(c, PrayerTimeActivity.class));
                        break;
                    case "Qibla Compass":
                        //open qibla compass Activity
                        c.startActivity(new Intent(c, QiblaCmpsActivity.class));
                        break;
                    case "Qadha":
                        //open qadha Activity
                        c.startActivity(new Intent(c, QadhaActivity.class));
                        break;
                    case "Tasbeeh":
                        //open tasbeeh Activity
                        c.startActivity(new Intent(c, TasbeehActivity.class));
                        break;
                    case "Muslim Baby Names":
                        // Names according to gender
                        String[] options = {" Boy", " Girl"};
                        // Items follow options: which 0 opens the Boy list and 1 opens the Girl
                        // list.
                        AlertDialog.Builder builder = new AlertDialog.Builder(c);
                        builder.setTitle("Choose Gender...").setIcon(R.drawable.genders)
                                .setItems(options, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        //handle dialog item click
                                        if (which == 0) {
                                            //table for boy
                                            Intent intent = new Intent(c, MslmBbyNmActivity.class);
                                            intent.putExtra("subtitle", "Boy");
                                            // The SQL text itself travels as an extra, so the same
                                            // activity is launched for both genders, with only the
                                            // table name and subtitle changing.
                                            intent.putExtra("queryGender", "SELECT * FROM BoysNamesTable");//query to show data from database of Boy
                                            c.startActivity(intent);
                                        }
                                        if (which == 1) {
                                            //table for girl
                                            Intent intent = new Intent(c, MslmBbyNmActivity.class);
                                            intent.putExtra("subtitle", "Girl");
                                            intent.putExtra("queryGender", "SELECT * FROM GirlsNamesTable");//query to show data from database of Girl
                                            c.startActivity(intent);
                                        }
                                    }
                                });
                        builder.show();
                        break;
                    case "Six Kalmas":
                        //open six kalmas
                        c.startActivity(new Intent(c, KalmasActivity.class));
                        break;
                    case "Prayers from Quran":
                        //open Quran prayers
                        c.startActivity(new Intent(c, QuranPraysActivity.class));
                        break;
                    case "Allah Names":
                        //open Allah Names
                        Intent allahIntent = new Intent(c, AMActivity.class);
                        // Allah Names and Muhammad Names both launch AMActivity with the same five
                        // keys (numbers, engNames, arabicNames, engDescription and title). They
                        // differ only in the four string arrays read from resources and in the
                        // title.
                        String[] allahNumber = res.getStringArray(R.array.allah_number);
                        String[] allahEnglish = res.getStringArray(R.array.allah_english);
                        String[] allahArabic = res.getStringArray(R.array.allah_arabic);
                        String[] allahDescription = res.getStringArray(R.array.allah_description);
                        //pass data to activity
                        allahIntent.putExtra("numbers", allahNumber);
                        allahIntent.putExtra("engNames", allahEnglish);
                        allahIntent.putExtra("arabicNames", allahArabic);
                        allahIntent.putExtra("engDescription", allahDescription);
                        allahIntent.putExtra("title", "Allah Names");
                        // open activity
                        c.startActivity(allahIntent);
                        break;
                    case "Muhammad Names":
                        //open Muhammad Names
                        Intent muhammadIntent = new Intent(c, AMActivity.class);
                        String[] muhammadNumber = res.getStringArray(R.array.muhammad_number);
                        String[] muhammadEnglish = res.getStringArray(R.array.muhammad_english);
                        String[] muhammadArabic = res.getStringArray(R.array.muhammad_arabic);
                        String[] muhammadDescription = res.getStringArray(R.array.muhammad_description);
                        //pass data to activity
                        muhammadIntent.putExtra("numbers", muhammadNumber);
                        muhammadIntent.putExtra("engNames", muhammadEnglish);
                        muhammadIntent.putExtra("arabicNames", muhammadArabic);
                        muhammadIntent.putExtra("engDescription", muhammadDescription);
                        muhammadIntent.putExtra("title", "Muhammad Names");
                        // open activity
                        c.startActivity(muhammadIntent);
                        break;
                    case "Supplications":
                        //open Supplications Activity
                        c.startActivity(new Intent(c, SupplicationActivity.class));
                        break;
                    default:
                        // Any name not listed above, including a misspelt one in the model list,
                        // lands here and opens nothing.
                        Toast.makeText(c, categoryList.get(pos).getName(), Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and cached, so later calls return the same FilterCategory, tied to the list
        // that filterList referred to at that first call.
        if (filter == null) {
            filter = new FilterCategory(filterList, this);
        }
        return filter;
    }

    /**
     * Holds one row's icon and title and acts as the row's own click listener.
     */
    public class HolderCategory extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private TextView nameTxt;
        /**
         * Null until onBindViewHolder sets it; onClick depends on a bind having happened first.
         */
        private ItemClickListener itemClickListener;

        HolderCategory(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.icon_iv);
            nameTxt = itemView.findViewById(R.id.title_tv);

            //handle item clicks
            itemView.setOnClickListener(this);
        }

        /**
         * getLayoutPosition gives the row's position in the current layout, which the listener
         * uses as its index into categoryList.
         */
        @Override
        public void onClick(View view) {
            //get click item position
            itemClickListener.onItemClick(view, getLayoutPosition());
        }

        void setItemClickListener(ItemClickListener ic) {
            this.itemClickListener = ic;
        }
    }
}
