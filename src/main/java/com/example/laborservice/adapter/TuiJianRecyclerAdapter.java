/*
 * Binds task records from list into item_tuijian rows, with one ViewHolder per row. The holder is
 * static with package-visible fields, so MyOrderRecyclerAdapter can reuse it. context and list are
 * protected, so SendRecyclerAdapter can read them after calling this bind. setList replaces the
 * records and rebinds every row.
 */
package com.example.laborservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.laborservice.R;
import com.example.laborservice.bean.TaskListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;

import java.util.List;

/**
 * A list of tasks: each row shows the work type, area, content and the time it was published.
 * A tap reports the row's position to the item click listener.
 */
public class TuiJianRecyclerAdapter extends RecyclerView.Adapter<TuiJianRecyclerAdapter.ViewHolder> {
    protected Context context;
    protected List<TaskListBean.DataBean.RecordsBean> list;
    /**
     * Null until setItemClickListener is called, and taps do nothing until then.
     */
    private OnItemClickLitener listener;

    public TuiJianRecyclerAdapter(Context context, List<TaskListBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<TaskListBean.DataBean.RecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tuijian, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // tv_status is left untouched here. It shows as the layout sets it unless a subclass
        // changes it.
        TaskListBean.DataBean.RecordsBean bean = list.get(position);
        holder.tvWork.setText(bean.getWork());
        holder.tvArea.setText(bean.getArea());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getGmtCreate());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Read when the row is tapped, so the reported index follows later moves. It is
                // RecyclerView.NO_POSITION if the row has been unbound.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as no rows.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvStatus is looked up for every row but set only by the adapters that show a status.
         */
        TextView tvWork, tvArea, tvContent, tvTime, tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWork = itemView.findViewById(R.id.tv_work);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
