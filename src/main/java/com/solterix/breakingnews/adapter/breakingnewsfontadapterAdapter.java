/*
 * Lists typefaces as rows that each render the same sample text in one face, and highlights the
 * last tapped row. A tap records its position in selectedpos and rebinds every row so the
 * highlight moves. It then reports the position through the callback set by setItemClickCallback,
 * which must be set before the first tap.
 */
package com.solterix.breakingnews.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

public class breakingnewsfontadapterAdapter extends RecyclerView.Adapter<breakingnewsfontadapterAdapter.MyViewHolder> {

    private Callback<Boolean, String, Integer> callback;
    ArrayList<Typeface> arrayList;
    private Activity activity;
    String sampleText;
    /**
     * The value -1 matches no position, so no row is highlighted until the first tap.
     */
    int selectedpos=-1;
    public breakingnewsfontadapterAdapter(Activity activity, ArrayList<Typeface> arrayList, String sampleText, StickerView stickerView) {
        this.activity=activity;
        // The list is kept by reference, so the caller's later edits appear after a rebind.
        this.arrayList=arrayList;
        this.sampleText = sampleText;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.menu_item_title.setText(sampleText);
        holder.menu_item_title.setTypeface(arrayList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedpos = position;
                // All rows are rebound because the previously highlighted row must also change
                // color.
                notifyDataSetChanged();
                callback.onSingleCallback(false, "", position);
            }
        });
        // Both branches set a color, so a recycled holder never keeps the highlight of its earlier
        // row.
        if(selectedpos == position)
        holder.menu_item_title.setTextColor(activity.getResources().getColor(R.color.white));
        else
            holder.menu_item_title.setTextColor(activity.getResources().getColor(R.color.texthint));
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menu_item_title;
        public MyViewHolder(View view) {
            super(view);
            menu_item_title = view.findViewById(R.id.menu_item_title);
        }
    }

    public void setItemClickCallback(Callback callback) {
        this.callback = callback;
    }


}
