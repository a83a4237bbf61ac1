/*
 * Callback that passes a tapped item's view and its position to the listener.
 */
package com.blogspot.atifsoftwares.islamicpro;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
