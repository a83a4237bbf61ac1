/*
 * Shows ModelBab rows, each with a name, Arabic text and meaning, in a BaseAdapter list, and
 * narrows the shown rows by a search text. The constructor copies the given list into arrayList as
 * the fixed source. filter rebuilds the given list from that copy and asks the view to redraw.
 * getCount, getItem and getView all read that given list.
 */
package com.blogspot.atifsoftwares.islamicpro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.models.ModelBab;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterBab extends BaseAdapter {


    Context mContext;
    LayoutInflater inflater;
    /**
     * This is the caller's own list: filter clears and refills it in place, so the caller sees the
     * filtered rows too.
     */
    List<ModelBab> modellist;
    ArrayList<ModelBab> arrayList;

    public AdapterBab(Context mContext, List<ModelBab> modellist) {
        this.mContext = mContext;
        this.modellist = modellist;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<ModelBab>();
        this.arrayList.addAll(modellist);//keep a full copy for filtering
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Object getItem(int i) {

        return modellist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when filtering moves it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_names, null);
            holder.mNameTv = view.findViewById(R.id.name_tv);
            holder.mArabicTv = view.findViewById(R.id.arabic_tv);
            holder.mMeanTv = view.findViewById(R.id.mean_tv);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        //set data
        holder.mNameTv.setText(modellist.get(i).getName());
        holder.mArabicTv.setText(modellist.get(i).getArabic());
        holder.mMeanTv.setText(modellist.get(i).getMeaning());
        return view;
    }


    //filter by name text
    public void filter(String charText) {
        // charText must not be null. Both sides are lower-cased with the device locale, so
        // matching ignores case: "RAH" matches a name "Rahman".
        charText = charText.toLowerCase(Locale.getDefault());
        modellist.clear();
        if (charText.length() == 0) {
            modellist.addAll(arrayList);
        } else {
            for (ModelBab model : arrayList) {
                if (model.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    modellist.add(model);
                }
            }
        }
        // Without this call the list keeps drawing the old rows and count.
        notifyDataSetChanged();
    }


    //view holder class to hold views
    public class ViewHolder {
        TextView mNameTv, mArabicTv, mMeanTv;
    }
}
