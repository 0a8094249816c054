/*
 * Supplies an AdapterView with one row per AdInfo read from prefs, showing the app name and a
 * banner that Picasso loads from the ad's URL. The row holder and recycling work the same way as
 * in the achievements list, and refreshAds rereads prefs and redraws.
 */
package com.sellemex.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.sellemex.quiz.R
import com.sellemex.quiz.app.prefs
import com.snatik.matches.app.AdInfo
import com.squareup.picasso.Picasso

class AdsAdapter(val context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater
    /**
     * Read once here and reread only in refreshAds, so changes in prefs show only after that call.
     */
    private var ads: List<AdInfo> = prefs.ads

    private class ViewHolder(var view: View) {
        val ivAd: ImageView = view.findViewById(R.id.iv_ad)
        val tvAd: TextView = view.findViewById(R.id.tv_ad)
    }

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val vh: ViewHolder
        val view: View
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_ad, parent, false)
            vh = ViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = convertView.tag as ViewHolder
        }

        val ad = getItem(position)
        // Clearing the image first keeps a recycled row from showing the previous ad's banner
        // while the new one loads.
        vh.ivAd.setImageBitmap(null)
        Picasso.get().load(ad.bannerUrl).into(vh.ivAd)
        vh.tvAd.text = ad.appName
        return view
    }

    override fun getItem(i: Int): AdInfo {
        return ads[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getCount(): Int {
        return ads.size
    }

    fun refreshAds() {
        ads = prefs.ads
        notifyDataSetChanged()
    }
}
