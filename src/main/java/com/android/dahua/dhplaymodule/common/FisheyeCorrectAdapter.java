/*
 * Fills a list of fisheye correction icons for one mount type and reports taps back. A static
 * table holds, for each mount type, the calibrate mode value behind each position. setMountMode
 * picks the row that drives the item count and the binding, and setSelectedIndex marks the icon
 * whose mode value matches. Binding maps each mode value to a vertical or horizontal drawable,
 * sets the selected state, and wires a click that hands the mount code and that position's mode
 * value to the listener. setMountMode and setSelectedIndex each call notifyDataSetChanged;
 * setVertical does not, so an orientation change shows only on the next rebind.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.dahua.dhplaycomponent.common.FisheyeCalibrateMode;
import com.android.dahua.dhplaycomponent.common.FisheyeMountMode;
import com.android.dahua.dhplaymodule.R;

public class FisheyeCorrectAdapter extends RecyclerView.Adapter<FisheyeCorrectAdapter.ItemViewHolder> {
    // Rows: ceiling, wall, floor calibrate modes
    private static final int[][] modeTable = {
            {
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)
            },
            {
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION)
            },
            {
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION),
                    FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)
            },
    };
    /**
     * Mount code given through setMountMode; it stays 0 until then. getItemCount reads row
     * mountMode - 1, so this must be set before the list asks for its size.
     */
    private int mountMode;
    /**
     * Holds a calibrate mode value rather than a position, because onBindViewHolder compares it
     * with the table cell, not with the position. It starts at -1.
     */
    private int selectedIndex = -1;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Picks the _ver_ or _hor_ variant of every drawable during binding.
     */
    private boolean vertical;

    public FisheyeCorrectAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each branch reads the table cell at position in its own mount row. Ceiling and floor reach
     * the same drawables because their rows hold the same values.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Ceiling uses row 0, and the nth mode maps to ceil_modeN. For example, position 2 holds
        // DOUBLE_PANORAMA and gets ceil_mode3, in the ver or hor variant chosen by the vertical
        // flag.
        if (mountMode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL)) {
            if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode1_ver_selector : R.drawable.play_online_fisheye_ceil_mode1_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode2_ver_selector : R.drawable.play_online_fisheye_ceil_mode2_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode3_ver_selector : R.drawable.play_online_fisheye_ceil_mode3_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode4_ver_selector : R.drawable.play_online_fisheye_ceil_mode4_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode5_ver_selector : R.drawable.play_online_fisheye_ceil_mode5_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode6_ver_selector : R.drawable.play_online_fisheye_ceil_mode6_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode7_ver_selector : R.drawable.play_online_fisheye_ceil_mode7_hor_selector);
            } else if (modeTable[0][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode8_ver_selector : R.drawable.play_online_fisheye_ceil_mode8_hor_selector);
            }
        } else if (mountMode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            // Floor reads row 2 but reuses the ceiling drawables. Since row 2 equals row 0, each
            // floor position shows the same icon as the same ceiling position.
            if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode1_ver_selector : R.drawable.play_online_fisheye_ceil_mode1_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode2_ver_selector : R.drawable.play_online_fisheye_ceil_mode2_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode3_ver_selector : R.drawable.play_online_fisheye_ceil_mode3_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode4_ver_selector : R.drawable.play_online_fisheye_ceil_mode4_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode5_ver_selector : R.drawable.play_online_fisheye_ceil_mode5_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode6_ver_selector : R.drawable.play_online_fisheye_ceil_mode6_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode7_ver_selector : R.drawable.play_online_fisheye_ceil_mode7_hor_selector);
            } else if (modeTable[2][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_ceil_mode8_ver_selector : R.drawable.play_online_fisheye_ceil_mode8_hor_selector);
            }
        } else if (mountMode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            // Wall reads row 1 and its own wall_mode1..5 drawables. For example, position 1 holds
            // PANORAMA and gets wall_mode2.
            if (modeTable[1][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode1_ver_selector : R.drawable.play_online_fisheye_wall_mode1_hor_selector);
            } else if (modeTable[1][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode2_ver_selector : R.drawable.play_online_fisheye_wall_mode2_hor_selector);
            } else if (modeTable[1][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode3_ver_selector : R.drawable.play_online_fisheye_wall_mode3_hor_selector);
            } else if (modeTable[1][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode4_ver_selector : R.drawable.play_online_fisheye_wall_mode4_hor_selector);
            } else if (modeTable[1][position] == FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION)) {
                holder.icon.setImageResource(vertical ? R.drawable.play_online_fisheye_wall_mode5_ver_selector : R.drawable.play_online_fisheye_wall_mode5_hor_selector);
            }
        }
        // Selection goes by mode value: the icon whose cell equals selectedIndex is marked, and
        // every other bound icon is cleared. The clear matters because holders are recycled and
        // would otherwise keep an old selected state.
        if (modeTable[FisheyeMountMode.getModeIndex(mountMode)][position] == selectedIndex) {
            holder.icon.setSelected(true);
        } else {
            holder.icon.setSelected(false);
        }
        // The click does not move the highlight; it moves only when setSelectedIndex is called.
        // mountMode is read from the field at click time, while position is the one captured at
        // bind time.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(mountMode, modeTable[FisheyeMountMode.getModeIndex(mountMode)][position]);
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the layout params come from parent
        // while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.play_online_ver_fish_eye_correct_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Replaces the layout params from the item XML with wrap_content in both directions, so
        // each cell takes the size of its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    /**
     * The argument is a mode value to match, not a position. Rebinding all rows clears the old
     * highlight as well as setting the new one.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row here is chosen by mountMode - 1, while binding chooses it with getModeIndex.
        // Both must land on the same row, or the count and the bound cells disagree.
        return modeTable[mountMode - 1].length;
    }

    /**
     * Changing the mount type changes both the row and the item count, so every row is rebound.
     */
    public void setMountMode(int mountMode) {
        this.mountMode = mountMode;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not notify. Icons already shown keep their variant until
     * another setter or a fresh attach rebinds them.
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * correctMode is the table cell at the tapped position, the same kind of value that
     * setSelectedIndex expects.
     */
    public interface OnItemClickListener {
        void onItemClick(int mountMode, int correctMode);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The icon is the only view the adapter touches. Binding sets its image, its selected
            // state and its click listener.
            icon = (ImageView) itemView.findViewById(R.id.play_online_ver_fish_eye_correct_img);
        }
    }
}
