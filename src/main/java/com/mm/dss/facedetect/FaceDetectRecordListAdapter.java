/*
 * Binds each face-match record to a row showing name, sex label, province, city, similarity and
 * the first face picture, and tracks per-row selection for edit mode in a BitSet indexed by list
 * position. The list is held by reference, so rows the owner adds or removes appear after
 * notifyDataSetChanged. Edit mode and selection are driven from outside through setEditMode,
 * changeSelectedState and changeAllSelected, each of which refreshes the views. getView reads both
 * to show and mark the check overlay.
 */
package com.mm.dss.facedetect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.dcmbase.alarm.DoFindFaceRep;
import com.mm.dss.R;
import com.mm.dss.localfile.LocalFileImageLoader;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Person list adapter.
 *
 */
public class FaceDetectRecordListAdapter extends BaseAdapter {

    private ArrayList<DoFindFaceRep> mPriList;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean mEditMode = false;
    /**
     * Selection bits by list position. BitSet.size() reports storage bits rounded up to whole
     * 64-bit words, not the row count, so a 3-row list gives size() 64; it is 0 only when the set
     * is built for an empty list.
     */
    private BitSet mSelect;

    public FaceDetectRecordListAdapter(Context context,
            ArrayList<DoFindFaceRep> list) {
        mPriList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mSelect = new BitSet(mPriList.size());
    }

    @Override
    public int getCount() {
        return mPriList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPriList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonRegInfoHolder priHoler = null;
        // Row views are inflated once and their child views cached in a holder stored as the tag;
        // recycled rows reuse the cached references.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.face_detect_record_item,
                    null);
            priHoler = new PersonRegInfoHolder();
            priHoler.mName = (TextView) convertView.findViewById(R.id.name_value);
            priHoler.mSex = (TextView) convertView.findViewById(R.id.sex_value);
            priHoler.mProvince = (TextView) convertView.findViewById(R.id.province_value);
            priHoler.mCity = (TextView) convertView.findViewById(R.id.city_value);
            priHoler.mSimilar = (TextView) convertView.findViewById(R.id.similar_value);
            priHoler.mHead = (ImageView) convertView.findViewById(R.id.face_head);
            priHoler.mCheckLayout = (RelativeLayout) convertView
                    .findViewById(R.id.photo_check_layout);
            convertView.setTag(priHoler);
        } else {
            priHoler = (PersonRegInfoHolder) convertView.getTag();
        }
        // The selected state is set in both branches, so a recycled row never keeps another row's
        // mark.
        if (getEditMode()) {
            priHoler.mCheckLayout.setVisibility(View.VISIBLE);
            priHoler.mCheckLayout
                    .setSelected(isItemSelected(position));
        } else {
            priHoler.mCheckLayout.setVisibility(View.GONE);
            priHoler.mCheckLayout
                    .setSelected(isItemSelected(position));
        }
        DoFindFaceRep personRegInfo = mPriList.get(position);
        // Reads only the first face picture, so each record needs at least one entry in
        // lstFacePic.
        String mPicUrl = personRegInfo.lstFacePic[0].sPicFilePath;
        priHoler.mName.setText(personRegInfo.sPersonName);
        // 0 shows the face_detect_certificate_all text, 1 the male label, and any other value the
        // female label.
        if (personRegInfo.iSex == 0) {
            priHoler.mSex.setText(R.string.face_detect_certificate_all);
        } else if (personRegInfo.iSex == 1) {
            priHoler.mSex.setText(R.string.face_detect_sex_male);
        } else {
            priHoler.mSex.setText(R.string.face_detect_sex_female);
        }
        priHoler.mProvince.setText(personRegInfo.sProvince);
        priHoler.mCity.setText(personRegInfo.sCity);
        // Similarity is shown as its plain decimal number.
        priHoler.mSimilar.setText(personRegInfo.iSimilarity+"");
        LocalFileImageLoader.displayUrlImage(priHoler.mHead, mPicUrl, null);
        return convertView;
    }

    public void setEditMode(boolean edit) {
        if (edit) {
            // Entering edit mode replaces the bits with a fresh, empty set sized for the current
            // list; leaving it keeps the old bits.
            mSelect = new BitSet(mPriList.size());
        }
        mEditMode = edit;
        this.notifyDataSetChanged();
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    public void changeSelectedState(int position) {
        // The guard only catches a null set or one built for an empty list; position must still be
        // zero or more, or BitSet throws.
        if (mSelect == null || mSelect.size() <= 0) {
            return;
        }
        mSelect.set(position, !mSelect.get(position));
        this.notifyDataSetChanged();
    }

    public void changeAllSelected(boolean select) {
        if (mSelect == null || mSelect.size() <= 0) {
            return;
        }
        // BitSet.set(from, to, value) excludes to, so this covers indices 0 through size() - 2 of
        // the storage size; for a 64-bit set that is 0 to 62.
        mSelect.set(0, mSelect.size() - 1, select);
        this.notifyDataSetChanged();
    }

    public boolean isItemSelected(int position) {
        // Bits past the end of the set read as false.
        return mSelect.get(position);
    }

    public BitSet getSelect() {
        return mSelect;
    }

    public void setSelect(BitSet mSelect) {
        this.mSelect = mSelect;
    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    class PersonRegInfoHolder {
        public TextView mName;
        public TextView mSex;
        public TextView mProvince;
        public TextView mCity;
        public TextView mSimilar;
        public ImageView mHead;
        public RelativeLayout mCheckLayout;
    }
}
