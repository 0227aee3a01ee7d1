/*
 * Backs an expandable list whose groups are the header strings and whose children are the Chapter
 * objects filed under each header in the map. A group position indexes the header list, and that
 * header's text is the key for looking up its child list, so the two collections must agree. The
 * adapter keeps the caller's list and map as given. Row views are reused when the list passes one
 * back, and are inflated otherwise.
 */
package com.study.ncertsolutionsclass11physics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.study.ncertsolutionsclass11physics.model.Chapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the chapter headers as groups and each header's Chapter rows as its children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    /**
     * Keyed by header text: every header in listDataHeader needs an entry here, or
     * getChildrenCount and getChild fail on a null list.
     */
    private HashMap<String, List<Chapter>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<Chapter>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves position to header to child list, e.g. a header filed with four chapters gives
        // 4.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position inside the group, so the first child of every group gets
        // 0; hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The root of list_group must be a TextView for this cast; parent is passed only for
        // layout params, with attachToRoot false.
        TextView header = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_group, parent, false));
        header.setText((String) getGroup(groupPosition));
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
        // The row text is the chapter's display name, not its file path.
        row.setText(((Chapter) getChild(groupPosition, childPosition)).getFileDisplayName());
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
