/*
 * Builds on TuiJianRecyclerAdapter's bind. The base fills the text fields and the click handler,
 * then this class turns on tv_status and sets its text and color from the record's status.
 */
package com.example.laborservice.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.laborservice.R;
import com.example.laborservice.bean.TaskListBean;

import java.util.List;

/**
 * The user's published tasks: the rows of TuiJianRecyclerAdapter plus the task's status,
 * "发布中" while status is 0 and "已结束" otherwise.
 */
public class SendRecyclerAdapter extends TuiJianRecyclerAdapter {

    public SendRecyclerAdapter(Context context, List<TaskListBean.DataBean.RecordsBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base bind leaves tv_status alone, so it is made visible here on every row.
        holder.tvStatus.setVisibility(View.VISIBLE);
        if (list.get(position).getStatus() == 0) {
            holder.tvStatus.setText("发布中");
            // Both branches set a color, so a recycled row never keeps the other status's color.
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_blue));
        } else {
            holder.tvStatus.setText("已结束");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color999));
        }
    }
}
