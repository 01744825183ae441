/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Group positions index the title list, and every child lookup goes through the title at
 * that position. Because of this, every title needs an entry in the map.
 */
package app.storage;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralvavio.adimov.qrscanner.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class GroupedListAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * A title missing from this map makes getChild and getChildrenCount throw NullPointerException
     * through requireNonNull.
     */
    public HashMap<String, List<String>> childrenByGroup;

    public GroupedListAdapter(Context context, List<String> groups, HashMap<String, List<String>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For group 1 with title T, this returns childrenByGroup.get(T).get(childPosition).
        return Objects.requireNonNull(this.childrenByGroup.get(this.groups.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which matches hasStableIds returning false: an id names a slot,
        // not an item.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        String childText = (String) getChild(groupPosition, childPosition);
        // A recycled row is reused and only its text is reset; a new row is inflated without a
        // parent.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_item, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.expandedListItem);
        textView.setText(childText);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return Objects.requireNonNull(this.childrenByGroup.get(this.groups.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup parent) {
        String groupText = (String) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.listTitle);
        // Bold is applied on every bind, so a recycled group row also shows a bold title.
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(groupText);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child click listeners on the list receive taps.
        return true;
    }
}
