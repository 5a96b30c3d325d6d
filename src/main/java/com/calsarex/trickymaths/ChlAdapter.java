/*
 * Fills a grid of 100 challenge levels; each cell shows the number from challenges at its
 * position, with a background for its state relative to current_lvl. Cells before current_lvl-1
 * are finished, the cell at current_lvl-1 is the current one and later cells are greyed, but the
 * first cell is never greyed.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChlAdapter extends BaseAdapter {
    private Context mContext;
    int uid;
    int[] challenges;
    int current_lvl;

    public ChlAdapter(Context c, int[] challenges, int uid, int current_lvl) {
        mContext = c;
        this.uid = uid;
        this.challenges = challenges;
        this.current_lvl = current_lvl;
        runGC();
    }

    @Override
    public int getCount() {
        // Fixed at 100 cells, so challenges must hold at least 100 values or getView fails at the
        // first missing index.
        return 100;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create or reuse a grid cell showing the level and its state
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.grid_element, null);
        }

        TextView levelTv = (TextView)convertView.findViewById(R.id.levelTV);
        RelativeLayout rl = (RelativeLayout)convertView.findViewById(R.id.relativeLayout);

        levelTv.setText(""+challenges[position]);
        // With current_lvl 3, positions 0 and 1 get the green background, position 2 gets the
        // question background, and positions 3 and up are greyed. Every branch sets a background,
        // so a reused cell never keeps its old state.
        if(position>0) {
            if (position < current_lvl) {
                if(position<current_lvl-1)
                rl.setBackground(mContext.getResources().getDrawable(R.drawable.button_green_2));
                else
                    rl.setBackground(mContext.getResources().getDrawable(R.drawable.button_question));
            } else {
                rl.setBackground(mContext.getResources().getDrawable(R.drawable.button_greyed));
            }
        }else
        {
            // The first cell turns green once current_lvl passes 1 and otherwise shows the
            // question background, even when the level is 0.
            if(position+1<current_lvl){
                rl.setBackground(mContext.getResources().getDrawable(R.drawable.button_green_2));
            }
            else {
                rl.setBackground(mContext.getResources().getDrawable(R.drawable.button_question));
            }
        }

        return convertView;
    }

    /**
     * Asks the runtime to run pending finalizers and a garbage collection, ignoring any exception;
     * the constructor calls it once.
     */
    void runGC() {
        try {
            System.runFinalization();
        } catch (Exception e) {
        }
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {

        }
        try {
            System.gc();
        } catch (Exception e) {
        }
    }


}
