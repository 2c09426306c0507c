package com.example.laborservice.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * AddWorkActivity declares a field of this type but never creates or shows it, so this adapter
 * holds no rows: getItemCount is 0 and no view holder is ever asked for.
 */
public class AddWorkRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new IllegalStateException("AddWorkRecyclerAdapter has no rows");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
