/*
 * Feeds a ViewPager pages inflated from layoutIds by position, adds each to the container, and
 * returns the view itself as the page key, which isViewFromObject compares and destroyItem
 * removes.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class LayoutPagerAdapter(val context: Context, var layoutIds: IntArray): PagerAdapter() {
    lateinit var inflater: LayoutInflater

    override fun getCount(): Int {
        // Fixed at three pages, so layoutIds must hold at least three ids.
        return 3
    }

    override fun isViewFromObject(view: View, objects: Any): Boolean {
        return view == objects
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(layoutIds[position], container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        container.removeView(objects as View)
    }
}
