/*
 * Adapter for the views list, with one row per entry showing its title and a done-versus-total
 * view count. Edit and delete taps go to callbacks that are set after construction, and they are
 * ignored while those callbacks are null. Each position has its own view type, so holders are
 * never shared between positions.
 */
package com.selvorio.nett.mysites.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.nett.Callback.CallbackDeleteView;
import com.selvorio.nett.Callback.CallbackEditView;
import com.selvorio.nett.Modal.mysitesview.MySitesViewData;
import com.selvorio.nett.R;

import java.util.ArrayList;
import java.util.List;

public class MySitesViewAdapter extends RecyclerView.Adapter<MySitesViewAdapter.MyViewHolder> {

    List<MySitesViewData> mySitesViewDataList = new ArrayList<>();
    private Activity activity;
    CallbackDeleteView callbackDeleteView;
    CallbackEditView callbackEditView;

    public MySitesViewAdapter(Activity activity, List<MySitesViewData> mySitesViewDataList) {
        this.activity = activity;
        // The caller's list is read directly; a null list would make getItemCount throw.
        this.mySitesViewDataList = mySitesViewDataList;
    }

    public void setCallback(CallbackDeleteView callbackDeleteView) {
        this.callbackDeleteView = callbackDeleteView;
    }
    public void setEditCallback(CallbackEditView callbackEditView) {
        this.callbackEditView = callbackEditView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView url_name, view_details,edit_video, delete_video;

        public MyViewHolder(View itemView) {
            super(itemView);
            url_name = itemView.findViewById(R.id.url_name);
            view_details = itemView.findViewById(R.id.view_details);
            edit_video = itemView.findViewById(R.id.edit_video);
            delete_video = itemView.findViewById(R.id.delete_video);
            // Lets a marquee-styled details line scroll, since a TextView marquee only runs while
            // the view is selected.
            view_details.setSelected(true);

        }
    }

    @Override
    public MySitesViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_my_videos, parent, false);

        return new MySitesViewAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Captured as final so the listeners below act on this row's entry; each bind replaces
        // them.
        final MySitesViewData mySitesViewData=mySitesViewDataList.get(position);
        holder.url_name.setText(mySitesViewData.getTitle());
        // With 5 done out of 20 this reads "VIEWS -- DONE : 5   TOTAL : 20".
        holder.view_details.setText("VIEWS -- DONE : " + mySitesViewData.getCurrentView()+ "   TOTAL : " + mySitesViewData.getTotalView());
        // The delete control is made visible on every bind, whatever the row layout sets by
        // default.
        holder.delete_video.setVisibility(View.VISIBLE);
        holder.delete_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check is made at click time, so a callback set after binding still
                // receives taps.
                if (callbackDeleteView != null) {
                    callbackDeleteView.deleteView(mySitesViewData);
                }
            }
        });
        holder.edit_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackEditView != null) {
                    callbackEditView.editView(mySitesViewData);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mySitesViewDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
