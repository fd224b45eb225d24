/*
 * Feeds a fixed array of Grid cells to an AdapterView, building each cell from the grid layout
 * with its icon and name; item ids are simply the positions.
 */
package top.taltarix.engrave.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import top.taltarix.engrave.R

class GridAdapter(val datas :Array<Grid>):BaseAdapter(){
    override fun getCount(): Int {
        return datas.count();
    }

    override fun getItem(position: Int): Any {
        return  datas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new view is inflated on every call, and parent must not be null because its context is
     * read with !!.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = LayoutInflater.from(parent!!.context).inflate(R.layout.layout_grid, null)
        val imageView:ImageView = view.findViewById(R.id.imageViewIcon)
        val text :TextView=view.findViewById(R.id.textViewName)

        val grid = datas[position]
        imageView.setImageResource(grid.icon)
        text.text =grid.name

        return view

    }


}
