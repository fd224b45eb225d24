/*
 * Binds Banner entries to banner pages, each an image with a title. onCreateHolder inflates one
 * page layout, and its holder finds both views once; onBindView then chooses the image source and
 * the title language for each entry, with Glide showing placeholders while loading and on failure.
 */
package top.taltarix.engrave.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.Banner
import top.taltarix.hxlib.Language

class BannerImageAdapter(val language: Language, datas: List<Banner>): BannerAdapter<Banner, BannerImageAdapter.BannerImageViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageViewHolder {
        val inflater = LayoutInflater.from(parent!!.context)
        val view = inflater.inflate(R.layout.layout_banner_item, parent, false)
        // Forces each page to fill the parent both ways, replacing the layout params set during
        // inflation.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BannerImageViewHolder(view)
    }

    override fun onBindView(holder: BannerImageViewHolder?, data: Banner?, position: Int, size: Int) {
        val asset = "file:///android_asset"
        // A null holder or entry leaves the page unbound.
        if (holder != null && data != null) {
            // Only an id of 0 with an android_asset URI loads from assets; anything else, such as
            // "img/a.png", becomes Url.BASE_URL plus that path.
            if (data.image.startsWith(asset) && data.id == 0){
                val assetPath = data.image.substring(data.image.indexOf("/") + 1)
                Glide.with(holder.imageViewImage).load(Uri.parse(data.image)).placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_error_placeholder).into(holder.imageViewImage)
            } else {
                Glide.with(holder.imageViewImage).load(Url.BASE_URL + data.image).placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_error_placeholder).into(holder.imageViewImage)
            }
            // Language.EN shows en_title; every other language falls back to title.
            if (language == Language.EN) {
                holder.textViewTitle.text = data.en_title
            } else {
                holder.textViewTitle.text = data.title
            }
        }
    }

    class BannerImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageViewImage = itemView.findViewById<ImageView>(R.id.imageViewImage)
        val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
    }

}
