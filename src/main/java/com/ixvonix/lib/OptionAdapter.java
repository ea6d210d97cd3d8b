package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of options, one text row each; a tapped row tells the listener its key. */
public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onItemClick(String key);
    }

    public final List<OptionItem> items;
    public Listener listener;

    public OptionAdapter(List<OptionItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        holder.itemView.setOnClickListener(new ClickListener5(17, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
