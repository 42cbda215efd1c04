/*
 * Adapter for the subscriptions list, with one row per entry showing its title and a
 * done-versus-total line. Edit and delete taps are passed to callbacks that are set after
 * construction, and the fragment registers itself for both. Every position is given its own view
 * type.
 */
package com.selvorio.nett.mysites.fragments;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.nett.Callback.CallbackDeleteSub;
import com.selvorio.nett.Callback.CallbackEditSub;
import com.selvorio.nett.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.nett.R;

import java.util.ArrayList;
import java.util.List;

public class MySitesSubscribeAdapter extends RecyclerView.Adapter<MySitesSubscribeAdapter.MyViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; a null list passed there would make
     * getItemCount throw.
     */
    List<MySitesSubscribeData> mySitesSubscribeDataList = new ArrayList<>();
    private Activity activity;
    CallbackDeleteSub callbackDeleteSub;
    CallbackEditSub callbackEditSub;

    public MySitesSubscribeAdapter(Activity activity, List<MySitesSubscribeData> mySitesSubscribeDataList) {
        this.activity = activity;
        this.mySitesSubscribeDataList = mySitesSubscribeDataList;
    }
    /**
     * Until a callback is set, delete taps do nothing, because the click listener checks for null
     * at click time.
     */
    public void setCallback(CallbackDeleteSub callbackDeleteSub) {
        this.callbackDeleteSub = callbackDeleteSub;
    }
    public void setEditCallback(CallbackEditSub callbackEditSub) {
        this.callbackEditSub = callbackEditSub;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView url_name, view_details,edit_sub, delete_sub;

        public MyViewHolder(View itemView) {
            super(itemView);
            url_name = itemView.findViewById(R.id.url_name);
            view_details = itemView.findViewById(R.id.view_details);
            edit_sub = itemView.findViewById(R.id.edit_sub);
            delete_sub = itemView.findViewById(R.id.delete_sub);
            // A TextView set to marquee in its layout only scrolls while it is selected, which
            // lets a long details line scroll.
            view_details.setSelected(true);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_my_subs, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The entry is captured as final so this row's listeners act on the entry bound at this
        // position; rebinding the holder replaces both listeners.
        final MySitesSubscribeData mySitesSubscribeData = mySitesSubscribeDataList.get(position);
        holder.url_name.setText(mySitesSubscribeData.getTitle());
        // With 3 done out of 10 this reads "SUBS -- DONE : 3   TOTAL : 10".
        holder.view_details.setText("SUBS -- DONE : " + mySitesSubscribeData.getCurrentSubs() + "   TOTAL : " + mySitesSubscribeData.getTotalSubs());
        holder.delete_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackDeleteSub != null) {
                    callbackDeleteSub.deleteSub(mySitesSubscribeData);
                }
            }
        });
        holder.edit_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackEditSub != null) {
                    callbackEditSub.editSub(mySitesSubscribeData);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mySitesSubscribeDataList.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position; onCreateViewHolder ignores the type and always inflates the same row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
