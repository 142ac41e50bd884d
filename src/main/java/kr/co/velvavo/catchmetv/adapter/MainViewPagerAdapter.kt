/*
 * Serves ViewPager pages from fragments in the order addFragment received them, with only the
 * current page resumed. Because addFragment does not notify the pager, fragments should be added
 * before the adapter is attached.
 */
package kr.co.velvavo.catchmetv.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MainViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragmentList = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment)
    {
        mFragmentList.add(fragment)
    }
}
