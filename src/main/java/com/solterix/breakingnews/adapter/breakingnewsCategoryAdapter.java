/*
 * Shows category tiles as image-and-name rows, marks the last tapped row and passes its choice on.
 * selectedpos is the only selection state: onBindViewHolder paints a row color1 when its position
 * equals selectedpos and white otherwise. A tap updates selectedpos, rebinds every row, and then
 * calls the listener with true, the name and the category number.
 */
package com.solterix.breakingnews.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewmodel.CategoryModel;

import java.util.ArrayList;

/**
 * Rows of the category dialog. A tap highlights the row and reports the tile's category number.
 */
public class breakingnewsCategoryAdapter extends RecyclerView.Adapter<breakingnewsCategoryAdapter.ViewHolder> {

    private final Activity activity;
    private ArrayList<CategoryModel> list = new ArrayList<>();
    private Callback<Boolean, String, Integer> callback;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int selectedpos = -1;

    public breakingnewsCategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addData(ArrayList<CategoryModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickCallback(Callback<Boolean, String, Integer> callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CategoryModel item = list.get(position);
        holder.imgCategory.setImageResource(item.getImageview());
        holder.txtCategory.setText(item.getName());
        // Every bind sets the colour one way or the other, which also clears a highlight left on a
        // recycled row.
        holder.itemView.setBackgroundColor(activity.getResources().getColor(selectedpos == position ? R.color.color1 : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedpos = position;
                // The full rebind is what clears the old row: tapping row 2 after row 0 moves
                // selectedpos from 0 to 2, and after the rebind row 0 is white and row 2 is
                // color1.
                notifyDataSetChanged();
                callback.onSingleCallback(true, item.getName(), item.getCategory());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        TextView txtCategory;

        ViewHolder(View itemView) {
            super(itemView);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtCategory = itemView.findViewById(R.id.txtCategory);
        }
    }
}
