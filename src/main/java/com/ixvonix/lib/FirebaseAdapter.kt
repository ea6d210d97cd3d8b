package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Developer screen: one row per remote-config key with the value received for it. The screen fills
 * keyList and valueMap from the same snapshot; a long press on a row offers to force or reset it.
 */
class FirebaseAdapter(private val context: Context) : RecyclerView.Adapter<FirebaseAdapter.ViewHolder>() {

    val keyList = ArrayList<String>()
    val valueMap = HashMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val key = keyList[position]
        holder.keyText.text = key
        holder.valueText.text = valueMap[key] ?: ""
    }

    override fun getItemCount(): Int = keyList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val keyText: TextView = itemView.findViewById(android.R.id.text1)
        @JvmField val valueText: TextView = itemView.findViewById(android.R.id.text2)

        init {
            itemView.setOnLongClickListener(ForceResetDialogListener(this))
        }
    }
}
