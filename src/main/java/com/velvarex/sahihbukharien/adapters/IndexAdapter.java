/*
 * Feeds an ExpandableListView with a two-level index: each group is a volume and each child is one
 * of its books. Every count, item and view comes from the list captured when the adapter is built,
 * so group and child positions index straight into that list and each volume's books. Rows are the
 * platform's simple list layouts, whose root is a TextView, and they are reused through
 * convertView.
 */
package com.velvarex.sahihbukharien.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.VolumeModel;
import com.velvarex.sahihbukharien.utils.Const;

import java.util.List;

/**
 * Volumes of Const.listVolumes as groups, showing their names, and their books as children,
 * showing "id. name".
 */
public class IndexAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    // The list as the index opened; a later parse replaces Const.listVolumes, not this list.
    private List<VolumeModel> listVolumes = Const.listVolumes;

    public IndexAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return listVolumes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listVolumes.get(groupPosition).getListBooks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listVolumes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listVolumes.get(groupPosition).getListBooks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds() reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across volumes. For example, the first book of every volume gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only its text is reset below.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(listVolumes.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Goes through getChild so the child view reads the same volume and book as the adapter's
        // item lookup.
        BookModel book = (BookModel) getChild(groupPosition, childPosition);
        ((TextView) convertView).setText(book.getId() + ". " + book.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps book rows enabled, so taps on them reach the list's click handling.
        return true;
    }
}
