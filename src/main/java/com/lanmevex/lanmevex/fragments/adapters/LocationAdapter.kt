/*
 * Shows bistro locations as list rows with their names. On each bind it asks the caller's
 * checkLocation predicate whether the location is selected. It then sets the activated state of
 * the text, image, inner view and row to match, so activated-state drawables show the choice.
 * Holders are cached in row tags, and a recycled row reuses its holder.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.objects.BistroLocation

class LocationAdapter(
    context: Context,
    resourceId: Int,
    locations: List<BistroLocation>,
    val checkLocation: (BistroLocation) -> Boolean
) : ArrayAdapter<BistroLocation>(context, resourceId, locations) {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        if (row == null) {
            row = inflater.inflate(R.layout.listview_item_location, parent, false)
        }
        var holder = row?.tag as? LocationHolder
        if (holder == null) {
            holder = LocationHolder(row!!)
        }
        row.tag = holder
        // A null item leaves the recycled row showing its previous name and activated state.
        val item = getItem(position) ?: return row

        // PAINT ITEM
        holder.checkedText.text = item.name
        val checked = checkLocation(item)
        holder.checkedText.isActivated = checked
        holder.content.isActivated = checked
        holder.image.isActivated = checked
        holder.view.isActivated = checked
        return row
    }

    /**
     * Here content is the row itself, while view is the child with id view.
     */
    class LocationHolder(row: View) {
        val checkedText: TextView = row.findViewById(R.id.item_location)
        val image: ImageView = row.findViewById(R.id.image)
        val view: View = row.findViewById(R.id.view)
        val content: View = row
    }
}
