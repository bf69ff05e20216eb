/*
 * Shows an alarm's linked media in one recycler list, with recordings first and pictures after
 * them. Each entry is a LinkItem that holds either a record or a picture path. A null record marks
 * a picture and also picks the view type. updateRecords swaps in new recordings and keeps the
 * current pictures after them. Picture paths starting with "http" are loaded through Glide. Other
 * paths are resolved against the FTP server and shown from an ImageLoader thumbnail, with a
 * default image when no thumbnail is available.
 */
package app.alarm.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.talberel.ftputil.ImageLoader;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import app.alarm.dealwith.AlarmResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LinkRecordAdapter extends BaseRecyclerAdapter {
    /**
     * Kept in order: all record items first, then all picture items.
     */
    private List<LinkItem> items = new ArrayList<>();

    /**
     * Context kept by this class and used for Glide; the inflater below is used to build rows.
     */
    private Context context;

    private LayoutInflater inflater;

    private FtpServerInfo ftpServer;

    public LinkRecordAdapter(Context context, List<RecordInfo> records, FtpServerInfo ftpServer, List<String> photos){
        super(context, false);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ftpServer = ftpServer;
        // Records are added before photos, which sets up the records-then-pictures order.
        for(RecordInfo record : records){
            LinkItem linkItem = new LinkItem();
            linkItem.record = record;
            items.add(linkItem);
        }
        for (String photo : photos){
            LinkItem linkItem = new LinkItem();
            linkItem.picturePath = photo;
            items.add(linkItem);
        }
    }

    /**
     * Returns the entry at the given index so a click handler can tell a record from a picture.
     */
    public LinkItem getItem(int position){
        return items.get(position);
    }

    /**
     * Replaces only the records and keeps the pictures. For example, 2 old records and 3 pictures
     * updated with 1 record give 1 record followed by the same 3 pictures, 4 items in total. The
     * whole list is then redrawn.
     */
    public void updateRecords(List<RecordInfo> records){
        List<LinkItem> photos = new ArrayList<>();
        for(LinkItem item : items){
            // An item counts as a picture when its picturePath is set.
            if(item.picturePath != null){
                photos.add(item);
            }
        }
        items.clear();
        for(RecordInfo recordInfo : records){
            LinkItem lineItem = new LinkItem();
            lineItem.record = recordInfo;
            items.add(lineItem);
        }
        items.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    // 6: picture item, 5: record item
    @Override
    protected int getDataViewType(int position) {
        return items.get(position).record == null ? 6 : 5;
    }

    @Override
    protected void bindDataViewHolder(BaseViewHolder holder, final int position) {
        // The click handler is attached before the type branch, so taps on records and on pictures
        // are both reported with their position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position, loadMoreThreshold);
            }
        });
        if(holder instanceof RecordHolder){
            ((RecordHolder)holder).lengthText.setText(TimeFormatUtil.formatDuration(items.get(position).record.getEndTime() - items.get(position).record.getStartTime()));
        } else {
            PictureHolder photoHolder = (PictureHolder)holder;
            String url = items.get(position).picturePath;
            // paths without an http scheme are loaded from the FTP server
            if(!url.startsWith("http") && !url.startsWith("https")){
                // Without an FTP server the url becomes empty; otherwise the relative path is
                // joined to the server url.
                url = ftpServer == null ? "" : AlarmResourceUtils.buildAlarmUrl(ftpServer.url, url);
                // With no thumbnail available, the default background is shown fitted to the view.
                // When one is found, it is cropped to fill the view.
                if(ImageLoader.getInstance().getThumbnail(url, true) == null){
                    photoHolder.pictureImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoHolder.pictureImage.setImageResource(R.mipmap.icon_default_bg);
                }else {
                    photoHolder.pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    photoHolder.pictureImage.setImageBitmap(ImageLoader.getInstance().getThumbnail(url, true));
                }
            }else {
                // Web images are cached on disk, show the default background while loading and on
                // error, and appear without a fade.
                Glide.with(context)
                        .load(AlarmResourceUtils.createStringHolder(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_default_bg)
                        .error(R.mipmap.icon_default_bg)
                        .dontAnimate()
                        .into(photoHolder.pictureImage);
            }
        }
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Type 6 is the picture type from getDataViewType; every other type inflates a record row.
        if(viewType == 6) {
            View view = inflater.inflate(R.layout.item_alarm_link_picture, parent, false);
            return new PictureHolder(view);
        }else {
            View view = inflater.inflate(R.layout.item_alarm_link_record, parent, false);
            return new RecordHolder(view);
        }
    }

    @Override
    protected void bindFooterViewHolder(BaseViewHolder holder, int viewType) {

    }

    @Override
    protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    class PictureHolder extends BaseViewHolder {
        ImageView pictureImage;

        public PictureHolder(View v) {
            super(v);
            pictureImage = v.findViewById(R.id.img_link_picture);
        }
    }

    class RecordHolder extends BaseViewHolder {
        ImageView playImage;

        TextView lengthText;

        public RecordHolder(View v) {
            super(v);
            playImage = v.findViewById(R.id.img_link_record_play);
            lengthText = v.findViewById(R.id.tx_alarm_record_length);
        }
    }

    /**
     * An entry in the list; this class sets exactly one of its two fields.
     */
    public class LinkItem {
        public RecordInfo record;

        public String picturePath;
    }
}
