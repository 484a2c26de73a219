/*
 * Reports a tap on an item as its view and its position.
 */
package com.beldetec.doafavour_helper.base;

import android.view.View;

public interface OnItemClickListener
{
    void onItemClick(View view, int position);
}
