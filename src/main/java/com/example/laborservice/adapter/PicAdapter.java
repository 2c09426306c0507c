package com.example.laborservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.laborservice.R;
import com.example.laborservice.bean.EventCv;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A picture grid. In mode "1" (editing) an empty entry is the add cell, shown as "+" while fewer
 * than max pictures are listed, and each picture has a delete mark that posts EventCv with its
 * position and this adapter. In mode "2" it shows the pictures only: empty entries are skipped, no delete marks.
 * The type argument is accepted for the callers' signature and not used.
 */
public class PicAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int max;
    private String mode;

    public PicAdapter(Context context, List<String> list, String type, int max, String mode) {
        this.context = context;
        this.list = list;
        this.max = max;
        this.mode = mode;
    }

    public void setList(List<String> list, String mode) {
        this.list = list;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        int count = 0;
        for (String path : list) {
            if (!path.isEmpty()) {
                count++;
            }
        }
        // The add cell is the trailing empty entry; it shows only in mode "1" below the limit.
        if ("1".equals(mode) && count < list.size() && count < max) {
            return count + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        TextView tvAdd = convertView.findViewById(R.id.tv_add);
        TextView tvDelete = convertView.findViewById(R.id.tv_delete);
        String path = list.get(position);
        if (path.isEmpty()) {
            Glide.with(context).clear(ivPic);
            ivPic.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            Glide.with(context).load(path).into(ivPic);
            if ("1".equals(mode)) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(v -> EventBus.getDefault().post(new EventCv(position, this)));
            } else {
                tvDelete.setVisibility(View.GONE);
                tvDelete.setOnClickListener(null);
            }
        }
        return convertView;
    }
}
