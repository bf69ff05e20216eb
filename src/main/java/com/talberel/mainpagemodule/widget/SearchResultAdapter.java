/*
 * Lists module search results as plain TextViews. setData replaces the list and the keyword
 * together. Each bind colours, ignoring case, every position in the title where any keyword
 * character occurs. A tap runs the module's initializer with this adapter's context.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberel.dssdecouplelibrary.tab.TabConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Module search results: each title with the searched characters highlighted; a tap starts the
 * module through its initializer.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
    private final Context context;
    private final List<TabConfig> results = new ArrayList<>();
    /**
     * Never null, because setData turns null into an empty array, which leaves titles uncoloured.
     */
    private char[] keyword = new char[0];

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(char[] keyword, List<TabConfig> data) {
        this.keyword = keyword == null ? new char[0] : keyword;
        results.clear();
        if (data != null) {
            // Copied into the adapter's own list, so later edits to data do not reach the rows.
            results.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 16 dp converted to pixels; the vertical padding is half of it, 8 dp.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        textView.setMinHeight(3 * pad); // 48 dp, a finger's height
        textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TabConfig config = results.get(position);
        // A null title is shown as empty text with no highlights.
        String title = config.getTitle() == null ? "" : config.getTitle();
        SpannableString text = new SpannableString(title);
        String lower = title.toLowerCase();
        // Each character is matched on its own, not as part of a word: for title "Video" and
        // keyword "vo", positions 0 and 4 are coloured, and a repeated character colours every
        // occurrence.
        for (char c : keyword) {
            int index = lower.indexOf(Character.toLowerCase(c));
            while (index >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#1C6FD6")), index, index + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searches again from the next position, so every occurrence is found and the loop
                // ends after the last one.
                index = lower.indexOf(Character.toLowerCase(c), index + 1);
            }
        }
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A module without an initializer ignores the tap.
                if (config.getInitializer() != null) {
                    config.getInitializer().initialize(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
