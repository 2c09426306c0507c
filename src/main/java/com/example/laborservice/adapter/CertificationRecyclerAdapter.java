/*
 * Binds certification records from list into item_certification rows. type decides on each bind
 * whether the pick box shows, and listSelect decides whether it is ticked. Each setter replaces
 * its state and calls notifyDataSetChanged, so every visible row is rebound with the new list,
 * mode or picks. The adapter never changes the picks itself: a tap only reports a position, and a
 * changed set of picks shows only once it comes back through setList2.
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
import com.example.laborservice.bean.CertifitionListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trade certifications: each row shows the trade, area, name and review status
 * (0 "待审核", 1 "通过", 2 "未通过"). type "1" is browse mode; in manage mode ("2") each row also
 * shows a pick box, ticked when the record's id is among the picked ids given by setList2. A tap
 * reports the row's position to the item click listener in either mode.
 */
public class CertificationRecyclerAdapter extends RecyclerView.Adapter<CertificationRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<CertifitionListBean.DataBean.RecordsBean> list;
    private String type;
    /**
     * Starts empty, so a manage-mode bind before setList2 shows every box unticked. setList2 may
     * also set it to null, and the bind treats that the same way.
     */
    private List<String> listSelect = new ArrayList<>();
    private OnItemClickLitener listener;

    public CertificationRecyclerAdapter(Context context, List<CertifitionListBean.DataBean.RecordsBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setList(List<CertifitionListBean.DataBean.RecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The ids picked in manage mode.
     */
    public void setList2(ArrayList<String> listSelect) {
        // Keeps the caller's list itself, not a copy, so ids the caller adds to it later show at
        // the next rebind even without another setList2 call.
        this.listSelect = listSelect;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_certification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CertifitionListBean.DataBean.RecordsBean bean = list.get(position);
        holder.tvWork.setText(bean.getWork());
        holder.tvArea.setText(bean.getArea());
        holder.tvName.setText(bean.getName());
        // Status codes outside 0 to 2 clear the text. A record whose status was never set reads 0,
        // the int default, so it shows "待审核".
        if (bean.getStatus() == 0) {
            holder.tvStatus.setText("待审核");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_blue));
        } else if (bean.getStatus() == 1) {
            holder.tvStatus.setText("通过");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_3));
        } else if (bean.getStatus() == 2) {
            holder.tvStatus.setText("未通过");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.tvStatus.setText("");
        }
        if ("2".equals(type)) {
            // Ids are matched by String equality. With picks ["a7"], a record whose id is "a7"
            // gets the tick and the gouxuan background, and any other id gets weigouxuan.
            boolean picked = listSelect != null && listSelect.contains(bean.getId());
            holder.tvSelect.setVisibility(View.VISIBLE);
            holder.tvSelect.setText(picked ? "✓" : "");
            holder.tvSelect.setBackgroundResource(picked ? R.mipmap.gouxuan : R.mipmap.weigouxuan);
        } else {
            // Hiding the box in browse mode also hides it on rows recycled from manage mode.
            holder.tvSelect.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped, so it follows later moves. It is
                // RecyclerView.NO_POSITION when the row is no longer bound to an item.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelect, tvWork, tvArea, tvName, tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSelect = itemView.findViewById(R.id.tv_select);
            tvWork = itemView.findViewById(R.id.tv_work);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
