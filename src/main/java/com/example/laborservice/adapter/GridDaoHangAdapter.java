/*
 * Feeds a grid one inflated item_grid_daohang cell per entry of list and fills only tv_name, from
 * each entry's name. setList swaps the whole list and asks the grid to redraw.
 */
package com.example.laborservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.laborservice.R;
import com.example.laborservice.bean.WorkListBean;

import java.util.List;

/**
 * The home page's work-type grid: one cell per work type, showing its name.
 */
public class GridDaoHangAdapter extends BaseAdapter {
    private Context context;
    private List<WorkListBean.DataBean> list;

    public GridDaoHangAdapter(Context context, List<WorkListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<WorkListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its name text is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_daohang, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
