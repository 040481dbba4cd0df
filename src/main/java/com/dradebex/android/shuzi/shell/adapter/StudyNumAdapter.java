/*
 * RecyclerView adapter that shows one image cell for each entry in an Integer list. Every cell
 * gets the same mipmap background, so the number of cells tracks the list size. setData stores the
 * caller's list and refreshes all cells, and a null list counts as zero items.
 */
package com.dradebex.android.shuzi.shell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradebex.android.shuzi.shell.R;

import java.util.List;

public class StudyNumAdapter extends RecyclerView.Adapter<StudyNumAdapter.StudyNumHolder> {
    private List<Integer> data;

    /**
     * Keeps the reference it is given. HomeFragment changes that same list and then calls this
     * again to redraw.
     */
    public void setData(List<Integer> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public StudyNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudyNumHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.szdpz_study_num_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(StudyNumHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so the RecyclerView can be attached before any data is set.
        return data == null ? 0 : data.size();
    }

    protected static class StudyNumHolder extends RecyclerView.ViewHolder {
        private final Context context;

        public StudyNumHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Looks up item_img on every bind and sets the same background whatever the value is.
         */
        public void bindData(Integer integer) {
            ImageView itemImg = itemView.findViewById(R.id.item_img);
            itemImg.setBackgroundResource(R.mipmap.szdpz_icon_sheep);
        }
    }
}
