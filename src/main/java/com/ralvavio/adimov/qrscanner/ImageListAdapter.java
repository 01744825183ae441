/*
 * RecyclerView adapter for the saved-image list. Each bind decodes the row's file into its
 * ImageView, sets the name and colours the row by selectedItems. It then attaches new click and
 * long-click listeners that carry the item and its position. Those listeners get the adapter
 * itself, so they work on selectedItems and selectedPosition directly.
 */
package com.ralvavio.adimov.qrscanner;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LogFileLongClickListener;
import app.listeners.LogFileViewListener;
import app.listeners.LogItem;

import java.util.List;

/**
 * Rows of the saved images: the image and its name. Clicks and long presses are handed to
 * LogFileViewListener and LogFileLongClickListener, which keep the selection below.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * The same list object the activity filled, not a copy.
     */
    public List<LogItem> items;

    public ItemListener listener;

    // Selected positions; a position is present only while its row is selected.
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    // The last long pressed position, or -1 after a delete.
    public int selectedPosition = -1;

    public ImageListAdapter(List<LogItem> items, ItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log_file, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        LogItem item = items.get(position);
        // decodeFile returns null for a file it cannot decode, which leaves the ImageView empty.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(item.uri.getPath()));
        holder.textView.setText(item.name);
        // Selected rows are marked by their background.
        holder.itemView.setBackgroundColor(selectedItems.get(position, false) ? Color.LTGRAY : Color.TRANSPARENT);
        // New listeners are made on each bind with the position as bound, since a recycled holder
        // may now show a different item.
        holder.itemView.setOnClickListener(new LogFileViewListener(this, item, position));
        holder.itemView.setOnLongClickListener(new LogFileLongClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Implemented by the screen that owns the adapter; the row listeners reach the screen through
     * it.
     */
    public interface ItemListener {
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.log_image);
            textView = view.findViewById(R.id.log_name);
        }
    }
}
