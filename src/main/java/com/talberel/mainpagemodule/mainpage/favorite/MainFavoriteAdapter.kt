/*
 * Lists favorite groups in a RecyclerView, followed by one trailing "all" tile. getDataCount and
 * getDataViewType give type 0 to each FavoriteInfo and type 1 to the slot just past the list.
 * createDataViewHolder turns those types into the two holders, and bindDataViewHolder fills only
 * the favorite rows while wiring a click on every row.
 */
package com.talberel.mainpagemodule.mainpage.favorite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.widget.MultipleImageDisplayLayout
import com.mm.android.commonlib.base.BaseRecyclerAdapter

class MainFavoriteAdapter(private val context: Context, isEmpty: Boolean, private val mainFavoriteInfos: List<FavoriteInfo>)
    : BaseRecyclerAdapter(context, isEmpty) {

    // 非空时末尾多出一项，使用 item_main_favorite_all 布局
    override fun getDataCount(): Int {
        // With 3 infos this returns 4: positions 0 to 2 are favorites and position 3 is the extra
        // tile. An empty list returns 0, so the tile never shows alone.
        return if(mainFavoriteInfos.isEmpty()) 0 else mainFavoriteInfos.size + 1
    }

    override fun getDataViewType(position: Int): Int {
        // Only the index equal to the list size gets type 1.
        return if(position == mainFavoriteInfos.size) 1 else 0
    }

    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        return null
    }

    override fun bindFooterViewHolder(holder: BaseViewHolder, position: Int) {

    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if(viewType==0){
            val view = inflater.inflate(R.layout.item_main_favorite, null, false)
            FavoriteViewHolder(view)
        }else {
            val view = inflater.inflate(R.layout.item_main_favorite_all, null, false)
            AllFavoriteViewHolder(view)
        }
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
       if(holder is FavoriteViewHolder){
           holder.imageLayout.setSource(mainFavoriteInfos[position].coverUrls)
           // The choice rests on count, not coverUrls, so a group with count 0 shows the default
           // cover in the first slot even if URLs exist.
           if (mainFavoriteInfos[position].count==0){
               Glide.with(context)
                       .load("")
                       .placeholder(R.mipmap.bg_channel_default_cover)
                       .into(holder.imageLayout.getChildAt(0) as ImageView)
           }else{
               // Each URL goes into the child of the same index, so after setSource the layout
               // must hold at least coverUrls.size ImageView children.
               for (i in 0 until mainFavoriteInfos[position].coverUrls.size){
                   Glide.with(context)
                           .load(mainFavoriteInfos[position].coverUrls[i])
                           .error(R.mipmap.bg_channel_default_cover)
                           .placeholder(R.mipmap.bg_channel_default_cover)
                           .into(holder.imageLayout.getChildAt(i) as ImageView)
               }
           }
           holder.nameView.text = mainFavoriteInfos[position].name
           holder.countView.text = mainFavoriteInfos[position].count.toString()
       }

        // This is set for both view types, so a tap on the trailing tile reports a position equal
        // to the list size.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(position, loadMoreThreshold) }
    }


    class FavoriteInfo{
        /**
         * This must be assigned before the row is bound, or reading it throws; entries may be
         * null.
         */
        lateinit var coverUrls:Array<String?>
        var name:String =""
        var count = 0

    }

    inner class FavoriteViewHolder(itemView: View): BaseViewHolder(itemView){
        val imageLayout:MultipleImageDisplayLayout = getView(R.id.multiple_image) as MultipleImageDisplayLayout
        val nameView:TextView = getView(R.id.tx_favorite_name) as TextView
        val countView:TextView = getView(R.id.tx_favorite_counts) as TextView
    }
    inner class AllFavoriteViewHolder(itemView: View):BaseViewHolder(itemView)
}
