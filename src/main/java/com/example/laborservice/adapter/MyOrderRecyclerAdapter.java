/*
 * Shows order records in the same item_tuijian rows and ViewHolder as TuiJianRecyclerAdapter. It
 * extends RecyclerView.Adapter directly, holds its own list of OrderListBean records and binds the
 * fields itself. Each bind fills work, area, content and creation time, then always shows the
 * status field.
 */
package com.example.laborservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.laborservice.R;
import com.example.laborservice.bean.OrderListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;

import java.util.List;

/**
 * The user's orders, in the task rows of TuiJianRecyclerAdapter (item_tuijian) with the task's
 * status: "未结束" while it is 0, "已结束" otherwise.
 */
public class MyOrderRecyclerAdapter extends RecyclerView.Adapter<TuiJianRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<OrderListBean.DataBean.RecordsBean> list;
    /**
     * Null until setItemClickListener is called, and taps before then do nothing.
     */
    private OnItemClickLitener listener;

    public MyOrderRecyclerAdapter(Context context, List<OrderListBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<OrderListBean.DataBean.RecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TuiJianRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TuiJianRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tuijian, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TuiJianRecyclerAdapter.ViewHolder holder, int position) {
        OrderListBean.DataBean.RecordsBean bean = list.get(position);
        holder.tvWork.setText(bean.getWork());
        holder.tvArea.setText(bean.getArea());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getGmtCreate());
        // Visibility is set on every bind, so no row depends on the layout's default for
        // tv_status.
        holder.tvStatus.setVisibility(View.VISIBLE);
        // Only 0 reads "未结束": status 1 or 3 both give "已结束", and a record with no status set reads
        // 0. No text color is set here, so it stays as the layout gives it.
        holder.tvStatus.setText(bean.getStatus() == 0 ? "未结束" : "已结束");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
