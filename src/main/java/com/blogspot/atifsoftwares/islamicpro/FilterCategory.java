/*
 * Narrows a category list to the entries whose names contain the query, ignoring case, and hands
 * the narrowed list to the adapter for display. Filter calls performFiltering and then passes its
 * result to publishResults. The list given at construction is never changed, so each new query
 * searches all entries again.
 */
package com.blogspot.atifsoftwares.islamicpro;

import android.widget.Filter;

import com.blogspot.atifsoftwares.islamicpro.adapters.AdapterCategory;
import com.blogspot.atifsoftwares.islamicpro.models.ModelCategory;

import java.util.ArrayList;

/**
 * Filters the full category list by name, ignoring case, and shows the result in the adapter.
 */
public class FilterCategory extends Filter {

    private ArrayList<ModelCategory> filterList;
    private AdapterCategory adapter;

    public FilterCategory(ArrayList<ModelCategory> filterList, AdapterCategory adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ModelCategory> filteredModels = new ArrayList<>();
        // Both sides are upper-cased, so "qib" matches "Qibla Compass"; an empty query is
        // contained in every name and brings back the full list.
        String query = constraint.toString().toUpperCase();
        for (ModelCategory model : filterList) {
            if (model.getName().toUpperCase().contains(query)) {
                filteredModels.add(model);
            }
        }
        results.count = filteredModels.size();
        results.values = filteredModels;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only the adapter's shown list is replaced, not the source list, so later queries still
        // start from every entry.
        adapter.categoryList = (ArrayList<ModelCategory>) results.values;
        adapter.notifyDataSetChanged();
    }
}
