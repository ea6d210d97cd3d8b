package com.ixvonix.lib

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

/** The feedback choices as check boxes; tells the listener the checked set on every change. */
class FeedbackAdapter(private val context: Context) : RecyclerView.Adapter<FeedbackAdapter.ItemHolder>() {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkedSet: HashSet<FeedbackItem>)
    }

    var items: List<FeedbackItem> = emptyList()
    val selectedItems = HashSet<FeedbackItem>()
    var listener: OnCheckedChangeListener? = null

    class ItemHolder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(AppCompatCheckBox(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.setText(item.textRes)
        holder.checkBox.isChecked = item in selectedItems
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedItems.add(item) else selectedItems.remove(item)
            listener?.onCheckedChanged(selectedItems)
        }
    }

    override fun getItemCount(): Int = items.size
}
