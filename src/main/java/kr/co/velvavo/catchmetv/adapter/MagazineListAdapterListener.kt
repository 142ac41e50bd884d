/*
 * Callbacks that MagazineListAdapter raises for item taps and near-end scrolling.
 */
package kr.co.velvavo.catchmetv.adapter

import kr.co.velvavo.catchmetv.data.magazine.MagazineListInfo

interface MagazineListAdapterListener {
    fun onMagazineItemClick(magazineInfo: MagazineListInfo)
    fun onScrollLastPosition()
}
