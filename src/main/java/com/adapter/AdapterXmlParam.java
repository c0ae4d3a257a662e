/*
 * List adapter that shows StructXmlParam rows in three columns: title, content and a third column.
 * Rows are recycled through a ViewHolder kept in each view's tag. The list is held by reference,
 * not copied, so callers change it and then notify the adapter.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdsmartekhome.R;
import com.tech.struct.StructXmlParam;

import java.util.ArrayList;

/**
 * 参数列表适配器: three columns per row. A type-24 row (arming time) shows start, end and
 * whether it is enabled.
 */
public class AdapterXmlParam extends BaseAdapter {
    private static final int TYPE_TIME_DEFENCE = 24;

    private Context m_context;
    private ArrayList<StructXmlParam> m_listStructXmlParam;

    public AdapterXmlParam(Context context, ArrayList<StructXmlParam> listStructXmlParam) {
        m_context = context;
        m_listStructXmlParam = listStructXmlParam;
    }

    @Override
    public int getCount() {
        return m_listStructXmlParam.size();
    }

    @Override
    public Object getItem(int s32Position) {
        return m_listStructXmlParam.get(s32Position);
    }

    @Override
    public long getItemId(int s32Position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return s32Position;
    }

    @Override
    public View getView(int s32Position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated once per recycled view, with the three TextViews cached in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_head_three_column_alarm, parent, false);
            holder = new ViewHolder();
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries a ViewHolder tag, because only this method creates
            // these views.
            holder = (ViewHolder) convertView.getTag();
        }

        StructXmlParam structXmlParam = m_listStructXmlParam.get(s32Position);
        holder.tv1.setText(structXmlParam.getTitle());
        holder.tv2.setText(structXmlParam.getContent());
        if (structXmlParam.getType() == TYPE_TIME_DEFENCE) {
            String strEnable = structXmlParam.getContent2();
            // Only "true" or "1" count as enabled; null, "false", "0" or any other value shows
            // all_disable.
            boolean bIsEnable = "true".equals(strEnable) || "1".equals(strEnable);
            holder.tv3.setText(bIsEnable ? R.string.all_enable : R.string.all_disable);
        } else {
            holder.tv3.setText(structXmlParam.getContent2());
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
    }
}
