/*
 * Shows a list of strings in list_item rows and keeps each row's TextView in an ItemViewHolder
 * stored as the view tag. Rows read their text from items, and remove deletes from that same list
 * before refreshing.
 */
package app.storage;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvavio.adimov.qrscanner.R;

import java.util.List;

public class ItemListAdapter extends ArrayAdapter {

    public List<String> items;

    public SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public LayoutInflater inflater;

    public ItemListAdapter(Context context, int resource, List items) {
        super(context, resource, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void remove(Object object) {
        // Removes only the first string equal to the argument; any other type throws
        // ClassCastException on the cast.
        String item = (String) object;
        this.items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        View view;

        // findViewById runs once per inflated row; recycled rows get their TextView back from the
        // tag.
        if(convertView == null) {
            holder = new ItemViewHolder();
            view = inflater.inflate(R.layout.list_item, null);
            holder.textView = (TextView) view.findViewById(R.id.expandedListItem);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.textView.setText(items.get(position));
        return view;
    }

    public class ItemViewHolder {
        public TextView textView;
    }
}
